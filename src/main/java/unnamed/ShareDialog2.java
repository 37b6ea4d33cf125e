/*
 * Share dialog sized to the full display width and aligned to the bottom. onCreate loads the
 * layout, sets the window attributes, makes the name text visible and gives the name text, copy
 * and save views each a click handler built with its own int code and this dialog.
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

public final class ShareDialog2 extends Dialog {
    public static final int DEFAULT_FLAGS = 0;
    public ShareCallback shareCallback;

    public interface ShareCallback {
    }

    public ShareDialog2(Context context) {
        super(context, R.style.friend_dialog);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_share_save);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = displayMetrics.widthPixels;
        // 80 == Gravity.BOTTOM
        attributes.gravity |= 80;
        attributes.verticalMargin = 0.0f;
        TextView textView = (TextView) findViewById(R.id.tv_name);
        // The name text is made visible before its listener is attached.
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new DispatchClickListener(5, this));
        findViewById(R.id.dialog_share_copy).setOnClickListener(new ClickDispatcher2(7, this));
        findViewById(R.id.dialog_share_save).setOnClickListener(new CloseClickHandler(6, this));
    }
}
