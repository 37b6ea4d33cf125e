/*
 * RecyclerView adapter that builds each tab as a centred TextView in code, with no layout file,
 * and colours it from the view's current selected state. The item count and names come straight
 * from the list given to the constructor, which is kept as passed.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.bean.AITabBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

/**
 * Top navigation tabs of an AI page: one text tab per AITabBean name, in the AI tab colours.
 */
public final class TabPagerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final Activity activity;
    private final List<AITabBean> tabs;

    public TabPagerAdapter(Activity activity, List<AITabBean> tabs) {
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
        // 12dp converted to pixels for the screen's density, e.g. 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        // Given in sp, so the tab text scales with the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return new ItemViewHolder(textView);
    }

    /** The tab layout marks the selected tab's view as selected before binding it. */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(tabs.get(position).getName());
        // Selection is read from the view, not from the tab data, so a rebind keeps whatever
        // selected state the view already holds.
        boolean selected = textView.isSelected();
        textView.setTextColor(ContextCompat.getColor(activity, selected ? R.color.colorAITabSel : R.color.colorAITabNor));
        // Resource 0 clears the background, so a recycled view does not keep the underline of an
        // earlier selected tab.
        textView.setBackgroundResource(selected ? R.drawable.ai_tab_line_bg : 0);
    }
}
