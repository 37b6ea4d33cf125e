package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.AITemplateBean;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;

/**
 * The face-swap templates of one category. Tapping one opens the template pages at it: picture
 * templates (type 2) in the picture pages, video templates (type 3) in the video pages.
 */
public final class FaceItemAdapter extends AIGiftListAdapter<AITemplateBean> {
    public final int type;
    public final String categoryName;

    public FaceItemAdapter(Activity activity, int type, String categoryName) {
        super(activity, null, R.layout.ai2_face_item_land);
        this.type = type;
        this.categoryName = categoryName;
    }

    @Override
    public void bindItem(ItemViewHolder holder, AITemplateBean item, int position) {
        holder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 6, item.getPictureUrl());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setOnClickListener(v -> open(position));
    }

    private void open(int position) {
        ArrayList<AITemplateBean> templates = new ArrayList<>(items);
        AiSourceConfig.templateList = templates;
        AiSourceConfig.currentIndex = position;
        String path = type == 2 ? "/ai2/imageTemp" : AppConfig.isAi2() ? "/ai2/videoTemp" : "/ai/videoTemp";
        Router.navigate(path, "title", categoryName);
    }
}
