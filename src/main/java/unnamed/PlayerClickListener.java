/*
 * Click handler that pauses the owner's video player if one exists and is playing; otherwise the
 * click does nothing.
 */
package unnamed;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerHolder owner;

    public PlayerClickListener(PlayerHolder playerHolder) {
        this.owner = playerHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPlayer player = this.owner.getPlayer();
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
