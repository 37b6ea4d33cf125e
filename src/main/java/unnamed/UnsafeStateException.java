/*
 * An IllegalStateException subtype whose message may be null.
 */
package unnamed;

import javax.annotation.Nullable;

public final class UnsafeStateException extends IllegalStateException {
    public UnsafeStateException(@Nullable String message) {
        super(message);
    }
}
