package unnamed;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Result of the camera permission asked for by the mine page's scan entry: granted opens the scan
 * login page, denied says the camera can't be opened.
 */
public final class CameraPermissionCallback implements PermissionUtils.SimpleCallback {
    public final Fragment fragment;

    public CameraPermissionCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        Router.navigateTo("/app/scanLogin");
    }

    @Override
    public void onDenied() {
        ToastUtils.showShort(R.string.open_camera_error);
    }
}
