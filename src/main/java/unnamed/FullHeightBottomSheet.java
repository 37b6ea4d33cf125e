/*
 * Bottom sheet dialog fragment that stretches its sheet to the full screen height, opens it
 * expanded, and dismisses itself once the sheet collapses. onStart finds the sheet frame, sets its
 * height and peek height to the screen height, and then attaches a state callback. The callback
 * field keeps the previously attached callback, so it can be detached before a new one is added.
 * show removes this fragment in its own transaction before showing it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import f4bzgksh10.onci.q6l5agx.R;

public class FullHeightBottomSheet extends BottomSheetDialogFragment {
    public FrameLayout additionalContainer;
    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;

    @Override
    public final void onStart() {
        super.onStart();
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        this.additionalContainer = frameLayout;
        if (frameLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.additionalContainer.getLayoutParams();
            // The display height in pixels makes the sheet cover the whole screen.
            layoutParams.height = getScreenHeight();
            // Colour 0 is fully transparent, so only the content's own background shows.
            this.additionalContainer.setBackgroundColor(0);
            this.additionalContainer.setLayoutParams(layoutParams);
            this.bottomSheetBehavior = BottomSheetBehavior.from(this.additionalContainer);
            this.bottomSheetBehavior.setPeekHeight(getScreenHeight());
            // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than at its
            // peek height.
            this.bottomSheetBehavior.setState(3);
        }
        BottomSheetBehavior<FrameLayout> behavior = this.bottomSheetBehavior;
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onSlide(View view, float offset) {
            }

            @Override
            public final void onStateChanged(View view, int i) {
                // state 4: the sheet was collapsed
                if (i == 4) {
                    FullHeightBottomSheet.this.dismiss();
                }
            }
        };
        // This detaches the callback added by an earlier onStart, so repeated starts leave exactly
        // one callback on the behaviour.
        if (this.sheetCallback != null) {
            behavior.removeBottomSheetCallback(this.sheetCallback);
        }
        this.sheetCallback = callback;
        behavior.addBottomSheetCallback(callback);
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is removed in a committed transaction before super.show adds it again;
            // any exception is printed and swallowed, so a failed show is silent to the caller.
            transaction.remove(this);
            transaction.commit();
            super.show(fragmentManager, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, here combined with the bottomDialog theme.
        setStyle(0, R.style.bottomDialog);
        setCancelable(true);
    }

    /**
     * Read from the current display metrics on each call, so the value can change after a
     * rotation.
     */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
