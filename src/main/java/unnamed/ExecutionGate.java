/*
 * Holds an executor and an execution counter behind an enabled flag. Setting the flag to the value
 * it already has does nothing, and switching it to disabled resets the count to zero under the
 * counter's lock.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutionGate {

  public final Executor executor;

  public final ExecutionCounter counter = new ExecutionCounter();

  public boolean enabled = false;

  public ExecutionGate(Dispatcher dispatcher, Scheduler scheduler) {
    this.executor = scheduler;
  }

  public final void setEnabled(boolean z8) {
    if (z8 == this.enabled) {
      return;
    }
    this.enabled = z8;
    if (!z8) {
      ExecutionCounter executionCounter = this.counter;
      synchronized (executionCounter.lock) {
        executionCounter.count = 0;
      }
    }
  }
}
