/*
 * Shared video manager with static helpers for full-screen state and playback control. Full-screen
 * is detected by finding a view with id full_id inside the hosting activity's content view. The
 * playback helpers go through the lazily created instance and notify its listener only when one is
 * set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import f4bzgksh10.onci.q6l5agx.R;

public final class StatsHelper extends VideoManagerBase {
    @SuppressLint("StaticFieldLeak")
    public static StatsHelper sInstance;

    /**
     * The media handler is bound to the main looper, while the plain Handler uses the looper of
     * whichever thread builds the instance.
     */
    public StatsHelper() {
        this.mediaHandler = new VideoManagerBase.MediaHandler(Looper.getMainLooper());
        this.mainThreadHandler = new Handler();
    }

    public static boolean exitFullScreen(Context context) {
        // Without a full-screen view nothing happens and false is returned; otherwise the
        // navigation keys are hidden and the last listener is told to leave full screen.
        if (((ViewGroup)CommonUtil.scanForActivity((Context)context).findViewById(android.R.id.content)).findViewById(R.id.full_id) != null) {
            CommonUtil.hideNavKey((Context)context);
            if (StatsHelper.getInstance().lastListener() != null) {
                StatsHelper.getInstance().lastListener().onBackFullscreen();
            }
            return true;
        }
        return false;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized StatsHelper getInstance() {
        if (sInstance == null) {
            sInstance = new StatsHelper();
        }
        return sInstance;
    }

    public static boolean isFullScreen(Activity activity) {
        View view = ((ViewGroup)CommonUtil.scanForActivity((Activity)activity).findViewById(android.R.id.content)).findViewById(R.id.full_id);
        return (view != null ? (GSYVideoPlayer) view : null) != null;
    }

    public static void pauseVideo() {
        if (StatsHelper.getInstance().listener() != null) {
            StatsHelper.getInstance().listener().onVideoPause();
        }
    }

    public static void releaseVideo() {
        if (StatsHelper.getInstance().listener() != null) {
            StatsHelper.getInstance().listener().onCompletion();
        }
        StatsHelper.getInstance().releaseMediaPlayer();
    }
}
