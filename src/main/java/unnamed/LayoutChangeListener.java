/*
 * Layout-change listener with two behaviours chosen by kind. Kind 0 treats the target as a CameraX
 * PreviewView and reacts only to size changes. Any other kind treats the target as a
 * CarouselLayoutManager and reacts to any change of the view's bounds.
 */
package unnamed;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            // A pure move, such as left 0 to 10 with right 100 to 110, keeps the width at 100 and
            // triggers nothing in this case.
            case 0:
                PreviewView previewView = (PreviewView) this.target;
                int previewFlag = PreviewView.l;
                // only react when the size actually changed
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    previewView.a();
                    ThreadChecks.checkMainThread();
                    previewView.getDisplay();
                    previewView.getViewPort();
                    return;
                }
                return;
            default:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Unlike kind 0, a move counts here. Any edge change posts a DoneRunnable of kind
                // 14 to the view, so that work runs after the current layout pass returns.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new DoneRunnable(14, carouselLayoutManager));
                    return;
                }
                return;
        }
    }
}
