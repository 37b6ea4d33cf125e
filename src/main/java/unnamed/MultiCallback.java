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
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.stx.xhb.xbanner.XBanner;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One object serves several single-method callback interfaces. Only apply reads type; every other
 * method behaves the same whatever type is.
 */
public final class MultiCallback implements FlagStore.Predicate, ListenerSet.Event, Consumer, DrmSessionManager.DrmSessionReference, EventStore.EventStoreListener, ViewAnimation.Updater, IPlayerInitSuccessListener, XBanner.c {
    public final int type;

    @Override
    public final void e(XBanner banner, Object obj, View view, int i) {
        // The model must be non-null and a Banner, and the view must be an ImageView. Any other
        // types throw ClassCastException.
        NullChecks.checkParameter(obj, "model");
        ImageLoader.INSTANCE.load((ImageView) view, ((Banner) obj).getPic());
    }

    @Override
    public final boolean test(FlagStore.Entry entry) {
        return entry.flag;
    }

    @Override
    public final Object apply(Object obj) {
        Long l = null;
        int i = this.type;
        // For type 5, this returns the first column of the next row as a Long, or null when no row
        // is left. Any other type returns only whether a row was available.
        if (i == 5) {
            Cursor cursor = (Cursor) obj;
            EventKeyValue eventKeyValue = EventStore.EmptyKey;
            if (cursor.moveToNext()) {
                l = Long.valueOf(cursor.getLong(0));
            }
            return l;
        }
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animated value must be a Float, or the cast throws.
        view.setAlpha((Float) animatedValue);
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final void onPlayerInitSuccess(IMediaPlayer player, PlayerModel model) {
        // Only IjkExo2MediaPlayer receives the renderer factory; other players are left as they
        // are.
        if (player instanceof IjkExo2MediaPlayer) {
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(BaseApplication.appContext);
            // Decoder fallback lets ExoPlayer try another decoder when the first one fails to
            // initialise.
            defaultRenderersFactory.setEnableDecoderFallback(true);
            // Mode 2 is ExoPlayer's EXTENSION_RENDERER_MODE_PREFER, so extension renderers are
            // tried before the built-in ones.
            defaultRenderersFactory.setExtensionRendererMode(2);
            ((IjkExo2MediaPlayer) player).setRendererFactory(defaultRenderersFactory);
        }
    }

    @Override
    public final void release() {
        DrmCallbacks.onRelease();
    }

    public MultiCallback(int i) {
        this.type = i;
    }
}
