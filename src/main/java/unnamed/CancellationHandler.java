/*
 * List node that is also a Throwable-to-Unit function; subclasses implement onCancel.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CancellationHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void onCancel(Throwable th);
}
