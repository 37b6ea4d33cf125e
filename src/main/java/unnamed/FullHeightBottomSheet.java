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
import java.util.ArrayList;

public class FullHeightBottomSheet extends BottomSheetDialogFragment {
    public FrameLayout additionalContainer;
    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    @Override
    public final void onStart() {
        super.onStart();
        // The sheet container is looked up by id. If it is absent, the sizing below is skipped.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) getDialog()).b().e(R.id.design_bottom_sheet);
        this.additionalContainer = frameLayout;
        if (frameLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.additionalContainer.getLayoutParams();
            // Stretches the sheet to the full display height with a transparent background.
            layoutParams.height = getScreenHeight();
            this.additionalContainer.setBackgroundColor(0);
            this.additionalContainer.setLayoutParams(layoutParams);
            this.bottomSheetBehavior = BottomSheetBehavior.from(this.additionalContainer);
            this.bottomSheetBehavior.L(getScreenHeight());
            this.bottomSheetBehavior.M(3);
        }
        BottomSheetBehavior<FrameLayout> behavior = this.bottomSheetBehavior;
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void b(View view) {
            }

            @Override
            public final void c(int i, View view) {
                // state 4: the sheet was collapsed
                if (i == 4) {
                    FullHeightBottomSheet.this.dismiss();
                }
            }
        };
        ArrayList<BottomSheetBehavior.BottomSheetCallback> callbacks = behavior.d0;
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        // Any exception thrown by the transaction or by showing is printed and swallowed, so show
        // never throws.
        try {
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            transaction.o(this);
            transaction.g();
            super.show(fragmentManager, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is the normal dialog style, themed by bottomDialog. The dialog can be dismissed
        // by back press or an outside tap.
        setStyle(0, R.style.bottomDialog);
        setCancelable(true);
    }

    /**
     * The display height in pixels, used both as the sheet height and as the value passed to L.
     */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
