/*
 * Adapter for template items. Content type 1 binds an inline CoverPlayer with a thumbnail and a
 * stream URL, while any other type shows its picture and handles clicks. TemplateTypeDelegate
 * picks each row's layout from the content type. playingPosition starts at -1.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.player.CoverPlayer;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateVideoAdapter extends AIGiftListAdapter {

    public final Activity activity;
    public int playingPosition;

    public TemplateVideoAdapter(Activity activity) {
        super(activity, null, R.layout.ai_item_video_temp);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // The delegate makes type 2 rows and the other rows inflate different layouts.
        this.itemTypeProvider = new TemplateTypeDelegate();
        this.playingPosition = -1;
    }

    @Override // unnamed.AIGiftListAdapter
    public final void convert(ItemViewHolder holder, Object data, int i) {
        String url;
        AITemplateBean item = (AITemplateBean) data;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Items other than type 1 show only an image, and their click goes to
        // ClickDispatchListener with the constant 3.
        if (item.getContentType() != 1) {
            holder.setImage(R.id.iv_icon, R.drawable.default_image_oval, 0, item.getPic());
            holder.setItemClickListener(new ClickDispatchListener(this, 3, item));
            return;
        }
        View view = holder.getView(R.id.video_player);
        Intrinsics.checkNotNullExpressionValue(view, "holder.getView(R.id.video_player)");
        CoverPlayer videoPlayer = (CoverPlayer) view;
        // Visibility 0 is VISIBLE and 8 is GONE, so the player is shown while its back and
        // fullscreen buttons are hidden.
        videoPlayer.setVisibility(0);
        ImageView backButton = videoPlayer.getBackButton();
        if (backButton != null) {
            backButton.setVisibility(8);
        }
        ImageView fullscreenButton = videoPlayer.getFullscreenButton();
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(8);
        }
        // Tags the player with this row's adapter position.
        videoPlayer.setPlayPosition(i);
        // A new thumbnail ImageView is made on each bind and filled from the picture URL.
        ImageView imageView = new ImageView(this.activity);
        videoPlayer.setThumbImageView(imageView);
        ImageLoader.INSTANCE.loadNetworkImage(imageView, item.getPictureUrl(), 0, 0);
        String videoPlayUrl = item.getVideoPlayUrl();
        String primaryHost = DnsHostManager.getPrimaryHost();
        String secondaryHost = DnsHostManager.getSecondaryHost();
        // The host is rewritten only when both hosts are non-empty. Otherwise the URL is used as
        // it is, and String.valueOf turns a null URL into the text "null". With both hosts set, a
        // null URL becomes an empty string.
        if (TextUtils.isEmpty(primaryHost) || TextUtils.isEmpty(secondaryHost)) {
            url = String.valueOf(videoPlayUrl);
        } else {
            url = videoPlayUrl != null ? StringUtils.replaceHost(videoPlayUrl, primaryHost, secondaryHost) : "";
        }
        // Request headers come from ListUtils.buildHeaders(true).
        videoPlayer.setUp(url, true, null, ListUtils.buildHeaders(true), "");
    }
}
