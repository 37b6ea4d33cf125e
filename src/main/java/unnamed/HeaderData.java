package unnamed;

/**
 * A section header of the search home: optional icons left and right of the text (0 for none),
 * and whether the sort tabs show under it. priority is carried as the caller gives it.
 */
public final class HeaderData {
    public final int leftIconRes;
    public final int rightIconRes;
    public final String text;
    public final boolean isShowTabs;
    public final int priority;

    public HeaderData(int leftIconRes, int rightIconRes, String text, boolean isShowTabs, int priority) {
        this.leftIconRes = leftIconRes;
        this.rightIconRes = rightIconRes;
        this.text = text;
        this.isShowTabs = isShowTabs;
        this.priority = priority;
    }
}
