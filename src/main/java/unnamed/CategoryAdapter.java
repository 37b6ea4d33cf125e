package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of an image category as a picture grid: a title row (itemType 1) shows only its name;
 * a tag shows the picture in its value. Tapping a tag picks it as the one tag of its title group,
 * and tapping it again drops it; the picks live in SharedState.selectedTags.
 */
public final class CategoryAdapter extends AIGiftListAdapter<Tags> {

    public CategoryAdapter(Activity activity) {
        super(activity, null, R.layout.ai2_item_imagine);
    }

    @Override
    public void bindItem(ItemViewHolder holder, Tags item, int position) {
        holder.setText(R.id.tv_title, item.getName());
        boolean header = item.getItemType() == 1;
        holder.setVisible(R.id.iv_icon, !header);
        if (header) {
            holder.setSelected(R.id.fl_imagine_bg, false);
            holder.setOnClickListener(null);
            return;
        }
        holder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 6, item.getValue());
        holder.setSelected(R.id.fl_imagine_bg, item.getSelected());
        holder.setOnClickListener(v -> toggle(this, item));
    }

    /**
     * Selects tag as the only pick among the adapter's tags with the same pid, or unpicks it.
     */
    public static void toggle(AIGiftListAdapter<Tags> adapter, Tags tag) {
        List<Tags> picked = SharedState.selectedTags.getValue();
        if (picked == null) {
            picked = new ArrayList<>();
        }
        if (tag.getSelected()) {
            tag.setSelected(false);
            picked.remove(tag);
        } else {
            for (Object o : adapter.items) {
                Tags other = (Tags) o;
                if (other != tag && other.getSelected() && android.text.TextUtils.equals(other.getPid(), tag.getPid())) {
                    other.setSelected(false);
                    picked.remove(other);
                }
            }
            tag.setSelected(true);
            picked.add(tag);
        }
        adapter.notifyDataSetChanged();
        SharedState.selectedTags.setValue(picked);
    }
}
