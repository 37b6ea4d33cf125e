/*
 * A home list entry whose type() is 2, holding the banner ads that Gson reads from the JSON key
 * "list".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 2: a banner of ads. */
public final class AdBannerItem extends HomeItemEntity {
    @SerializedName("list")
    public List<AdDataItem> banners = new ArrayList<>();

    @Override
    public int type() {
        // This is the same 2 that AdBannerViewHolder passes to its base class.
        return 2;
    }
}
