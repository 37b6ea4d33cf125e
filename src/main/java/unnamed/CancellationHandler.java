package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * List node that runs onCancel with the cancellation cause.
 */
public abstract class CancellationHandler extends LockFreeLinkedListNode implements CdnLineConsumer<Throwable, UnitValue> {
    public abstract void onCancel(Throwable th);
}
