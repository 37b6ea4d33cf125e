/*
 * Node of a singly linked list pairing a runnable with the executor that should run it; next is
 * the only field that can change after construction. EMPTY holds a null runnable and a null
 * executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;

public final class RunnableExecutorPair {
    public static final RunnableExecutorPair EMPTY = new RunnableExecutorPair();
    @CheckForNull
    public final Executor executor;
    @CheckForNull
    public RunnableExecutorPair next;
    @CheckForNull
    public final Runnable runnable;

    public RunnableExecutorPair() {
        this.runnable = null;
        this.executor = null;
    }

    public RunnableExecutorPair(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
