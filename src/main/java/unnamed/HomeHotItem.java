package unnamed;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.VideoTag;

/** The hot search row: the tags most searched. */
public final class HomeHotItem implements HomeItem {
    public final ListEntity<VideoTag> tagList;

    public HomeHotItem(ListEntity<VideoTag> tagList) {
        this.tagList = tagList;
    }

    @Override
    public int type() {
        return 4;
    }
}
