/*
 * Holds one home-feed module whose type number picks how it is shown.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 8: notices scrolling in a marquee. */
public final class Notify8Item extends HomeItemEntity {
    /**
     * Filled from the JSON key "list"; it starts empty so a missing key leaves an empty list
     * rather than null.
     */
    @SerializedName("list")
    public List<AdDataItem> notices = new ArrayList<>();

    @Override
    public int type() {
        // 8 is the type value the home list uses to pick this module's row.
        return 8;
    }
}
