/*
 * Turns a callback-based HTTP call into a suspending one. The caller's continuation is wrapped in
 * a cancellable one, and a request for `url` is enqueued on the shared `dispatcher`.
 * `ResumeCallback` resumes the caller when the call finishes, and cancelling the continuation
 * cancels the call. The method returns whatever `getResult` reports.
 */
package unnamed;

import java.util.ArrayList;

public final class NetworkRequests {
    public static final NetworkRequests INSTANCE = new NetworkRequests();
    public static final ArrayList queue = new ArrayList<>();
    public static final NetClient dispatcher = new NetClient();

    public static final Object sendRequest(
            final String url,
            final HostHealthProbe continuation
    ) {
        final SuspendContinuation cancellable = new SuspendContinuation<>(
                CoroutineIntrinsics.intercepted(continuation)
        );
        final ParentHandle handle = cancellable.installParentHandle();
        // If the continuation already finished while the parent handle was being installed, the
        // handle is released and replaced with a no-op handle.
        if (handle != null && cancellable.isCompleted()) {
            handle.dispose();
            cancellable.parentHandle = NoOpHandle.INSTANCE;
        }
        NetRequest.Builder requestBuilder = new NetRequest.Builder();
        requestBuilder.url(url);
        final NetRequest request = requestBuilder.build();
        final NetClient client = NetworkRequests.dispatcher;
        client.getClass();
        final NetCall call = new NetCall(client, request, false);
        // Cancellation is wired before `enqueue`, so a cancel arriving at any point after the
        // request starts still reaches the call.
        cancellable.invokeOnCancellation(new CancelCallHandler(call));
        call.enqueue(new ResumeCallback(cancellable));
        return cancellable.getResult();
    }
}
