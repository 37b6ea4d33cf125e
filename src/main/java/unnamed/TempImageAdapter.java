package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.AITemplateBean;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Full-screen pages of picture templates; the page at selectedIndex wears the selection frame.
 * pendingSelection stays true until the first page has been marked selected.
 */
public final class TempImageAdapter extends AIGiftListAdapter<AITemplateBean> {
    public int selectedIndex = -1;
    public boolean pendingSelection = true;

    public TempImageAdapter(Activity activity) {
        super(activity, null, R.layout.ai2_item_image_temp);
    }

    @Override
    public void bindItem(ItemViewHolder holder, AITemplateBean item, int position) {
        holder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 0, item.getContentType() == 2 ? item.getPic() : item.getPictureUrl());
        holder.setSelectedState(R.id.sv_temp, position == selectedIndex);
    }
}
