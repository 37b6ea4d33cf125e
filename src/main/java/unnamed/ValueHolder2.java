/*
 * Binding that holds one ConnectionListener fixed at construction.
 */
package unnamed;

public final class ValueHolder2 implements Bindings.Binding {
    public final ConnectionListener value;

    public ValueHolder2(ConnectionListener value) {
        this.value = value;
    }
}
