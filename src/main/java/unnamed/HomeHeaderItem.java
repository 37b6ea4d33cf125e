package unnamed;

/** A section title row of the search home. */
public final class HomeHeaderItem implements HomeItem {
    public final HeaderData title;

    public HomeHeaderItem(HeaderData title) {
        this.title = title;
    }

    @Override
    public int type() {
        return 2;
    }
}
