package unnamed;

/**
 * A row of a home or search list; type() picks the row layout.
 */
public interface HomeItem {
    int type();
}
