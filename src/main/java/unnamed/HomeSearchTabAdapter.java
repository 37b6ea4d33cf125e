/*
 * Recycler adapter that draws each search sort tab as a centred 14 sp TextView built in code.
 * Selection is not stored here: binding reads the view's own selected flag. Whoever selects a tab
 * must therefore set that flag and then rebind the tab to change its colour and weight.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.bean.home.HomeSearchTabBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

/**
 * Sort tabs of the search pages: one text tab per bean, bold in the primary colour when selected.
 */
public final class HomeSearchTabAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final Activity activity;
    private final List<HomeSearchTabBean> tabs;

    public HomeSearchTabAdapter(Activity activity, List<HomeSearchTabBean> tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(activity);
        // 10 dp as pixels at this screen's density, applied to the left and right sides only.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new ItemViewHolder(textView);
    }

    /** The tab layout marks the selected tab's view as selected before binding it. */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        HomeSearchTabBean tab = tabs.get(position);
        // A null bean shows an empty tab instead of throwing.
        textView.setText(tab != null ? tab.getName() : "");
        // A recycled view keeps its selected flag, so the colour and weight follow the view's
        // flag, not the bound position.
        boolean selected = textView.isSelected();
        textView.setTextColor(ContextCompat.getColor(activity, selected ? R.color.colorPrimary : R.color.txt_color_2));
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
