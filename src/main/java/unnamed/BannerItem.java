/*
 * Home module 1: Gson fills the banner list from the JSON "list" key, and type() returns 1 to mark
 * the entity as this module.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.Banner;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 1: the top banner of a category. */
public final class BannerItem extends HomeItemEntity {
    /**
     * Starts as an empty list, so a response without "list" leaves it empty instead of null.
     */
    @SerializedName("list")
    public List<Banner> banners = new ArrayList<>();

    @Override
    public int type() {
        return 1;
    }
}
