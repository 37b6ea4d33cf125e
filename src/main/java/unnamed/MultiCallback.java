/*
 * Serves two unrelated callbacks from one object: it loads a banner item's picture into its view,
 * and tunes renderer setup when an Exo-backed player finishes initializing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.Banner;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.stx.xhb.xbanner.XBanner;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import kotlin.jvm.internal.Intrinsics;

public final class MultiCallback implements IPlayerInitSuccessListener, XBanner.XBannerAdapter {
    public final int type;

    @Override
    public final void loadBanner(XBanner banner, Object obj, View view, int i) {
        Intrinsics.checkNotNullParameter(obj, "model");
        ImageLoader.INSTANCE.load((ImageView) view, ((Banner) obj).getPic());
    }

    @Override
    public final void onPlayerInitSuccess(IMediaPlayer player, GSYModel model) {
        // Only the Exo-based player takes a renderer factory here; other player types are left
        // untouched.
        if (player instanceof IjkExo2MediaPlayer) {
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(BaseApplication.appContext);
            defaultRenderersFactory.setEnableDecoderFallback(true);
            // Decoder fallback lets another decoder be tried if the first fails to initialize, and
            // mode 2 makes Media3 prefer extension renderers over built-in ones.
            defaultRenderersFactory.setExtensionRendererMode(2);
            ((IjkExo2MediaPlayer) player).setRendererFactory(defaultRenderersFactory);
        }
    }

    public MultiCallback(int i) {
        this.type = i;
    }
}
