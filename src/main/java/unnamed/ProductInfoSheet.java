/*
 * Bottom sheet that shows the text passed in its arguments under "content", stretched to full
 * screen height. onCreate reads the text, onViewCreated binds it and the close button, and onStart
 * enlarges the sheet container and, once laid out, sets the peek height and page background.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import f4bzgksh10.onci.q6l5agx.R;
public class ProductInfoSheet extends BottomSheetDialogFragment {

    public String content;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments Bundle; a missing "content" key leaves content null and the text view
        // empty.
        content = getArguments().getString("content");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_product_info, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View btnClose = view.findViewById(R.id.btnPopClose);
        btnClose.setOnClickListener(new ClickListener(3, this));
        TextView mTvContent = view.findViewById(R.id.tv_content);
        mTvContent.setText(content);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Makes the sheet container full height before the dialog lays it out.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Posted so it runs after layout, when the measured height is known; using it as peek
        // height opens the sheet with its whole content visible.
        getView().post(() -> {
            View parent = (View) getView().getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
            BottomSheetBehavior behavior1 = (BottomSheetBehavior) params.getBehavior();
            behavior1.setPeekHeight(getView().getMeasuredHeight());
            parent.setBackgroundColor(getContext().getResources().getColor(R.color.page_bg));
        });
    }
}
