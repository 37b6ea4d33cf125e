/*
 * Page transform for wi that turns a view about its vertical centre line: b resets rotation to
 * zero, c rotates by f times 90 degrees about the right edge and d about the left edge.
 */
package unnamed;

import android.view.View;

public final class FlipPageTransformer extends wi {
    @Override
    public final void b(View view) {
        view.setPivotX(view.getMeasuredWidth());
        view.setPivotY(view.getMeasuredHeight() * 0.5f);
        view.setRotationY(0.0f);
    }

    @Override
    public final void c(View view, float f) {
        view.setPivotX(view.getMeasuredWidth());
        view.setPivotY(view.getMeasuredHeight() * 0.5f);
        // For example f = -0.5 gives -45 degrees and f = 1 gives 90 degrees.
        view.setRotationY(f * 90.0f);
    }

    @Override
    public final void d(View view, float f) {
        view.setPivotX(0.0f);
        view.setPivotY(view.getMeasuredHeight() * 0.5f);
        view.setRotationY(f * 90.0f);
    }
}
