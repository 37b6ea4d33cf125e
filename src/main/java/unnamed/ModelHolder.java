/*
 * Holds one DataModel reference that cannot be reassigned after construction.
 */
package unnamed;

public final class ModelHolder {
    public final DataModel model;

    public ModelHolder(final DataModel model) {
        this.model = model;
    }
}
