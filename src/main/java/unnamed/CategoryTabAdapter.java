/*
 * Gives TabAdapter each imagine category's name as its tab title and two pill backgrounds, one for
 * the selected tab and one for the rest.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.imagine.Categories;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One pill tab per imagine category.
 */
public final class CategoryTabAdapter extends TabAdapter<Categories> {

    public CategoryTabAdapter(List<Categories> categories, Activity activity) {
        // The base class gets a copy of the list, not the caller's list itself.
        super(activity, new ArrayList<>(categories));
    }

    @Override
    public String getTitle(Categories item) {
        return item.getName();
    }

    @Override
    public int getSelectedBackgroundRes() {
        return R.drawable.ai_tag_item_select_bg;
    }

    @Override
    public int getNormalBackgroundRes() {
        return R.drawable.ai_tag_item_bg;
    }
}
