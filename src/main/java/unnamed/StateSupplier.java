/*
 * Deferred call that, when get runs, passes the stored state and value to one of
 * SimpleBasePlayer's static methods. Kind 0 casts the value to PlaybackParameters for J, and any
 * other kind casts it to Size for R.
 */
package unnamed;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Size;

public final class StateSupplier implements Factory2 {
    public final int kind;
    public final SimpleBasePlayer.State state;
    public final Object value;

    @Override // unnamed.Factory2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return SimpleBasePlayer.J(this.state, (PlaybackParameters) this.value);
            default:
                return SimpleBasePlayer.R(this.state, (Size) this.value);
        }
    }

    /**
     * The arguments come in the order state, value, kind, which differs from the order of the
     * field declarations.
     */
    public StateSupplier(SimpleBasePlayer.State state, Object obj, int i) {
        this.kind = i;
        this.state = state;
        this.value = obj;
    }
}
