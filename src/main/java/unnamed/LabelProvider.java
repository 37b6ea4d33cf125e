/*
 * Single-method interface for objects that supply a label string.
 */
package unnamed;

public interface LabelProvider {
    String getLabel();
}
