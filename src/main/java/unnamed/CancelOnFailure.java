/*
 * A one-argument function that ignores its argument, cancels the held task and returns
 * VoidResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CancelOnFailure extends FunctionBase implements Function1 {
    public final CancelableTask cancellable;

    @Override
    public final Object invoke(Object o) {
        this.cancellable.cancel();
        return VoidResult.INSTANCE;
    }

    public CancelOnFailure(CancelableTask cancellable) {
        super(1);
        this.cancellable = cancellable;
    }
}
