/*
 * Home module 9 as Gson reads it: the "list" array fills ads, which starts as an empty list rather
 * than null, and type() reports 9.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 9: ads five to a row. */
public final class GridAd9Item extends HomeItemEntity {
    @SerializedName("list")
    public List<AdDataItem> ads = new ArrayList<>();

    @Override
    public int type() {
        return 9;
    }
}
