/*
 * A factory that never produces a value: each get throws a CreationException with the message
 * given at construction.
 */
package unnamed;

public final class ErrorSupplier implements ObjectFactory<Object> {

    public final String message;

    public ErrorSupplier(String str) {
        this.message = str;
    }

    @Override
    public final Object get() {
        throw new CreationException(this.message);
    }
}
