/*
 * Binds AI order records to list rows. Every row shows the creation time, price and order number,
 * plus the tags, remark and material-picture button when those values are present. When the
 * adapter's orderStatus is "3", the row also gets a delete row, result images, a video player and
 * a save action. The static onSaveFinished is the shared completion step for save batches: each
 * save attempt calls it, and the last one closes the dialog and reports how many succeeded.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.bean.AIOrdersBean;
import com.ralrenia.cache.player.CoverPlayer;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class AiOrderAdapter extends AIGiftListAdapter {

    /**
     * Same object as the FragmentActivity passed to the super constructor; bindItem uses it as the
     * Context for each new video thumbnail ImageView.
     */
    public final Activity activity;

    public final String aiType;

    /**
     * Compared against "3" in bindItem. The value is fixed for each adapter, so every row of one
     * list takes the same branch.
     */
    public final String orderStatus;

    public AiOrderAdapter(FragmentActivity fragmentActivity, String aiType, String orderStatus) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(aiType, "aiType");
        Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
        this.activity = fragmentActivity;
        this.aiType = aiType;
        this.orderStatus = orderStatus;
        // Assigned after the three fields are set, so they are already filled by the time the
        // provider receives this adapter.
        itemTypeProvider = new AiOrderItemProvider(this);
    }

    // Called after each save attempt; shows the result once all pending saves are done.
    public static void onSaveFinished(Dialog dialog, AtomicInteger atomicInteger, AtomicInteger atomicInteger2) {
        // The first counter holds saves still pending and the second holds those that succeeded.
        // Only a call that takes the pending count to zero or below closes the dialog and shows a
        // toast. Example: pending 3 with two successes, so the third call drops pending to 0,
        // total is 2 and the count message is shown. If total is 0, the failure message is shown
        // instead.
        if (atomicInteger.decrementAndGet() <= 0) {
            dialog.dismiss();
            int total = atomicInteger2.get();
            if (total > 0) {
                ToastUtils.showShort(total == 1 ? "已保存到相册" : ServiceProvider.concat("已保存", total, "张到相册"));
            } else {
                ToastUtils.showShort("保存失败");
            }
        }
    }

    @Override
    public final void bindItem(ItemViewHolder itemViewHolder, Object item, int position) {
        // The cast runs before the null checks, so an item that is not an AIOrdersBean fails with
        // ClassCastException before they are reached.
        AIOrdersBean aOrdersBean = (AIOrdersBean) item;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        Intrinsics.checkNotNullParameter(aOrdersBean, "item");
        itemViewHolder.setText(R.id.tv_time, aOrdersBean.getCreateTime());
        // Empty price text is written as "" rather than skipped, so a reused holder never keeps
        // the previous row's price.
        if (TextUtils.isEmpty(aOrdersBean.getPriceText())) {
            itemViewHolder.setText(R.id.tv_price, "");
        } else {
            itemViewHolder.setText(R.id.tv_price, aOrdersBean.getPriceText());
        }
        // The color is set or reset on every bind for the same reason. Only status "3" lists draw
        // the price in red.
        if (Intrinsics.areEqual("3", this.orderStatus)) {
            itemViewHolder.setTextColor(R.id.tv_price, "#ff6565");
        } else {
            itemViewHolder.resetTextColor(R.id.tv_price);
        }
        itemViewHolder.setText(R.id.tv_no, "订单号：" + aOrdersBean.getOrderNo());
        // The tags, remark and material-picture lines are each hidden when their value is empty
        // and shown otherwise, again because holders are reused.
        if (!TextUtils.isEmpty(aOrdersBean.getDrawTags())) {
            itemViewHolder.setText(R.id.tv_keyword, "您的生成词：" + aOrdersBean.getDrawTags());
            itemViewHolder.setVisible(R.id.tv_keyword, true);
        } else {
            itemViewHolder.setVisible(R.id.tv_keyword, false);
        }
        String remark = aOrdersBean.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            itemViewHolder.setVisible(R.id.tv_desc, true);
            itemViewHolder.setText(R.id.tv_desc, remark);
        } else {
            itemViewHolder.setVisible(R.id.tv_desc, false);
        }
        final String originalImage = aOrdersBean.getMaterialPicture();
        if (!TextUtils.isEmpty(originalImage)) {
            itemViewHolder.setVisible(R.id.tv_original, true);
            itemViewHolder.setOnClickListener(R.id.tv_original, new ClickDispatchListener(originalImage, 5, this));
        } else {
            itemViewHolder.setVisible(R.id.tv_original, false);
        }
        // The delete row, result images, video and save button are touched only for status "3".
        // For any other status they stay as the layout defines them.
        if (Intrinsics.areEqual(this.orderStatus, "3")) {
            // A hidden item skips the whole media block, not just the delete row.
            if (aOrdersBean.isHide()) {
                itemViewHolder.setVisible(R.id.ll_delete, false);
            } else {
                itemViewHolder.setVisible(R.id.ll_delete, true);
                itemViewHolder.setOnClickListener(R.id.btn_delete, new DeleteOrderClickListener(this, itemViewHolder, aOrdersBean));
                View btnSave = (View) itemViewHolder.getView(R.id.btn_save);
                if (btnSave != null) {
                    // Clearing first means the save button does nothing unless a picture or video
                    // branch below sets a new listener. When both are present, the video listener
                    // is set later and replaces the picture one.
                    btnSave.setOnClickListener(null);
                }
                final String pictureUrl = aOrdersBean.getSuccessPicture();
                if (!TextUtils.isEmpty(pictureUrl)) {
                    Intrinsics.checkNotNullExpressionValue(pictureUrl, "pictureUrl");
                    // Only values starting with "http" count as picture URLs. The list from
                    // Router.splitUrls supplies the first image for iv_icon, and the whole list
                    // goes to the click listeners.
                    if (StringUtils.startsWith(pictureUrl, "http", false)) {
                        final List pictures = Router.splitUrls(pictureUrl);
                        if (!pictures.isEmpty()) {
                            itemViewHolder.loadImage(R.id.iv_icon, (String) pictures.get(0));
                            itemViewHolder.setOnClickListener(R.id.iv_icon, new TagClickListener(this, 8, pictures));
                            ImageView iv_icon1 = (ImageView) itemViewHolder.getView(R.id.iv_icon1);
                            if (iv_icon1 != null) {
                                iv_icon1.setOnClickListener(null);
                                // With fewer than two URLs the second image view is GONE (8) and
                                // has no click listener. With two or more, it shows the second
                                // URL.
                                if (pictures.size() < 2) {
                                    iv_icon1.setVisibility(8);
                                } else {
                                    iv_icon1.setVisibility(0);
                                    itemViewHolder.loadImage(R.id.iv_icon1, (String) pictures.get(1));
                                    iv_icon1.setOnClickListener(new MultiClickListener(this, 3, pictures));
                                }
                            }
                            itemViewHolder.setOnClickListener(R.id.btn_save, new ClickDispatchListener(this, 6, pictures));
                        }
                    }
                }
                String successVideo = aOrdersBean.getSuccessVideo();
                String originalHost = VideoHostConfig.getOriginalHost();
                String replacementHost = VideoHostConfig.getReplacementHost();
                String replaceUrl = "";
                // Hosts are swapped only when both configured hosts are non-empty. In that case a
                // null video leaves replaceUrl as "" and hides the player. If either host is
                // empty, String.valueOf turns a null video into "null", which also fails the http
                // check below.
                if (!TextUtils.isEmpty(originalHost) && !TextUtils.isEmpty(replacementHost)) {
                    if (successVideo != null) {
                        replaceUrl = StringUtils.replace(successVideo, originalHost, replacementHost);
                    }
                } else {
                    replaceUrl = String.valueOf(successVideo);
                }
                if (!TextUtils.isEmpty(replaceUrl) && StringUtils.startsWith(replaceUrl, "http", false)) {
                    final CoverPlayer video_player = (CoverPlayer) itemViewHolder.getView(R.id.video_player);
                    if (video_player != null) {
                        video_player.setVisibility(0);
                        ImageView backButton = video_player.getBackButton();
                        if (backButton != null) {
                            backButton.setVisibility(8);
                        }
                        video_player.setPlayPosition(position);
                        View fullscreenButton = video_player.getFullscreenButton();
                        if (fullscreenButton != null) {
                            fullscreenButton.setOnClickListener(new ClickDispatcher3(video_player, 4, this));
                        }
                        // A new thumbnail view is created on every bind. Its image is the first
                        // URL split from pictureUrl, or pictureUrl itself when the split yields
                        // nothing. pictureUrl may be empty or non-http here, because the picture
                        // branch above can be skipped.
                        ImageView imageView = new ImageView(this.activity);
                        video_player.setThumbImageView(imageView);
                        String thumbUrl = (String) CollectionUtilsKt.firstOrNull(Router.splitUrls(pictureUrl));
                        if (thumbUrl == null) {
                            thumbUrl = pictureUrl;
                        }
                        ImageLoader.INSTANCE.loadNetworkImage(imageView, thumbUrl, 0, 0);
                        video_player.setUp(replaceUrl, false, null, PlayerHeaders.create(true), "");
                        itemViewHolder.setOnClickListener(R.id.btn_save, new SaveVideoClickListener(this, 6, aOrdersBean));
                    }
                } else {
                    // Without a usable video URL the player is GONE (8), so a reused row never
                    // shows an earlier video.
                    View videoView = (View) itemViewHolder.getView(R.id.video_player);
                    if (videoView != null) {
                        videoView.setVisibility(8);
                    }
                }
            }
        }
    }
}
