/*
 * Watches a view's bounds and, only when they actually change, posts a task bound to the carousel
 * layout manager instead of acting inside the layout callback.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // True when all four edges are unchanged, so relayouts with identical bounds post nothing.
        boolean requiresRelayout = left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom;
        if (requiresRelayout) {
            return;
        }
        // Posted so it runs later on the UI thread, not during the current layout callback.
        view.post(new DoneRunnable(14, this.layoutManager));
    }
}
