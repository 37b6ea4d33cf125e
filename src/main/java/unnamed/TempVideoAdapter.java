package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.bean.AITemplateBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Full-screen pages of face-swap templates: a video template (contentType 1) gets its player with
 * the cover as thumbnail, any other template shows its picture. selectedPosition is the page that
 * is playing, -1 before the first one.
 */
public final class TempVideoAdapter extends AIGiftListAdapter<AITemplateBean> {
    public final Activity host;
    public int selectedPosition = -1;

    public TempVideoAdapter(Activity activity) {
        super(activity, null, R.layout.ai_item_video_temp);
        this.host = activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, AITemplateBean item, int position) {
        StandardGSYVideoPlayer player = holder.getView(R.id.video_player);
        boolean video = item.getContentType() == 1;
        holder.setVisible(R.id.video_player, video);
        holder.setVisible(R.id.iv_icon, !video);
        if (!video) {
            holder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 0, item.getPic().isEmpty() ? item.getPictureUrl() : item.getPic());
            return;
        }
        player.getBackButton().setVisibility(android.view.View.GONE);
        player.getFullscreenButton().setVisibility(android.view.View.GONE);
        player.setPlayPosition(position);
        ImageView cover = new ImageView(host);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(host).load(item.getPictureUrl()).into(cover);
        player.setThumbImageView(cover);
        player.setLooping(true);
        player.setUp(item.getVideoPlayUrl(), true, null, null, item.getTitle());
    }
}
