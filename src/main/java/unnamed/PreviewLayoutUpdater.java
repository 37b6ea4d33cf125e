package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view together with the layout params to apply to it.
 */
public final class PreviewLayoutUpdater {
    public final View view;
    public final ViewGroup.LayoutParams params;

    public PreviewLayoutUpdater(View view, ViewGroup.LayoutParams params) {
        this.view = view;
        this.params = params;
    }
}
