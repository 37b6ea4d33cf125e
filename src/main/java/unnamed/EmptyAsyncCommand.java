/*
 * Async command whose run does no work and returns one fixed, shared static result object.
 */
package unnamed;

import androidx.media3.session.ConnectedControllersManager;

public final class EmptyAsyncCommand implements ConnectedControllersManager.AsyncCommand {
    @Override
    public final CommandResult run() {
        return com.google.common.util.concurrent.e.b;
    }
}
