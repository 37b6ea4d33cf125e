/*
 * Every path gets a bitmap, either given or drawn from a view, and writes it as a JPEG into the
 * shared Pictures collection through insert. Then it may send the resulting content Uri through a
 * share chooser. insert returns null on any failure, and callers turn that into onFailure or a
 * toast. All of this, including compression, runs on the calling thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Saves pictures (or pictures of views) to the gallery and shares them. */
public final class ShareUtil {
    private ShareUtil() {
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    /** Saves bitmap to the gallery as name + time .jpg; with share, opens the share sheet after. */
    public static void saveImage(Activity activity, Bitmap bitmap, String name, boolean share, Callback callback) {
        Uri uri = insert(activity, bitmap, name);
        if (uri == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // The chooser is started before onSuccess, so the callback runs after the share intent has
        // been sent.
        if (share) {
            shareUri(activity, uri);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void saveView(Activity activity, View view, Callback callback) {
        saveImage(activity, capture(view), "share_", false, callback);
    }

    public static void saveViewImage(Activity activity, View view, Callback callback) {
        saveView(activity, view, callback);
    }

    /** Saves a picture of view and offers it to other apps. */
    public static void captureAndShare(Activity activity, View view, Callback callback) {
        saveImage(activity, capture(view), "share_", true, callback);
    }

    /** Shares a picture of view, then runs onDone. */
    public static void share(Activity activity, View view, Function0<Unit> onDone) {
        Uri uri = insert(activity, capture(view), "share_");
        if (uri != null) {
            shareUri(activity, uri);
        } else {
            ToastUtil.show(activity, "保存失败");
        }
        // onDone runs whether the save succeeded or failed.
        onDone.invoke();
    }

    public static void shareViewImage(Activity activity, View view, Function0<Unit> onDone) {
        share(activity, view, onDone);
    }

    private static Bitmap capture(View view) {
        // Width and height are clamped to at least 1 because createBitmap rejects zero. A view not
        // yet laid out gives a 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Uri insert(Activity activity, Bitmap bitmap, String name) {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        // The file name gets the current milliseconds appended, e.g. "share_" and 123456 give
        // "share_123456.jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert means no row was created, so there is nothing to remove.
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // A missing stream or a failed compress at quality 95 deletes the inserted row, so no
            // empty entry stays in the gallery.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                resolver.delete(uri, null, null);
                return null;
            }
        } catch (Exception e) {
            // Same cleanup for exceptions from opening or writing. try-with-resources has already
            // closed the stream by this point.
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    private static void shareUri(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
