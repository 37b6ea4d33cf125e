/*
 * List adapter for selectable tags. bindItem draws each tag. Items of type 1 show only their name
 * and cannot be clicked, while other items also get selection styling and a click listener.
 * bindTagState draws selection colour and, for tags of type "2", an arrow icon plus the name of
 * the chosen child tag. refreshSelection clears selection for every item that shares a pid with a
 * given tag, removes those items from the shared selected-tags list, and redraws the rows that
 * currently have a holder.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.imagine.Tags;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class TagAdapter extends AIGiftListAdapter {
    public final Activity activity;

    public TagAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.activity = fragmentActivity;
        // Supplies the view type per item, which is what lets type 1 items use their own layout.
        this.itemTypeProvider = new ImagineTagItemProvider();
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object obj, int i) {
        Tags tags = (Tags) obj;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(tags, "item");
        // Type 1 items get no selection state or click listener; the early return keeps them
        // inert.
        if (tags.getItemType() == 1) {
            holder.setText(R.id.tv_name, tags.getName());
            return;
        }
        holder.setText(R.id.tv_name, tags.getName());
        bindTagState(holder, tags);
        holder.setItemClickListener(new TagClickListener(tags, holder, this));
    }

    public final void bindTagState(ItemViewHolder itemViewHolder, Tags tags) {
        itemViewHolder.setSelected(R.id.tv_name, tags.getSelected());
        // Selected tags use the purple colour and unselected ones the grey colour.
        itemViewHolder.setTextColor(R.id.tv_name, tags.getSelected() ? "#A855F7" : "#BDBDBD");
        View view = itemViewHolder.getView(R.id.tv_name);
        Intrinsics.checkNotNullExpressionValue(view, "holder.getView(R.id.tv_name)");
        TextView textView = (TextView) view;
        // Only type "2" tags show an arrow and can display a chosen child tag's name in place of
        // their own.
        if (Intrinsics.areEqual("2", tags.getType())) {
            int i2;
            if (tags.getSelected()) {
                i2 = R.drawable.ic_imagine_tag_arrow_sel;
            } else {
                i2 = R.drawable.ic_imagine_tag_arrow;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.activity, i2), null);
            String valueOf;
            if (tags.getSelectTag() != null) {
                Tags selectTag = tags.getSelectTag();
                // If the child tag has a null name, String.valueOf yields the text "null".
                valueOf = String.valueOf(selectTag != null ? selectTag.getName() : null);
            } else {
                valueOf = String.valueOf(tags.getName());
            }
            textView.setText(valueOf);
        } else {
            // Clears any arrow so that a recycled row that once held a type "2" tag does not keep
            // it.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public final void refreshSelection(Tags tags) {
        Iterable data = this.items;
        Intrinsics.checkNotNullExpressionValue(data, "data");
        int i = 0;
        for (Object next : data) {
            int nextIndex = i + 1;
            // The index goes negative only after integer overflow, so the loop aborts rather than
            // using a wrapped position.
            if (i < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            Tags tags2 = (Tags) next;
            // Matches by pid, so the passed tag itself and all its siblings are affected; for
            // example, tapping a pid-3 tag deselects every pid-3 item.
            if (Intrinsics.areEqual(tags2.getPid(), tags.getPid())) {
                if (tags2.getSelected()) {
                    tags2.setSelected(false);
                    Tags selectTag = tags2.getSelectTag();
                    if (selectTag != null) {
                        selectTag.setSelected(false);
                    }
                    tags2.setSelectTag(null);
                    // Keeps the shared selection list in step with the items that were just
                    // deselected; a null list is skipped.
                    List<Tags> value = SharedState.selectedTags.getValue();
                    if (value != null) {
                        value.remove(tags2);
                    }
                }
                // Rows that have no current holder are not redrawn here and show their new state
                // when they are bound next.
                ItemViewHolder itemViewHolder = getHolder(i);
                if (itemViewHolder != null) {
                    bindTagState(itemViewHolder, tags2);
                }
            }
            i = nextIndex;
        }
    }
}
