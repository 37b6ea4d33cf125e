// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), which no registry here serves: only what the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A scan view over a camera preview. No camera device is driven here: the preview never runs,
 * and codes are read only from what is fed in, preview frames through onPreviewFrame or a picture
 * through ProcessDataTask; each result goes to the delegate.
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    public Camera mCamera;
    public CameraPreview mCameraPreview;
    public ScanBoxView mScanBoxView;
    public Delegate mDelegate;
    public boolean mSpotAble;
    public ProcessDataTask mProcessDataTask;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraPreview = new CameraPreview(context);
        mScanBoxView = new ScanBoxView(context);
        addView(mCameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** There is no camera device to open; see the class comment. */
    public void startCamera() {
    }

    /** There is no camera device to close; see the class comment. */
    public void stopCamera() {
    }

    public void stopSpotAndHiddenRect() {
        mSpotAble = false;
        mScanBoxView.setVisibility(GONE);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mSpotAble) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        String result = processData(data, size.width, size.height);
        if (result != null) {
            onPostParseData(result);
        }
    }

    void onPostParseData(String result) {
        mSpotAble = false;
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    protected abstract String processData(byte[] data, int width, int height);

    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
