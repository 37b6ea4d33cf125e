/*
 * Delivers one player state to each listener through one of five static SimpleBasePlayer helpers,
 * picked by the type given at construction.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int type;
    public final SimpleBasePlayer.State state;

    @Override
    public final void invoke(Object obj) {
        // Types 0 to 3 each select one helper; any other value, including negatives, takes the
        // default one. The same state object is passed to every listener.
        switch (this.type) {
            case 0:
                SimpleBasePlayer.z(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.F(this.state, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.x(this.state, (Player.Listener) obj);
                return;
            case 3:
                SimpleBasePlayer.j(this.state, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.O(this.state, (Player.Listener) obj);
                return;
        }
    }

    public PlayerStateEvent(SimpleBasePlayer.State state, int i) {
        this.type = i;
        this.state = state;
    }
}
