/*
 * Coroutine that creates its body's continuation, unintercepted, at construction but starts it
 * only when N is called, resuming the intercepted continuation with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class RunBlockingCoroutine extends StandaloneCoroutine {
    public final Continuation<Unit> continuation;

    public RunBlockingCoroutine(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        super(context, false);
        this.continuation = ListUtils.createCoroutineUnintercepted(this, this, function2);
    }

    @Override
    public final void N() {
        Continuation<Unit> continuation = this.continuation;
        try {
            Styleable.startCoroutine(ListUtils.intercepted(continuation), Unit.INSTANCE, null);
        } catch (Throwable th) {
            resumeWith(Router.wrapFailure(th));
            throw th;
        }
    }
}
