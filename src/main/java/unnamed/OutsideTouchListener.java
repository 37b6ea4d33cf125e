package unnamed;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OutsideTouchListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public OutsideTouchListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    // Cancels the dialog on an outside tap when it is cancelable and the theme allows closing on touch outside.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.dialog;
        if (dialog.cancelable && dialog.isShowing()) {
            // The theme attribute is read only once per dialog and cached, with
            // canceledOnTouchOutsideSet marking it as read. A theme that does not define it counts
            // as true.
            if (!dialog.canceledOnTouchOutsideSet) {
                TypedArray array = dialog.getContext()
                        .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                dialog.canceledOnTouchOutside = array.getBoolean(0, true);
                array.recycle();
                dialog.canceledOnTouchOutsideSet = true;
            }
            if (dialog.canceledOnTouchOutside) {
                dialog.cancel();
            }
        }
    }
}
