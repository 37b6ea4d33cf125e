/*
 * Runs when a scan animation ends and acts only while the QR view is still spot-able. An empty
 * result asks the camera for one more preview frame. A non-empty result turns spotting off and
 * reports the result to the delegate.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public final class QrScanEndListener extends AnimatorListenerAdapter {
    public final QRCodeView view;
    public final String result;

    public QrScanEndListener(QRCodeView view, String result) {
        this.view = view;
        this.result = result;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        if (this.view.mSpotAble) {
            String tempResult = this.result;
            // TextUtils.isEmpty treats null and "" alike, so both lead to a retry.
            if (TextUtils.isEmpty(tempResult)) {
                try {
                    if (this.view.mCamera != null) {
                    // Registering the view as a one-shot preview callback delivers just the next
                    // frame to it, which is then decoded again; failures are only logged.
                    this.view.mCamera.setOneShotPreviewCallback(this.view);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                } else {
                // Spotting is cleared before the delegate call, so a later animation end cannot
                // report a second result.
                this.view.mSpotAble = false;
                try {
                    if (this.view.mDelegate != null) {
                        this.view.mDelegate.onScanQRCodeSuccess(tempResult);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
