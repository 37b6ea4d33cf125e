package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.home.HomeItemEntity;

import java.util.ArrayList;
import java.util.List;

/** Home module 4: a titled section with one movie grid in the module style. */
public final class Video4Item extends HomeItemEntity {
    /** The section id; its more entry opens the section's movies by it. */
    public int id;
    public String title;
    /** 0 or 1 shows landscape covers, 2 portrait covers three to a row. */
    public int style;
    @SerializedName("list")
    public List<Movies> movies = new ArrayList<>();

    @Override
    public int type() {
        return 4;
    }
}
