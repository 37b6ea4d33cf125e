package unnamed;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Starts a template's video once its page has settled.
 */
public final class PlayRunnable implements Runnable {
    public final int kind;
    public final StandardGSYVideoPlayer player;

    public PlayRunnable(int kind, StandardGSYVideoPlayer player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void run() {
        player.startPlayLogic();
    }
}
