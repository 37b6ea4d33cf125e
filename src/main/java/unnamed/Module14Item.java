/*
 * A home entry that Gson fills from JSON; type() returns the fixed 14 that sets it apart from
 * other HomeItemEntity kinds.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.MovieModuleBean;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 14: entries in one sideways row. */
public final class Module14Item extends HomeItemEntity {
    /**
     * Starts empty, so a response without a "list" key leaves an empty list rather than null.
     */
    @SerializedName("list")
    public List<MovieModuleBean> modules = new ArrayList<>();

    @Override
    public int type() {
        return 14;
    }
}
