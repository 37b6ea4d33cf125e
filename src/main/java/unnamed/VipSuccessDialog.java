/*
 * Builds a small vertical dialog in code: a title, an optional gift line and a confirm text that
 * dismisses it. The amount is kept in the fragment arguments so that a recreated dialog still
 * shows it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Shown after a VIP plan was bought with coins; giveAmount, when not empty, is the gold the plan
 * came with.
 */
public final class VipSuccessDialog extends DialogFragment {
    public String giveAmount;

    /** The system recreates the dialog with this; the amount comes back from its arguments. */
    public VipSuccessDialog() {
    }

    /**
     * The amount is also stored in the arguments because a recreated fragment runs only the
     * no-argument constructor, and onCreateDialog reads the arguments.
     */
    public VipSuccessDialog(String giveAmount) {
        this.giveAmount = giveAmount;
        Bundle args = new Bundle();
        args.putString("giveAmount", giveAmount);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reading the amount here keeps the field in step for rebuilt instances. requireArguments
        // throws if no arguments were ever set.
        giveAmount = requireArguments().getString("giveAmount");
        Dialog dialog = new Dialog(requireContext());
        // This is 16 dp in pixels. At density 3.0 it gives 48 px, so the gift line's top padding
        // is 24 px.
        int pad = (int) (16 * requireContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(requireContext());
        title.setText("开通成功");
        title.setTextSize(18);
        root.addView(title);

        // A null or empty amount leaves out the gift line.
        if (!TextUtils.isEmpty(giveAmount)) {
            TextView gift = new TextView(requireContext());
            gift.setText("赠送" + giveAmount + "金币");
            gift.setPadding(0, pad / 2, 0, 0);
            root.addView(gift);
        }

        TextView confirm = new TextView(requireContext());
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, 0);
        confirm.setOnClickListener(v -> dismiss());
        root.addView(confirm);

        dialog.setContentView(root);
        return dialog;
    }
}
