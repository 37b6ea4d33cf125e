/*
 * List adapter for AI template images using ai_item_image_temp. bindItem hides sv_temp and loads
 * the image into iv_icon over the oval placeholder. Items with content type 2 use getPic and an
 * ItemClickAction tied to this adapter and the item; all others use getPictureUrl and a
 * NavClickListener built with 0.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.AITemplateBean;

import f4bzgksh10.onci.q6l5agx.R;
public final class TemplateImageAdapter extends AIGiftListAdapter {

    public final Activity activity;
    public boolean enabled;
    public int selectedIndex;

    public TemplateImageAdapter(Activity activity) {
        super(activity, null, R.layout.ai_item_image_temp);
        NullChecks.checkParameter(activity, "activity");
        this.activity = activity;
        this.selectedIndex = -1;
        this.enabled = true;
    }

    @Override
    public final void bindItem(ItemViewHolder helper, Object item, int position) {
        AITemplateBean templateBean = (AITemplateBean) item;
        NullChecks.checkParameter(helper, "holder");
        NullChecks.checkParameter(templateBean, "item");
        helper.setVisible(R.id.sv_temp, false);
        if (templateBean.getContentType() == 2) {
            helper.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 0, templateBean.getPic());
            helper.setClickAction(new ItemClickAction(this, 3, templateBean));
        } else {
            helper.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 0, templateBean.getPictureUrl());
            helper.setClickAction(new NavClickListener(0));
        }
    }
}
