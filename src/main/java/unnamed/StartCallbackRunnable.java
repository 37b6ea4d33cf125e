/*
 * Runnable that passes the owner's task id, source, target, label, payload and the owner itself to
 * the owner's listener onStart.
 */
package unnamed;

public final class StartCallbackRunnable implements Runnable {
	public final StartOwner owner;

	public StartCallbackRunnable(StartOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listener.onStart(owner.taskId, owner.source, owner.target, owner.label, owner.payload, owner);
	}
}
