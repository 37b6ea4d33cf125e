/*
 * Base for full-screen dialog fragments whose subclasses supply the layout, theme, cancel policy
 * and window tweaks. onCreateDialog inflates the layout into mRootView and builds the Dialog
 * around it, and onStart stretches the window to fill the screen. findViewById and dismiss both
 * work through mRootView, so they depend on onCreateDialog having run first.
 */
package com.ralrenia.cache.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    public abstract int getLayoutId();

    public abstract int getDialogStyle();

    public abstract boolean canCancel();

    public abstract void setWindowAttributes(Window window);

    @Override
    public int getTheme() {
        // DialogFragment reads getTheme() when it builds the dialog, so the subclass style is
        // applied without calling setStyle.
        return getDialogStyle();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = requireContext();

        // Create root view
        mRootView = getLayoutInflater().inflate(getLayoutId(), null, false);

        // Create Dialog
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // Returning true consumes the back key, so when canCancel() is false back presses never
        // reach the dialog's cancel handling; otherwise the key passes through.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> { // Intercept back button
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return !canCancel();
            }
            return false;
        });

        Window window = dialog.getWindow();
        if (window != null) {
            // Remove padding
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        // window may be null here, so implementations must accept a null argument.
        setWindowAttributes(window);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set width and height to match parent
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // This runs after super.onStart() has shown the dialog, so the full-screen size is
                // applied to the displayed window.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // Don't show again if already added
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {

        // Find View
        if (mRootView != null) {
            // The cast is unchecked, so a wrong type argument fails only where the result is used;
            // before onCreateDialog this returns null.
            return (T) mRootView.findViewById(id);
        }

        return null;
    }

    @Override
    public void dismiss() {

        // Hide keyboard before dismissing dialog
        KeyboardUtils.hideSoftInput(mRootView);
        super.dismiss();
    }
}
