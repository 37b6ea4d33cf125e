/*
 * List adapter for Tags items using the app_item_tag_flow layout. bindItem writes the tag name
 * into tv_name, picks its background and text color from the selected flag (#F33EFF when selected,
 * #A6B1D4 otherwise), and attaches a TagClickListener built with this adapter, code 4 and the tag.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class TagAdapter2 extends AIGiftListAdapter<Tags> {
    public TagAdapter2(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null, R.layout.app_item_tag_flow);
    }

    @Override
    public final void bindItem(ItemViewHolder itemViewHolder, Tags tags, int i) {
        // Both holder and item must be non-null, or the Kotlin check throws before anything is
        // bound.
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(tags, "item");
        itemViewHolder.setText(R.id.tv_name, tags.getName());
        itemViewHolder.setBackgroundResource(R.id.tv_name, tags.getSelected() ? R.drawable.ai_tag_item_select_bg : R.drawable.ai_tag_item_bg);
        itemViewHolder.setTextColor(R.id.tv_name, tags.getSelected() ? "#F33EFF" : "#A6B1D4");
        itemViewHolder.setOnClickListener(new TagClickListener(this, 4, tags));
    }
}
