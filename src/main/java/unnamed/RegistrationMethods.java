/*
 * Mutable holder that groups a listener holder, features, a version number, and the register and
 * unregister task methods.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class RegistrationMethods<A, L> {
    public ListenerHolder<L> listenerHolder;
    public Feature[] features;
    public int requiredVersion;
    public TaskMethod<A, TaskCompletion<Void>> registerMethod;
    public TaskMethod<A, TaskCompletion<Boolean>> unregisterMethod;
}
