/*
 * Handles a value according to the kind fixed at construction. Kind 0 treats the target as a
 * Pipeline and processes it after AuthHolder.ensureReady. Any other kind hands the value to the
 * target, a Repository.Callback2, as a success.
 */
package unnamed;

public final class ResultConsumer implements Consumer2 {
    public final int kind;
    public final Object target;

    public ResultConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Pipeline pipeline = (Pipeline) this.target;
                UnsupportedHolder unsupportedHolder = (UnsupportedHolder) obj;
                AuthHolder.ensureReady();
                pipeline.process();
                throw null;
            default:
                ((Repository.Callback2) this.target).onSuccess((PlayerEvents.Success) obj);
                return;
        }
    }
}
