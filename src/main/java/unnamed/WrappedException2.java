/*
 * Checked exception whose only content is another Exception kept as its cause.
 */
package unnamed;

public final class WrappedException2 extends Exception {
    public WrappedException2(Exception exc) {
        super(exc);
    }
}
