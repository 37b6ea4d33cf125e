package unnamed;

import java.util.List;

/** The search history row: the keywords searched before, newest first. */
public final class HomeHistoryItem implements HomeItem {
    public final List<String> keywords;

    public HomeHistoryItem(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int type() {
        return 3;
    }
}
