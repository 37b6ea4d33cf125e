package unnamed;

/**
 * Calls the hook when a subscriber receives its disposable, and passes a no-op action as the
 * dispose callback.
 */
public final class ResumeOperator<T> extends UpstreamObservable<T, T> {
    public final ValueConsumer<? super DisposableHandle> predicate;
    public final CallbackAction scheduler;

    /**
     * The dispose action is always the shared no-op here, so only the subscribe hook varies.
     */
    public ResumeOperator(SourceObservable source, SubscribeHook hook) {
        super(source);
        FunctionConstants.NoOpAction action = FunctionConstants.NO_OP_ACTION;
        this.predicate = hook;
        this.scheduler = action;
    }

    @Override
    public final void subscribeActual(StreamObserver<? super T> observer) {
        source.subscribe(new DisposeTrackingObserver(observer, this.predicate, this.scheduler));
    }
}
