// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry here serves: only what the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/** Where the camera picture would show; no camera is driven here, so it never previews. */
public class CameraPreview extends View {
    public CameraPreview(Context context) {
        super(context);
    }

    public boolean isPreviewing() {
        return false;
    }
}
