/*
 * A checked exception that carries only a message, with no constructor for a cause.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ProcessingException extends Exception {
    public ProcessingException(@NonNull String message) {
        super(message);
    }
}
