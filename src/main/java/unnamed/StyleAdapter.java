/*
 * Binds drawing-style tags to chips whose selected state, background and text colour all follow
 * each tag's selected flag. A tap rewrites the flags of all items and redraws.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The drawing styles in one row; exactly one is selected, and a tap moves the selection.
 */
public final class StyleAdapter extends AIGiftListAdapter<Tags> {

    public StyleAdapter(Activity activity) {
        super(activity, null, R.layout.app_item_tag_flow);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Tags item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setSelected(R.id.tv_name, item.getSelected());
        holder.setBackgroundResource(R.id.tv_name, item.getSelected() ? R.drawable.ai_tag_item_select_bg : R.drawable.ai_tag_item_bg);
        holder.setTextColor(R.id.tv_name, item.getSelected() ? "#F33EFF" : "#A6B1D4");
        holder.setOnClickListener(v -> {
            // Every item is set, not just the tapped one, which clears the previous selection; the
            // comparison is by reference, so only this exact object is selected.
            for (Object o : items) {
                ((Tags) o).setSelected(o == item);
            }
            // A full redraw, since any row's flag may have changed.
            notifyDataSetChanged();
        });
    }
}
