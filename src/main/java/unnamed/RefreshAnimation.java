/*
 * An Animation that applies no transformation itself: each frame forwards its interpolated time to
 * the SwipeRefreshLayout's setAnimationProgress.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshAnimation extends Animation {

  public final SwipeRefreshLayout swipeRefreshLayout;

  public RefreshAnimation(SwipeRefreshLayout swipeRefreshLayout) {
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public final void applyTransformation(float f9, Transformation transformation) {
    this.swipeRefreshLayout.setAnimationProgress(f9);
  }
}
