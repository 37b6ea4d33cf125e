/*
 * Reports the end of a request to its owner. onRequestFinished runs on both success and failure;
 * only a failure is then also passed to the wrapped callback's fail.
 */
package unnamed;

public final class DismissingCallback implements Callback2<Void> {

    public final ListenerHost owner;
    public final Repository.Callback2 callback;

    public DismissingCallback(ListenerHost listenerHost, Repository.Callback2 callback) {
        this.owner = listenerHost;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Void v) {
        this.owner.onRequestFinished();
    }

    @Override
    public final void onFailure(Throwable th) {
        this.owner.onRequestFinished();
        this.callback.fail(th);
    }
}
