/*
 * Dialog fragment that shows one image full screen on black, loaded with Glide from the url in its
 * arguments. Tapping the image dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Shows one picture large over a dark background; a tap anywhere closes it.
 */
public final class ImageDialog extends DialogFragment {
    public String imgUrl;

    /** The system recreates the dialog with this; the address comes back from its arguments. */
    public ImageDialog() {
    }

    /**
     * The url goes into the arguments, not only the field, because onCreateDialog reads it back
     * from there; a dialog recreated through the empty constructor still finds it.
     */
    public ImageDialog(String imgUrl) {
        this.imgUrl = imgUrl;
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws when the fragment has no arguments, e.g. one built with the empty constructor and
        // shown directly.
        imgUrl = requireArguments().getString("imgUrl");
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(imgUrl).into(imageView);
        return dialog;
    }
}
