/*
 * A BaseView subclass that adds no members of its own.
 */
package unnamed;

public class LabelView extends BaseView {
}
