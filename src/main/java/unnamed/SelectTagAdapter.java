/*
 * Shows each picked tag and lets it be unpicked. The change is written back to SharedState so that
 * other observers see it.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

/**
 * The picked tags, each with a delete button that unpicks it everywhere.
 */
public final class SelectTagAdapter extends AIGiftListAdapter<Tags> {

    public SelectTagAdapter(Activity activity) {
        super(activity, null, R.layout.ai2_app_item_tag_select);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Tags item, int position) {
        // A tag with a picked child shows the child's name, otherwise its own name.
        Tags child = item.getSelectTag();
        holder.setText(R.id.tv_name, child != null ? child.getName() : item.getName());
        // Clears the item's selected flag and child, then removes it from the shared list. The
        // same list is set again so that observers of selectedTags are notified. Last, refreshFlag
        // is set to true.
        holder.setOnClickListener(R.id.iv_delete, v -> {
            item.setSelected(false);
            item.setSelectTag(null);
            List<Tags> picked = SharedState.selectedTags.getValue();
            // When selectedTags holds no list, only the item's own state and the flag change.
            if (picked != null) {
                picked.remove(item);
                SharedState.selectedTags.setValue(picked);
            }
            SharedState.refreshFlag.setValue(true);
        });
    }
}
