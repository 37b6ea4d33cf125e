/*
 * A CallbackHolder subclass that adds no fields or methods of its own.
 */
package unnamed;

public final class EmptyPlaceholder extends CallbackHolder {
}
