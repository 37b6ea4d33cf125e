/*
 * Supplier that creates objects of one class through InstanceAllocator, wrapping any Exception in
 * a RuntimeException that names the class and keeps the original as its cause.
 */
package unnamed;

public final class TypeInstanceCreator implements Supplier<Object> {
    public final Class type;

    public TypeInstanceCreator(Class cls) {
        this.type = cls;
    }

    @Override
    public final Object createInstance() {
        Class cls = this.type;
        try {
            return InstanceAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Unable to create instance of ");
            sb.append(cls);
            sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            throw new RuntimeException(sb.toString(), e);
        }
    }
}
