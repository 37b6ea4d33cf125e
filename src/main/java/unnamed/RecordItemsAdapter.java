/*
 * Binds AI orders into record rows that show the time, price, order number, an optional keyword, a
 * remark and an original-picture marker. Result views appear only when the adapter's stateId is
 * "3". If the order has a video URL starting with "http", the row shows a player; otherwise it
 * shows up to two pictures taken from the comma-separated picture list. Delete and save handlers,
 * and any loading into the result views, are set only for state "3" orders that are not hidden.
 * Deleting posts the order number to the server; saving downloads each picture with Glide and
 * stores it in the album.
 */
package unnamed;

import com.ralrenia.cache.bean.ImageModel;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.bean.AIOrdersBean;
import com.ralrenia.cache.ui.page.ai.record.AIRecordItemsAdapter$deleteItem$1$1;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The AI orders of one type and state. Finished orders (state "3") show their pictures or video,
 * which can be saved, and can be deleted; a deleted order keeps its row without the controls.
 */
public final class RecordItemsAdapter extends AIGiftListAdapter<AIOrdersBean> {
    public final Activity host;
    public final String typeId;
    /**
     * Compared with "3" in bindItem, so every row of one adapter follows the same state rule.
     */
    public final String stateId;

    public RecordItemsAdapter(Activity activity, String typeId, String stateId) {
        super(activity, null, R.layout.ai_item_creation_record);
        this.host = activity;
        this.typeId = typeId;
        this.stateId = stateId;
    }

    @Override
    public void bindItem(ItemViewHolder holder, AIOrdersBean item, int position) {
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_price, item.getPriceText());
        holder.setText(R.id.tv_no, "订单号：" + item.getOrderNo());
        holder.setVisible(R.id.tv_keyword, !TextUtils.isEmpty(item.getDrawTags()));
        holder.setText(R.id.tv_keyword, "您的生成词：" + item.getDrawTags());
        holder.setVisible(R.id.tv_desc, !TextUtils.isEmpty(item.getRemark()));
        holder.setText(R.id.tv_desc, item.getRemark());
        holder.setVisible(R.id.tv_original, !TextUtils.isEmpty(item.getMaterialPicture()));
        boolean done = "3".equals(stateId);
        holder.setVisible(R.id.ll_delete, done && !item.isHide());
        List<String> pictures = new ArrayList<>();
        // Keeps only entries that start with "http"; a list made of an empty entry and two http
        // URLs yields two pictures. getSuccessPicture must not return null.
        for (String url : item.getSuccessPicture().split(",")) {
            if (url.startsWith("http")) {
                pictures.add(url);
            }
        }
        // A video takes precedence over pictures: when a video is present the picture views hide,
        // and the first picture serves at most as the player's cover.
        boolean video = done && item.getSuccessVideo() != null && item.getSuccessVideo().startsWith("http");
        holder.setVisible(R.id.iv_icon, done && !video && !pictures.isEmpty());
        holder.setVisible(R.id.iv_icon1, done && !video && pictures.size() > 1);
        holder.setVisible(R.id.video_player, video);
        // Rows outside state "3", and hidden orders, stop here. They get no delete or save
        // handler, and nothing is loaded into their result views.
        if (!done || item.isHide()) {
            return;
        }
        holder.setOnClickListener(R.id.btn_delete, v -> deleteItem(item, holder));
        if (video) {
            StandardGSYVideoPlayer player = holder.getView(R.id.video_player);
            player.getBackButton().setVisibility(android.view.View.GONE);
            // The position, together with a tag built from this adapter's hash, lets the player
            // know which list row is playing.
            player.setPlayPosition(position);
            player.setPlayTag(String.valueOf(hashCode()));
            if (!pictures.isEmpty()) {
                ImageView cover = new ImageView(host);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(host).load(new ImageModel(pictures.get(0))).into(cover);
                player.setThumbImageView(cover);
            }
            // Passing true turns on caching while the video plays; no cache directory, headers or
            // title are given.
            player.setUp(item.getSuccessVideo(), true, null, null, "");
            // Returns so that a video row gets no picture loading and no save handler.
            return;
        }
        if (!pictures.isEmpty()) {
            // The first picture loads whenever there is one, and the second only when the list has
            // two or more.
            holder.loadImage(R.id.iv_icon, R.drawable.default_image_oval, 6, pictures.get(0));
        }
        if (pictures.size() > 1) {
            holder.loadImage(R.id.iv_icon1, R.drawable.default_image_oval, 6, pictures.get(1));
        }
        // Saving acts on every picture found at bind time, not only the two that are shown.
        holder.setOnClickListener(R.id.btn_save, v -> savePictures(pictures));
    }

    /**
     * Only sends the delete request. What happens to the row afterwards is up to the callback
     * object, which is built with the item, the holder and the activity.
     */
    public void deleteItem(AIOrdersBean item, ItemViewHolder holder) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("orderNo", item.getOrderNo());
        AppAIClient.INSTANCE.post(host, "/ai/openapi/order/v1/delete", null, params, new AIRecordItemsAdapter$deleteItem$1$1(item, holder, host));
    }

    private void savePictures(List<String> pictures) {
        for (String url : pictures) {
            // One Glide load per picture, so each saved or failed picture shows its own toast.
            Glide.with(host).asBitmap().load(new ImageModel(url)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // save2Album returns null when it fails, and a null result picks the failure
                    // toast.
                    boolean saved = ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null;
                    ToastUtils.showShort(saved ? "已保存到相册" : "保存失败");
                }

                // Nothing to release here, because the bitmap is used only inside onResourceReady.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    ToastUtils.showShort("保存失败");
                }
            });
        }
    }
}
