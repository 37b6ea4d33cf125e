/*
 * Thin static wrappers around Android framework calls, each forwarding its arguments to one
 * platform method. Most of these methods exist only from API 23, so callers must check the device
 * level before calling.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.ImageWriter;
import android.media.MediaDescription;
import android.media.MediaDrm;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.Surface;

public final class ApiCompat {

    public static ImageWriter newImageWriter(int maxImages, Surface surface) {
        // The argument order is swapped relative to ImageWriter.newInstance, which takes the
        // surface first.
        ImageWriter newInstance = ImageWriter.newInstance(surface, maxImages);
        return newInstance;
    }

    public static void setMediaUri(MediaDescription.Builder description, Uri uri) {
        description.setMediaUri(uri);
    }

    public static Object getAlarmManager(Context context) {
        // Returns Object rather than AlarmManager, so callers must cast the result.
        return context.getSystemService(AlarmManager.class);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt where) {
        builder.setEllipsize(where);
    }

    public static void setKeyStatusListener(MediaDrm mediaDrm, KeyStatusListener callback) {
        // A null Handler makes MediaDrm deliver key status changes on the calling thread's looper.
        mediaDrm.setOnKeyStatusChangeListener(callback, null);
    }

    public static int checkReadMediaImagesPermission(Activity activity) {
        // The result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static void setLargeIcon(Notification.Builder notification, Icon icon) {
        notification.setLargeIcon(icon);
    }

    public static Icon createIconWithData(int offset, byte[] data, int length) {
        // Parameters arrive as offset, data, length and are reordered for Icon.createWithData;
        // only the bytes from offset to offset+length are decoded.
        Icon createWithData = Icon.createWithData(data, offset, length);
        return createWithData;
    }
}
