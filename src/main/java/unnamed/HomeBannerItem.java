package unnamed;

import com.ralrenia.cache.bean.AdDataItem;

import java.util.List;

/** The ad grid at the top of the search home. */
public final class HomeBannerItem implements HomeItem {
    public final List<AdDataItem> ads;

    public HomeBannerItem(List<AdDataItem> ads) {
        this.ads = ads;
    }

    @Override
    public int type() {
        return 1;
    }
}
