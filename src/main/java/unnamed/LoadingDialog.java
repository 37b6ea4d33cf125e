package unnamed;

import android.app.Dialog;
import android.content.Context;

import f4bzgksh10.onci.q6l5agx.R;

/** The spinner shown while a request runs; back closes it, a tap outside does not. */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.update_dialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
