/*
 * State that also exposes its Config and can copy itself.
 */
package unnamed;

public interface StoreState<S> extends State<S> {
    Config getConfig();

    StoreState<S> copy();
}
