/*
 * Holder that keeps its owning InstrumentationBed and fixes its type to TargetType.class when it
 * is built.
 */
package unnamed;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class TypedHolder extends ObjectHolder {
    /**
     * The annotation allows owner to hold a reference that may not yet be fully initialized.
     */
    @NotOnlyInitialized
    public final InstrumentationBed owner;
    public final Class type;

    public TypedHolder(InstrumentationBed owner) {
        super();
        this.owner = owner;
        this.type = TargetType.class;
    }
}
