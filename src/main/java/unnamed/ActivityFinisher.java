/*
 * Listener that, on each event, passes the expanded controller activity given at construction to
 * that activity class's static zzg method.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

public final class ActivityFinisher extends CastApi.Listener {
    public final ExpandedControllerActivity activity;

    public ActivityFinisher(ExpandedControllerActivity expandedControllerActivity) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onEvent() {
        ExpandedControllerActivity.zzg(this.activity);
    }
}
