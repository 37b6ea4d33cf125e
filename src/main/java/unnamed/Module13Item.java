/*
 * A home entry that Gson fills from JSON; type() returns the fixed 13 that sets it apart from
 * other HomeItemEntity kinds.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.MovieModuleBean;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 13: entries four to a row. */
public final class Module13Item extends HomeItemEntity {
    /**
     * Starts empty, so a response without a "list" key leaves an empty list rather than null.
     */
    @SerializedName("list")
    public List<MovieModuleBean> modules = new ArrayList<>();

    @Override
    public int type() {
        return 13;
    }
}
