/*
 * Builds and styles a dialog for subclasses. The constructor collects settings from overridable
 * getters and subclass type checks into a DialogParams, then inflates the layout through a
 * DialogViewHelper and applies any preset texts and click listeners. It then sets the window's
 * gravity, animation, size, background and dim, and styles the system bars with ImmersionBar.
 * Because the getters run inside the superclass constructor, their results must not depend on a
 * subclass's own instance fields. The instance registers itself as the dismiss listener, so it can
 * release the bar styling before the optional dismissListener runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialog implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final boolean cancelable;
    public final boolean canceledOnTouchOutside;
    /**
     * Created once in the constructor; showDialog, dismissDialog and findViewById all go through
     * it.
     */
    public final CommonDialog dialog;
    /**
     * Optional; it is called after the bar styling has been released on dismiss.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /** The content layout, by either name the subclasses give it. */
    public int getLayoutRes() { return 0; }
    public int getLayoutId() { return 0; }
    /** The window background drawable, by any of the names the subclasses give it; 0 for none. */
    public int getBackgroundRes() { return 0; }
    public int getBackgroundResId() { return 0; }
    public int getIconRes() { return 0; }
    /**
     * Supplies params.layoutId: getLayoutId() if it is non-zero, otherwise getLayoutRes().
     */
    public int getThemeRes() { return getLayoutId() != 0 ? getLayoutId() : getLayoutRes(); }
    /**
     * Returns the first non-zero of the three getters, or 0 when all are 0.
     */
    private int backgroundRes() {
        return getBackgroundRes() != 0 ? getBackgroundRes() : getBackgroundResId() != 0 ? getBackgroundResId() : getIconRes();
    }
    public boolean isDimEnabled() { return !(this instanceof UndimmedDialog); }
    /**
     * Only PaymentDialog returns false; the constructor uses this result for
     * params.canceledOnTouchOutside.
     */
    public boolean isWindowAnimated() { return !(this instanceof PaymentDialog); }
    public int getWidth() { return 0; }
    /**
     * This ratio multiplies the window width below, unless the width is WRAP_CONTENT.
     */
    public float getWidthRatio() { return 0.85f; }

    public BaseDialog(Activity activity, boolean cancelable, boolean canceledOnTouchOutside) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;

        DialogParams params = new DialogParams(activity);
        params.layoutId = getThemeRes();
        params.hasBackground = false;
        params.dimEnabled = isDimEnabled();
        // Only LockedDialog subclasses become non-cancelable. The cancelable constructor argument
        // is stored in a field and is not used here.
        params.cancelable = !(this instanceof LockedDialog);
        params.canceledOnTouchOutside = isWindowAnimated();
        params.widthRatio = getWidthRatio();

        // A non-zero getWidth() replaces the default width before the ratio is applied.
        if (getWidth() != 0) {
            params.width = getWidth();
        }
        // An AiGiftDialog gets ratio 1 and full width and height, so the sizing below ends at
        // MATCH_PARENT in both directions.
        if (this instanceof AiGiftDialog) {
            params.widthRatio = 1f;
            params.matchParentWidth = true;
        }
        if (this instanceof AiGiftDialog) {
            params.matchParentHeight = true;
            params.height = -1;
        }
        // The background drawable id. Zero, or a drawable that resolves to
        // null, leaves hasBackground false.
        if (backgroundRes() != 0) {
            Drawable bg = activity.getDrawable(backgroundRes());
            if (bg != null) {
                params.hasBackground = true;
                params.background = bg;
            }
        }

        CommonDialog dialog = new CommonDialog(activity);
        // If no layout id comes from the getters, no view helper is created, and the check that
        // follows throws.
        if (params.layoutId != 0) {
            dialog.viewHelper = new DialogViewHelper(dialog.getContext(), params.layoutId);
        }

        if (dialog.viewHelper == null) {
            throw new IllegalArgumentException("请调用setContentView方法设置布局");
        }

        dialog.setContentView(dialog.viewHelper.contentView);

        SparseArray<CharSequence> texts = params.texts;
        int textSize = texts.size();
        for (int i = 0; i < textSize; i++) {
            int id = texts.keyAt(i);
            CharSequence text = texts.valueAt(i);
            TextView view = (TextView) dialog.viewHelper.getView(id);
            if (view != null) {
                // TextUtils.isEmpty also treats null as empty, so null or empty text clears the
                // view. Ids that have no view are skipped.
                if (TextUtils.isEmpty(text)) {
                    view.setText("");
                } else {
                    view.setText(text);
                }
            }
        }
        SparseArray<View.OnClickListener> clicks = params.clickListeners;
        int clickSize = clicks.size();
        for (int i = 0; i < clickSize; i++) {
            int id = clicks.keyAt(i);
            View.OnClickListener listener = clicks.valueAt(i);
            View view = dialog.viewHelper.getView(id);
            // A listener is bound only when both the view and the listener exist.
            if (view != null && listener != null) {
                view.setOnClickListener(listener);
            }
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Let the dialog take focus and show the soft keyboard
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            );
        }
        window.setGravity(params.gravity);

        if (params.animationStyle != 0) {
            window.setWindowAnimations(params.animationStyle);
        }

        WindowManager.LayoutParams windowParams = window.getAttributes();
        // For example, width 1000 and ratio 0.85 give (int) 850.0 = 850.
        windowParams.width = params.width != WindowManager.LayoutParams.WRAP_CONTENT
                ? (int) (params.width * params.widthRatio)
                : params.width;
        windowParams.height = params.height;
        if (params.matchParentWidth) {
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (params.matchParentHeight) {
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        window.setAttributes(windowParams);

        // A rounded GradientDrawable is built only when hasBackground is set but no drawable was
        // supplied.
        if (params.hasBackground) {
            Drawable background = params.background;
            if (background == null) {
                GradientDrawable gd = new GradientDrawable();
                Context context = dialog.getContext();
                // Converts dp to px with rounding; radius 8 at density 2.75 gives (int) (22 + 0.5)
                // = 22.
                int radius = (int) (params.cornerRadius * context.getResources().getDisplayMetrics().density + 0.5F);
                gd.setCornerRadii(new float[]{
                     radius, radius, radius, radius, radius, radius, radius, radius
                });
                gd.setColor(params.backgroundColor);
                background = gd;
            }
            window.setBackgroundDrawable(background);
        }
        if (!params.dimEnabled) {
            window.setDimAmount(0f);
        }

        dialog.setCancelable(params.cancelable);
        dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnKeyListener(null);
        this.dialog = dialog;

        if (activity != null) {
            ImmersionBar controller = ImmersionBar.with(activity, this.dialog);
            // Dark navigation icons and dark status font are used unless
            // AppConfig.isAllowedChannel() returns true.
            controller.navigationBarDarkIcon(!AppConfig.isAllowedChannel());
            controller.hideBar(BarHide.FLAG_SHOW_BAR);
            controller.navigationBarColor(R.color.page_bg);
            controller.statusBarDarkFont(!AppConfig.isAllowedChannel());
            controller.init();
        } else {
            throw new NullPointerException("activity is null");
        }
        this.dialog.setOnDismissListener(this);
    }

    /**
     * Bit 2 of mask forces cancelable to false; canceledOnTouchOutside is always passed as false.
     */
    public BaseDialog(Activity activity, boolean cancelable, int mask) {
        this(activity, (mask & 2) != 0 ? false : cancelable, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Releases the ImmersionBar state that the constructor bound to this dialog, then forwards
        // the event.
        if (activity != null && this.dialog != null) {
            ImmersionBar.destroy(activity, this.dialog);
        }
        var listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss(dialogInterface);
        }
    }

    public final void showDialog() {
        CommonDialog currentDialog = this.dialog;
        // Calling this again while the dialog is showing does nothing.
        if (!currentDialog.isShowing()) {
            currentDialog.show();
        }
    }

    public final void dismissDialog() {
        CommonDialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    public final <V extends View> V findViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (V) this.dialog.findViewById(id);
    }
}
