/*
 * Runnable that captures an error's code, message and cause; when run, it wraps them in an
 * ErrorEvent and passes it to the target listener's callback onError.
 */
package unnamed;

public final class ErrorNotifier implements Runnable
{
    public final ListenerHost.FrameListener target;
    public final int code;
    public final String message;
    public final Throwable cause;

    public ErrorNotifier(final ListenerHost.FrameListener target, final int code, final String message, final Throwable cause) {
        this.target = target;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public final void run() {
        final ListenerHost.FrameListener target = this.target;
        final ErrorEvent event = new ErrorEvent(this.code, this.message, this.cause);
        target.callback.onError(event);
    }
}
