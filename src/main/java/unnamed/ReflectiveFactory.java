/*
 * Creates instances by calling a static factory method found by reflection. Each call passes the
 * requested class along with a fixed int.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveFactory extends InstanceAllocator {
    public final Method method;
    public final int arg;

    public ReflectiveFactory(int i, Method method) {
        super();
        this.method = method;
        this.arg = i;
    }

    @Override // unnamed.InstanceAllocator
    public final <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // Builds the arguments before the instantiable check; the check can throw before the
        // method is invoked.
        Object[] args = {cls, Integer.valueOf(this.arg)};
        InstanceAllocator.checkInstantiable(cls);
        // A null receiver works only for a static method, and the result is cast to T without a
        // runtime check.
        return (T) this.method.invoke(null, args);
    }
}
