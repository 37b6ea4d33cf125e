/*
 * Draws a two-level expandable tag list. Type 0 rows are MoviesTag headers and type 1 rows are
 * VideoTag checkboxes. Tapping a header calls the base adapter's expand or collapse at that row's
 * position. The checkbox is registered as a child click, so the owning screen's child-click
 * listener handles selection.
 */
package com.ralrenia.cache.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralrenia.cache.bean.MoviesTag;
import com.ralrenia.cache.bean.VideoTag;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;

public final class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ExpandableItemAdapter(List<MultiItemEntity> list) {
        super(list);
        // These view types must match what the entities return from getItemType: 0 for headers, 1
        // for tags.
        addItemType(0, R.layout.item_title_tag);
        addItemType(1, R.layout.item_sub_tag);
    }

    @Override
    public final void convert(BaseViewHolder holder, MultiItemEntity item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        switch(holder.getItemViewType()) {
        case 0:
            MoviesTag moviesTag = (MoviesTag)item;
            SpannableString spannableString;
            // The span colours only the count digits. The text opens with the four characters
            // (已选中, so the count starts at index 4. One digit spans 4 to 5 and two digits span 4
            // to 6; for example, 12 selected colours "12". A count of 100 or more still colours
            // only its first two digits.
            if(moviesTag.getSelectedCount()>0){
                spannableString = new SpannableString("(已选中"+moviesTag.getSelectedCount()+"项内容)");
                if(moviesTag.getSelectedCount()<10){
                    spannableString.setSpan(new ForegroundColorSpan(ListUtils.getColor(mContext, R.color.colorPrimary)), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    spannableString.setSpan(new ForegroundColorSpan(ListUtils.getColor(mContext,R.color.colorPrimary)), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }else {
                // An empty string clears a count left over from a recycled header.
                spannableString = new SpannableString("");
            }

            holder.setText(R.id.tvSelectCount, spannableString);
            holder.setText(R.id.tvTitleTag, moviesTag.getTitle());
            final String toggleStr;
            if (moviesTag.isExpanded()) {
                holder.setImageResource(R.id.imgToggle, R.drawable.arrow_up);
                toggleStr = "收起";
            } else {
                holder.setImageResource(R.id.imgToggle, R.drawable.arrow_down);
                toggleStr = "展开";
            }

            holder.setText(R.id.tvToggle, toggleStr);
            holder.itemView.setOnClickListener((View view) -> {
                // The position is read when the header is tapped rather than when it is bound, so
                // it still holds after expanding or collapsing shifts the rows.
                int pos = holder.getAdapterPosition();
                MoviesTag tag = (MoviesTag)item;
                if (tag.isExpanded()) {
                    collapse(pos, true);
                } else {
                    expand(pos, true);
                }
            });
            break;
        case 1:
            VideoTag videoTag = (VideoTag)item;
            holder.setText(R.id.cbTag, videoTag.getTitle());
            if (videoTag.isSelected()) {
                holder.setChecked(R.id.cbTag, true);
            } else {
                holder.setChecked(R.id.cbTag, false);
            }
            // Checkbox taps go to the adapter's child-click listener; this adapter does not change
            // the selected flag itself.
            holder.addOnClickListener(R.id.cbTag);
        }
    }
}
