/*
 * Player callback for one item of a short-video list. On a play error it first asks
 * CdnLinePlaybackRetry to resume the player. Only if that returns false does it look up the item
 * at position in the fragment's adapter and report the error with Analytics.track. When playback
 * is prepared it passes the item's video id to Logger2.put.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.cdnline.CdnLinePlaybackRetry;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.ui.widget.CustomGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ShortVideoPlayListener extends GSYSampleCallBack {
    public final ShortVideoFragment fragment;
    public final CustomGSYVideoPlayer player;
    /**
     * Adapter position of the item this player shows, used for every item lookup.
     */
    public final int position;

    public ShortVideoPlayListener(ShortVideoFragment shortVideoFragment, int i, CustomGSYVideoPlayer customGSYVideoPlayer) {
        this.fragment = shortVideoFragment;
        this.position = i;
        this.player = customGSYVideoPlayer;
    }

    @Override
    public final void onPlayError(String str, Object... objArr) {
        // A true result ends handling here, so no error is tracked.
        if (CdnLinePlaybackRetry.INSTANCE.tryResume(this.player)) {
            return;
        }
        Arrays.copyOf(objArr, objArr.length);
        String str2 = null;
        BaseQuickAdapter shortVideoAdapter = this.fragment.adapter;
        // Both lookups tolerate a missing adapter or item and leave the path and name null in the
        // tracked event.
        ShortVideoBean shortVideoBean = shortVideoAdapter != null ? (ShortVideoBean) shortVideoAdapter.getItem(this.position) : null;
        BaseQuickAdapter shortVideoAdapter2 = this.fragment.adapter;
        ShortVideoBean shortVideoBean2;
        if (shortVideoAdapter2 != null && (shortVideoBean2 = (ShortVideoBean) shortVideoAdapter2.getItem(this.position)) != null) {
            str2 = shortVideoBean2.getVideo_name();
        }
        // The event carries the video path, the video name and an empty string.
        Analytics.track("key_short_play_error", shortVideoBean != null ? shortVideoBean.getVideo_path() : null, str2, "");
    }

    @Override
    public final void onPrepared(String str, Object... objArr) {
        ShortVideoBean shortVideoBean;
        // A null url throws here, before any lookup.
        Intrinsics.checkNotNullParameter(str, "url");
        BaseQuickAdapter shortVideoAdapter = this.fragment.adapter;
        String str2 = null;
        if (shortVideoAdapter != null && (shortVideoBean = (ShortVideoBean) shortVideoAdapter.getItem(this.position)) != null) {
            str2 = shortVideoBean.getVideo_id();
        }
        // With no adapter or no item, null is passed as the id.
        Logger2.put(str2, "video_last_page");
    }
}
