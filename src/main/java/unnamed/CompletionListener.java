/*
 * Callback that is handed a TaskResult through onComplete.
 */
package unnamed;

public interface CompletionListener<TResult> {
    public void onComplete(TaskResult task);
}
