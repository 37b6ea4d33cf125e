package unnamed;

/**
 * Item type provider of an AIGiftListAdapter: the view type of an item, the layout of a view
 * type, and the span an item takes in a grid (0 leaves it to the grid's own lookup).
 */
public abstract class CertificateChecker {
    public abstract int getViewType(Object item);

    public abstract int getLayoutId(int viewType);

    public int getItemKind(Object item) {
        return 0;
    }
}
