// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils), which no registry here serves: only what the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity with the device while enabled; isLand is 0 for portrait, 1 for landscape and
 * 2 for reverse landscape.
 */
public class OrientationUtils {
    private final Activity activity;
    private OrientationEventListener orientationEventListener;
    private int isLand;
    private boolean enable = true;
    private boolean isPause;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                resolveSensor(rotation);
            }
        };
        orientationEventListener.enable();
    }

    private void resolveSensor(int rotation) {
        if (!enable || isPause || rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        if (rotation <= 30 || rotation >= 330) {
            if (isLand != 0) {
                setLand(0);
            }
        } else if (rotation >= 230 && rotation <= 310) {
            if (isLand != 1) {
                setLand(1);
            }
        } else if (rotation > 30 && rotation < 95) {
            if (isLand != 2) {
                setLand(2);
            }
        }
    }

    private void setLand(int land) {
        isLand = land;
        if (land == 1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (land == 2) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void resolveByClick() {
        setLand(isLand == 0 ? 1 : 0);
    }

    public void backToProtVideo() {
        if (isLand > 0) {
            setLand(0);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (orientationEventListener != null) {
            if (enable) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        }
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }
}
