/*
 * Toggles playback on click for whatever player the owner holds at that moment, doing nothing when
 * there is none or it has no media session.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayerHolder owner;

    @Override
    public final void onClick(View view) {
        ImageView button = (ImageView) view;
        VideoPlayer player = this.owner.getPlayer();
        if (player != null && player.hasMediaSession()) {
            player.togglePlayback();
        }
    }

    public PlayPauseClickListener(PlayerHolder playerHolder) {
        this.owner = playerHolder;
    }
}
