/*
 * Adapts an AppCompat decor layout to incoming window insets, then passes the possibly altered
 * insets to the view. While the margin view in delegate.v is shown, its top, left and right
 * margins follow the insets, after the optional reflective insets method has adjusted them. A
 * guard view kept in delegate.D is created or resized to cover that top margin and is tinted by
 * the light-status-bar flag. When the margin view is hidden, its top margin is reset and the guard
 * is hidden. The two Rects stored in j0 and k0 are created once and reused on later calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.yalantis.ucrop.R;

import java.lang.reflect.Method;
import androidx.core.content.ContextCompat;

public final class DecorWindowInsetsListener implements InsetsListener {
    public final AppCompatDelegateImpl delegate;

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(final View view, final WindowInsetsHolder insets) {
        // Kept so the insets are rebuilt at the end only when the top value actually changed.
        final int originalTop = insets.getTop();
        final AppCompatDelegateImpl delegate = this.delegate;
        int newTop = insets.getTop();
        final View marginView = delegate.v;
        int showStatusGuard;
        if (marginView != null && marginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.v.getLayoutParams();
            int marginsChanged;
            if (delegate.v.isShown()) {
                // Both Rects are allocated together, so checking j0 alone is enough.
                if (delegate.j0 == null) {
                    delegate.j0 = new Rect();
                    delegate.k0 = new Rect();
                }
                final Rect insetsRect = delegate.j0;
                final Rect outRect = delegate.k0;
                // The Rect is handed to the reflective call, which can rewrite it in place. Its
                // top, left and right afterwards become the margins. When the method is null or
                // the call fails, the raw insets are used.
                insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                final ViewGroup decorGroup = delegate.B;
                final Method method = ViewReflection.insetsMethod;
                if (method != null) {
                    try {
                        method.invoke(decorGroup, insetsRect, outRect);
                    }
                    catch (Exception ex) {
                        // reflection failures are ignored
                    }
                }
                final int top = insetsRect.top;
                final int left = insetsRect.left;
                final int right = insetsRect.right;
                // The root insets give the guard's side margins, or 0 on both sides when there are
                // none.
                final WindowInsetsHolder rootInsets = ViewHelper.getRootInsets(delegate.B);
                int systemWindowInsetLeft2;
                if (rootInsets == null) {
                    systemWindowInsetLeft2 = 0;
                }
                else {
                    systemWindowInsetLeft2 = rootInsets.getLeft();
                }
                int systemWindowInsetRight2;
                if (rootInsets == null) {
                    systemWindowInsetRight2 = 0;
                }
                else {
                    systemWindowInsetRight2 = rootInsets.getRight();
                }
                // Changes are only flagged when a margin differs, so setLayoutParams and the
                // layout pass it triggers are skipped on repeated identical insets.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = 1;
                }
                else {
                    marginsChanged = 0;
                }
                final Context context = delegate.k;
                // The guard is created once, on the first positive top margin. It starts GONE (8)
                // and gets match_parent width (-1), the top margin as its height, and gravity 51,
                // which is Gravity.TOP (48) | Gravity.LEFT (3). It is appended at the end of the
                // child list.
                if (top > 0 && delegate.D == null) {
                    (delegate.D = new View(context)).setVisibility(8);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = systemWindowInsetLeft2;
                    layoutParams.rightMargin = systemWindowInsetRight2;
                    delegate.B.addView(delegate.D, -1, layoutParams);
                }
                else {
                    // An existing guard is resized on every pass, even when top is 0, so its
                    // height follows the margin down to 0.
                    final View statusGuard = delegate.D;
                    if (statusGuard != null) {
                        final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) statusGuard.getLayoutParams();
                        final int topMargin = marginLayoutParams.topMargin;
                        if (marginLayoutParams2.height != topMargin || marginLayoutParams2.leftMargin != systemWindowInsetLeft2 || marginLayoutParams2.rightMargin != systemWindowInsetRight2) {
                            marginLayoutParams2.height = topMargin;
                            marginLayoutParams2.leftMargin = systemWindowInsetLeft2;
                            marginLayoutParams2.rightMargin = systemWindowInsetRight2;
                            delegate.D.setLayoutParams(marginLayoutParams2);
                        }
                    }
                }
                final View guard = delegate.D;
                if (guard != null) {
                    showStatusGuard = 1;
                }
                else {
                    showStatusGuard = 0;
                }
                // A visibility other than 0 (VISIBLE) means the guard is still hidden. The tint is
                // therefore applied only before the guard is shown at the end of this method, and
                // not recomputed while it stays visible.
                if (showStatusGuard != 0 && guard.getVisibility() != 0) {
                    final View guardView = delegate.D;
                    // 0x2000 marks a light status bar
                    int lightStatusBar;
                    if ((ViewHelper.UiFlags.get(guardView) & 0x2000) != 0x0) {
                        lightStatusBar = 1;
                    }
                    else {
                        lightStatusBar = 0;
                    }
                    int colorRes;
                    if (lightStatusBar != 0) {
                        colorRes = R.color.abc_decor_view_status_guard_light;
                    }
                    else {
                        colorRes = R.color.abc_decor_view_status_guard;
                    }
                    guardView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
                }
                // Unless delegate.I is set, the top inset is consumed whenever a guard exists, so
                // the child views do not pad for it again.
                if (!delegate.I && showStatusGuard != 0) {
                    newTop = 0;
                }
            }
            else {
                // Only the top margin is reset for a hidden view; the side margins keep their last
                // values.
                if (marginLayoutParams.topMargin != 0) {
                    marginLayoutParams.topMargin = 0;
                    marginsChanged = 1;
                }
                else {
                    marginsChanged = 0;
                }
                showStatusGuard = 0;
            }
            if (marginsChanged != 0) {
                delegate.v.setLayoutParams(marginLayoutParams);
            }
        }
        else {
            showStatusGuard = 0;
        }
        final View statusGuardView = delegate.D;
        if (statusGuardView != null) {
            // A value of 8 hides the guard (GONE) and 0 shows it (VISIBLE).
            statusGuardView.setVisibility(showStatusGuard == 0 ? 8 : 0);
        }
        // For example, an original top of 63, with a guard present and delegate.I false, goes on
        // with a top of 0; left, right and bottom are kept.
        return ViewHelper.dispatchInsets(view, originalTop != newTop ? insets.replaceInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom()) : insets);
    }

    public DecorWindowInsetsListener(final AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }
}
