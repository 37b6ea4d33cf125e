/*
 * Forwards view clicks to the callback held in the CaptureLayout's field. The field is read on
 * each click, so a callback set after the listener was created is still used, and a null callback
 * makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.luck.lib.camerax.widget.CaptureLayout;

public final class CaptureClickListener implements View.OnClickListener {
    public final CaptureLayout captureLayout;

    public CaptureClickListener(CaptureLayout captureLayout) {
        this.captureLayout = captureLayout;
    }

    @Override
    public final void onClick(View view) {
        ButtonClickCallback callback = this.captureLayout.c;
        if (callback != null) {
            callback.onClick();
        }
    }
}
