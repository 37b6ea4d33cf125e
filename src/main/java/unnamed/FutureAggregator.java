/*
 * Runs once per input future after that future finishes, copying its result into the shared values
 * list at this index. The shared remaining counter counts down for each input processed. The run
 * that takes it to zero completes the combined future with a copy of the list. In all-must-succeed
 * mode a failure or cancellation finishes the combined future early, and later runs take the else
 * branch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class FutureAggregator implements Runnable {

    public final PendingFuture inputFuture;
    public final AggregateListFuture combinedFuture;
    public final int index;

    public FutureAggregator(AggregateListFuture combinedFuture, int index, PendingFuture inputFuture) {
        this.combinedFuture = combinedFuture;
        this.index = index;
        this.inputFuture = inputFuture;
    }

    @Override
    public final void run() {
        int position = this.index;
        Future future = this.inputFuture;
        AggregateListFuture aggregate = this.combinedFuture;
        AtomicInteger remaining = aggregate.remaining;
        ArrayList values = aggregate.values;

        // The result is ignored once the combined future is done or its list is gone. In that case
        // the counter is not decremented.
        if (!aggregate.isDone() && values != null) {
            try {
                // getDone may only be called on a finished future, so this is checked first.
                AuthHolder.checkState(
                        "Tried to set value from future which is not done", future.isDone()
                );
                values.set(position, FutureUtils.getDone(future));
            } catch (CancellationException cancelled) {
                // A cancelled input cancels the whole result only in all-must-succeed mode,
                // without interrupting. Otherwise its slot keeps whatever the list already held.
                if (aggregate.allMustSucceed) {
                    aggregate.cancel(false);
                }
            } catch (ExecutionException failed) {
                if (aggregate.allMustSucceed) {
                    // The wrapper is stripped, so the combined future fails with the input's own
                    // exception.
                    aggregate.completer.setException(failed.getCause());
                }
            } catch (RuntimeException failed) {
                if (aggregate.allMustSucceed) {
                    aggregate.completer.setException(failed);
                }
            } catch (Error error) {
                // Errors fail the combined future in both modes.
                aggregate.completer.setException(error);
            } finally {
                // This runs for every outcome, so each processed input counts down exactly once. A
                // negative count means more runs than counted inputs.
                int left = remaining.decrementAndGet();
                AuthHolder.checkState("Less than 0 remaining futures", left >= 0);
                if (left == 0) {
                    // The field is read again rather than reusing the earlier local. If it is now
                    // null, the combined future must already be done.
                    values = aggregate.values;
                    if (values != null) {
                        // A copy is published, so the result does not share the list this class
                        // writes into.
                        aggregate.completer.set(new ArrayList(values));
                    } else {
                        AuthHolder.checkState(null, aggregate.isDone());
                    }
                }

            }

        } else {
            AuthHolder.checkState("Future was done before all dependencies completed", aggregate.allMustSucceed);
        }

    }
}
