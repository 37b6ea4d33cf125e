package unnamed;

import android.content.Context;
import android.os.Build;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The device and app version shown on the splash, e.g. "Pixel 5 v1.2.0". */
    public static String getDeviceLabel(Context context) {
        return Build.MODEL + " v" + AiSourceConfig.getAppVersion(context);
    }
}
