/*
 * A touch listener that consumes every touch on the view it is attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int i = SearchView.D;
        // Returning true marks the event as handled, so the view's own onTouchEvent never receives
        // it.
        return true;
    }

}
