/*
 * List adapter that binds Tags items to ai2_app_item_tag_select rows, showing a name and wiring a
 * click on the delete control.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class TagSelectAdapter extends AIGiftListAdapter {
    @Override // unnamed.AIGiftListAdapter
    public final void convert(ItemViewHolder holder, Object item, int i) {
        Tags tags = (Tags) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(tags, "item");
        // Shows the selected sub-tag's name when there is one, otherwise the tag's own name.
        Tags selectTag = tags.getSelectTag();
        holder.setText(R.id.tv_name, selectTag != null ? selectTag.getName() : tags.getName());
        // The listener gets this adapter, the constant 2 and the tag; what the click does is
        // decided inside MultiClickListener.
        holder.setOnClickListener(R.id.iv_delete, new MultiClickListener(this, 2, tags));
    }

    public TagSelectAdapter(FragmentActivity activity) {
        super(activity, null, R.layout.ai2_app_item_tag_select);
    }
}
