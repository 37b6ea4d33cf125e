/*
 * Binds AITemplateBean items into the ai2_item_imagine layout: the title text, the selected state
 * on the background view, and the picture URL loaded into the icon with a default oval
 * placeholder.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.AITemplateBean;

import f4bzgksh10.onci.q6l5agx.R;

public final class AiTemplateAdapter extends AIGiftListAdapter
{
    @Override
    public final void bindItem(ItemViewHolder holder, Object o, int position) {
        // Items must be AITemplateBean; any other type fails this cast.
        AITemplateBean item = (AITemplateBean) o;
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setSelected(R.id.fl_imagine_bg, item.isSelected());
        holder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 6, item.getPictureUrl());
    }

    public AiTemplateAdapter(FragmentActivity activity) {
        super(activity, null, R.layout.ai2_item_imagine);
    }
}
