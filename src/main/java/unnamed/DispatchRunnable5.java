/*
 * Runnable that performs one of three actions on its target, chosen by id. Id 0 logs a timeout for
 * a TransferTask and finishes it with code 101, id 1 passes the target to ck.b, and any other id
 * calls b on the target with "lifecycle".
 */
package unnamed;

public final class DispatchRunnable5 implements Runnable {
    public final int id;
    public final Object target;

    @Override
    public final void run() {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The target must have the type each id expects, or the cast throws
                // ClassCastException.
                TransferTask task = (TransferTask) obj;
                TransferTask.LOGGER.log("transfer with type = %d has timed out", new Object[]{task.type});
                task.finish(101);
                return;
            case 1:
                io.openinstall.sdk.ck.b((io.openinstall.sdk.ck) obj);
                return;
            default:
                ((io.openinstall.sdk.dq) obj).b("lifecycle");
                return;
        }
    }

    public DispatchRunnable5(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
