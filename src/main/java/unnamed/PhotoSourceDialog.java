/*
 * Shows a full-width dialog with two choice labels and a cancel label, whose texts depend on
 * sourceType. Clicking a choice passes its visible label to the listener and leaves the dialog
 * open, while clicking cancel only dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;

public final class PhotoSourceDialog extends Dialog implements View.OnClickListener {
    public static final int NO_SOURCE = 0;
    /**
     * When null, choice clicks do nothing.
     */
    public OnSourceSelectedListener listener;
    public final Context context;
    public final int sourceType;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The boolean from AppConfig.e() picks between two layouts, and both must contain the
        // three ids looked up below.
        setContentView(AppConfig.e() ? R.layout.ai2_dialog_setting : R.layout.dialog_setting);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        ((WindowManager.LayoutParams) getWindow().getAttributes()).width = metrics.widthPixels;
        ((WindowManager.LayoutParams) getWindow().getAttributes()).gravity |= 80;
        ((WindowManager.LayoutParams) getWindow().getAttributes()).verticalMargin = 0.0f;
        TextView tv_camera = (TextView) findViewById(R.id.tv_camera);
        TextView tv_choose_album = (TextView) findViewById(R.id.tv_choose_album);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_cancel.setOnClickListener(new CloseClickHandler(7, this));
        tv_camera.setOnClickListener(this);
        tv_choose_album.setOnClickListener(this);
        // A view holds one click listener, so this replaces the CloseClickHandler set above, and
        // cancel clicks reach onClick.
        tv_cancel.setOnClickListener(this);
        // Type 1 shows the sex_male and sex_fmale strings, type 2 shows take_photo, and any other
        // value shows take_video, beside select_album.
        if (sourceType == 1) {
            tv_camera.setText(context.getString(R.string.sex_male));
            tv_choose_album.setText(context.getString(R.string.sex_fmale));
            return;
        }
        tv_camera.setText(context.getString(sourceType == 2 ? R.string.take_photo : R.string.take_video));
        tv_choose_album.setText(context.getString(R.string.select_album));
    }

    @Override
    public final void onClick(View view) {
        // Each registered view is a TextView; the listener gets the label text, not the view id.
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        int itemId = view.getId();
        if (itemId != R.id.tv_cancel) {
            if (this.listener != null) {
                this.listener.onSelected(text);
            }
        } else {
            dismiss();
        }
    }

    public interface OnSourceSelectedListener {
        void onSelected(String str);
    }

    public PhotoSourceDialog(Context context, int i) {
        // sourceType is final and is read in onCreate to pick the labels.
        super(context, R.style.friend_dialog);
        this.context = context;
        this.sourceType = i;
    }
}
