/*
 * Abstract atomic operations over a ProtoMessage future's listeners, value and waiter fields and
 * over WaiterNode next and thread links; subclasses provide the mechanism for each.
 */
package unnamed;

import javax.annotation.CheckForNull;

public abstract class FutureAtomicHelper {
   public abstract boolean casListenersOrValue(ProtoMessage future, @CheckForNull RunnableExecutorPair expect, RunnableExecutorPair update);

   public abstract boolean casValue(ProtoMessage future, @CheckForNull Object expect, Object update);

   public abstract boolean casWaiterNext(ProtoMessage future, @CheckForNull WaiterNode expect, @CheckForNull WaiterNode update);

   public abstract RunnableExecutorPair casListeners(ProtoMessage future, RunnableExecutorPair update);

   public abstract WaiterNode casWaiters(ProtoMessage future);

   public abstract void setNext(WaiterNode waiter, @CheckForNull WaiterNode next);

   public abstract void setThread(WaiterNode waiter, Thread thread);
}
