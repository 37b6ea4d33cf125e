/*
 * Adapts a ResultCallback to a repository callback. On success the value is ignored and the stored
 * task is reported. On failure the throwable is passed on.
 */
package unnamed;

public final class TaskResultCallback implements ResultCallback {

    public final Repository.Callback2 callback;
    public final Task task;

    @Override
    public void onSuccess(Object value) {
        this.callback.onComplete(this.task);
    }

    @Override
    public void onFailure(Throwable throwable) {
        this.callback.onError(throwable);
    }

    public TaskResultCallback(Task task, Repository.Callback2 callback) {
        this.callback = callback;
        this.task = task;
    }
}
