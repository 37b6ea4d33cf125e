/*
 * Assigns transition names, entry by entry, to two parallel pairs of view and name lists for the
 * first count positions.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class SharedElementRunnable implements Runnable {
    public final int count;
    public final ArrayList views;
    public final ArrayList names;
    public final ArrayList targetViews;
    public final ArrayList targetNames;

    public SharedElementRunnable(int i, ArrayList views, ArrayList names, ArrayList targetViews, ArrayList targetNames) {
        count = i;
        this.views = views;
        this.names = names;
        this.targetViews = targetViews;
        this.targetNames = targetNames;
    }

    @Override
    public final void run() {
        // Each list must hold at least count entries of the expected type; with count 2, indexes 0
        // and 1 of all four lists are used and any extra entries are ignored.
        for(int i = 0; i < count; ++i) {
            WeakHashMap<View, ViewAnimation> weakHashMap = ViewCompatHelper.viewPropertyMap;
            ViewCompatHelper.TransitionNames.setTransitionName(((View)views.get(i)), ((String)names.get(i)));
            ViewCompatHelper.TransitionNames.setTransitionName(((View)targetViews.get(i)), ((String)targetNames.get(i)));
        }
    }
}
