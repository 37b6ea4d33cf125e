package unnamed;

/**
 * Forwards the outcome of an asynchronous task to a completer, discarding the result value, and
 * passes whether the completer or the future accepted it to AuthHolder.check.
 */
public final class FutureCallbackAdapter implements gr0 {
    public final Repository.Callback2 completer;
    public final CancelableFuture future;

    @Override
    public final void onSuccess(Object value) {
        boolean result;
        {
            Repository.Callback2 completer = this.completer;
            boolean sets = completer.complete(null);
            result = sets;
        }
        AuthHolder.check(null, result);
    }

    @Override
    public final void onFailure(Throwable t) {
        boolean result;
        {
            Repository.Callback2 completer = this.completer;
            boolean set;
            // A cancellation failure calls cancel(false) on the paired future; any other failure
            // completes the completer with null, the same as success does.
            if (t instanceof TaskErrors.CancelledException) {
                CancelableFuture future = this.future;
                boolean cancel = future.cancel(false);
                set = cancel;
            } else {
                set = completer.complete(null);
            }
            result = set;
        }
        AuthHolder.check(null, result);
    }

    public FutureCallbackAdapter(Repository.Callback2 completer, Repository.ResultFuture future) {
        super();
        this.completer = completer;
        this.future = future;
    }
}
