package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 12: a movie grid of one category with sort tabs, loading more pages as it scrolls. */
public final class CategoryPageState extends HomeItemEntity {
    @SerializedName("category_id")
    public int categoryId;
    public String title;
    /** 0 or 1 shows landscape covers, 2 portrait covers three to a row. */
    public int style;
    @SerializedName("span_count")
    public int spanCount = 2;

    /** The sort tab shown; its id goes to the server as the order. */
    public transient String tabId;
    /** Set when movies already hold what to show, so no request is made. */
    public transient boolean fromCache;
    /** Set while a page is being requested, so scrolling asks for one page at a time. */
    public transient boolean loading;
    /** The next page to ask for. */
    public transient int page = 1;
    public transient List<Movies> movies = new ArrayList<>();

    @Override
    public int type() {
        return 12;
    }
}
