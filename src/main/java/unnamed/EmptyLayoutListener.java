/*
 * Implements that layout interface with an empty body and adds no members.
 */
package unnamed;

public final class EmptyLayoutListener implements androidx.constraintlayout.widget.b.a {
}
