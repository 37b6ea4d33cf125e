package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.StarRecommend;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 6: a row of recommended stars. */
public final class Start6Item extends HomeItemEntity {
    public String title;
    @SerializedName("list")
    public List<StarRecommend> stars = new ArrayList<>();
    /** 1 shows the more entry that opens the star list. */
    @SerializedName("more")
    public int moreFlag;

    @Override
    public int type() {
        return 6;
    }
}
