/*
 * Home module 10 as Gson reads it: the "list" array fills ads, which starts as an empty list
 * rather than null, and type() reports 10.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 10: ads two to a row. */
public final class GridAd10Item extends HomeItemEntity {
    @SerializedName("list")
    public List<AdDataItem> ads = new ArrayList<>();

    @Override
    public int type() {
        return 10;
    }
}
