/*
 * Listens to global layouts of a window managed by an ImmersionBar and adjusts bottom padding when
 * the visible frame shrinks. The constructor picks the view to pad and saves its original padding.
 * onGlobalLayout measures the space below the visible frame and compares it with a per-orientation
 * threshold from KeyboardHeight.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

// Pads the content view by the soft keyboard height so that it stays visible above the keyboard
public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final Window window;

  public final ImmersionBar bar;

  public final View decorView;

  public View contentView;

  public final View paddingView;

  public int lastKeyboardHeight;

  public int paddingLeft = 0;

  public int paddingTop = 0;

  public int paddingRight = 0;

  public int paddingBottom = 0;

  public boolean keyboardVisible;

  public KeyboardPaddingListener(ImmersionBar immersionBar) {
    this.bar = immersionBar;
    Window window = immersionBar.d;
    this.window = window;
    View decorView = window.getDecorView();
    this.decorView = decorView;
    FrameLayout frameLayout = (FrameLayout) decorView.findViewById(android.R.id.content);
    View view = frameLayout;
    // With the bar's i flag set, the view comes from the Fragment in b, or else from the platform
    // Fragment in c. Otherwise it is the content frame's first child, unwrapped one level when
    // that child is a DrawerLayout.
    if (immersionBar.i) {
      Fragment supportFragment = immersionBar.b;
      if (supportFragment != null) {
        this.contentView = supportFragment.getView();
      } else {
        android.app.Fragment fragment = immersionBar.c;
        if (fragment != null) {
          this.contentView = fragment.getView();
        }
      }
    } else {
      View childAt = frameLayout.getChildAt(0);
      this.contentView = childAt;
      if (childAt != null && (childAt instanceof DrawerLayout)) {
        this.contentView = ((DrawerLayout) childAt).getChildAt(0);
      }
    }
    View view2 = this.contentView;
    // Saved so that the padding set later keeps the view's own left, top and right values and adds
    // to its bottom.
    if (view2 != null) {
      this.paddingLeft = view2.getPaddingLeft();
      this.paddingTop = this.contentView.getPaddingTop();
      this.paddingRight = this.contentView.getPaddingRight();
      this.paddingBottom = this.contentView.getPaddingBottom();
    }
    View view3 = this.contentView;
    // Falls back to the content frame when no view was found.
    this.paddingView = view3 != null ? view3 : view;
  }

  @Override
  public final void onGlobalLayout() {
    int iHeight;
    ImmersionBar immersionBar = this.bar;
    if (immersionBar == null) {
      return;
    }
    ViewProps viewProps = immersionBar.k;
    // Acts only while viewProps is set and its animating flag is on. The KeyboardHeight is created
    // once and cached on the bar.
    if (viewProps != null && viewProps.animating) {
      if (immersionBar.l == null) {
        immersionBar.l = new KeyboardHeight(immersionBar.a_4);
      }
      KeyboardHeight keyboardHeight = immersionBar.l;
      if (keyboardHeight.isPortrait()) {
        iHeight = keyboardHeight.portraitHeight;
      } else {
        iHeight = keyboardHeight.landscapeHeight;
      }
      Rect rect = new Rect();
      this.decorView.getWindowVisibleDisplayFrame(rect);
      View view = this.paddingView;
      // This is the space hidden below the visible frame. An unchanged value is ignored, so
      // padding is not reapplied on every layout.
      int height = view.getHeight() - rect.bottom;
      if (height != this.lastKeyboardHeight) {
        this.lastKeyboardHeight = height;
        boolean z8 = false;
        boolean hasNavigationBar = ImmersionBar.b(this.window.getDecorView().findViewById(android.R.id.content));
        if (!hasNavigationBar) {
          if (this.contentView != null) {
            // Example with threshold 100 and original bottom padding 16: a height of 700 gives
            // bottom padding 716, and a height of 50 gives 0.
            if (viewProps.addExtraHeight) {
              height += keyboardHeight.extraHeight;
            }
            int bottom = 0;
            if (height > iHeight) {
              bottom = height + this.paddingBottom;
              z8 = true;
            }
            view.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, bottom);
          } else {
            int i9 = immersionBar.v;
            int i10 = height - iHeight;
            // Here the bottom padding becomes the whole height once it exceeds twice the threshold
            // (for example 700 with threshold 100). Otherwise the bar's v value is used.
            if (i10 > iHeight) {
              i9 = iHeight + i10;
              z8 = true;
            }
            view.setPadding(immersionBar.s, immersionBar.t, immersionBar.u, i9);
          }
        } else {
          z8 = height - iHeight > iHeight;
        }
        // The bar's m is called only when no large keyboard was detected and viewProps.layer is
        // not 4.
        if (!z8 && viewProps.layer != 4) {
          immersionBar.m();
        }
      }
    }
  }
}
