/*
 * Writes a bitmap as a full-quality PNG into the device photo album when run, then reports the
 * outcome on the activity's UI thread. Above API 28 it inserts a MediaStore image row under DCIM
 * and streams the PNG through the ContentResolver. On older versions it writes a temp-named file
 * into dirPath and asks the media scanner to index it. Outcomes go either to the Save*Runnable
 * classes or to inline runnables that read the toast flag and optional Callback from the
 * AlbumSaveUtil.SaveCallbackHolder passed in.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapSaver implements Runnable {

  public final String dirPath;

  public final String fileNamePrefix;

  public final Bitmap bitmap;

  public final Activity activity;

  public final boolean scanMedia = true;

  /**
   * Always the SaveCallbackHolder passed to the constructor, which is why the inline runnables
   * below can cast it back.
   */
  public final SaveListener saveListener;

  public BitmapSaver(Activity activity, String str, String str2, Bitmap bitmap, AlbumSaveUtil.SaveCallbackHolder saveCallbackHolder) {
    this.activity = activity;
    this.dirPath = str;
    this.fileNamePrefix = str2;
    this.bitmap = bitmap;
    this.saveListener = saveCallbackHolder;
  }

  @Override
  public final void run() {
    Uri contentUri;
    boolean dirReady;
    // Every path in this branch returns or throws, so the file-based code after it runs only on
    // API 28 and lower.
    if (Build.VERSION.SDK_INT > 28) {
      // The millisecond and nanosecond times together keep repeated saves with one prefix from
      // sharing a display name.
      String str = this.fileNamePrefix + System.currentTimeMillis() + "_" + System.nanoTime() + ".png";
      ContentValues contentValues = new ContentValues();
      contentValues.put("_display_name", str);
      contentValues.put("mime_type", "image/png");
      String str2 = this.dirPath;
      int iLastIndexOf = str2.lastIndexOf("/");
      // A trailing slash is skipped so the last folder name is used
      if (iLastIndexOf == str2.length() - 1 && iLastIndexOf > 0) {
        iLastIndexOf = str2.substring(0, iLastIndexOf - 1).lastIndexOf("/");
      }
      // Only the last folder of dirPath is kept: "/x/Photos" gives "DCIM/Photos" and "/x/Photos/"
      // gives "DCIM/Photos/". A path without a slash is used whole.
      contentValues.put("relative_path", "DCIM/" + str2.substring(iLastIndexOf + 1));
      ContentResolver contentResolver = this.activity.getContentResolver();
      // Uses the external images collection when shared storage is mounted, and the internal one
      // otherwise.
      if (Environment.getExternalStorageState().equals("mounted")) {
        contentUri = MediaStore.Images.Media.getContentUri("external");
      } else {
        contentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
      }
      Uri uri = contentResolver.insert(contentUri, contentValues);
      SaveListener listener = this.saveListener;
      // A null row means nothing was created, so there is nothing to remove before reporting.
      if (uri == null) {
        this.activity.runOnUiThread(new SaveCallbackRunnable(listener));
        return;
      }
      OutputStream outputStream = null;
      try {
        outputStream = contentResolver.openOutputStream(uri);
        this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        if (outputStream != null) {
          outputStream.flush();
          outputStream.close();
        }
        this.activity.runOnUiThread(new SaveSuccessRunnable(this.activity, uri, listener));
        return;
      } catch (IOException e6) {
        e6.printStackTrace();
        if (outputStream != null) {
          try {
            outputStream.close();
          } catch (IOException ignored) {
          }
        }
        // Removes the row inserted above so the failed write leaves no entry behind in the album.
        contentResolver.delete(uri, null, null);
        this.activity.runOnUiThread(new SaveErrorRunnable(listener, e6));
        return;
      }
    }
    File file = new File(this.dirPath);
    if (file.exists() && file.isDirectory()) {
      dirReady = true;
    } else {
      dirReady = file.mkdirs();
    }
    if (dirReady) {
      FileOutputStream fileOutputStream = null;
      try {
        // The random digits between the prefix and ".png" keep earlier images from being
        // overwritten. A prefix shorter than three characters makes createTempFile throw
        // IllegalArgumentException, which this catch does not handle.
        File tempFile = File.createTempFile(this.fileNamePrefix, ".png", file);
        fileOutputStream = new FileOutputStream(tempFile);
        this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
        if (this.scanMedia) {
          // Adds the new file to the media database so gallery apps can list it.
          MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{tempFile.getAbsolutePath()}, null, null);
        }
        this.activity.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            AlbumSaveUtil.Callback callback;
            AlbumSaveUtil.SaveCallbackHolder saveCallbackHolder = (AlbumSaveUtil.SaveCallbackHolder) BitmapSaver.this.saveListener;
            // Both are optional: the toast follows showToast, and the callback runs only when one
            // is set.
            if (saveCallbackHolder.showToast) {
              ToastUtils.showLong("已保存到相册");
            }
            callback = saveCallbackHolder.listener;
            if (callback != null) {
              callback.onSuccess();
            }
          }
        });
        return;
      } catch (IOException e9) {
        if (fileOutputStream != null) {
          try {
            fileOutputStream.close();
          } catch (IOException ignored) {
          }
        }
        this.activity.runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            AlbumSaveUtil.Callback callback;
            AlbumSaveUtil.SaveCallbackHolder saveCallbackHolder = (AlbumSaveUtil.SaveCallbackHolder) BitmapSaver.this.saveListener;
            e9.printStackTrace();
            if (saveCallbackHolder.showToast) {
              ToastUtils.showLong("保存失败");
            }
            callback = saveCallbackHolder.listener;
            if (callback != null) {
              callback.onFailure();
            }
          }
        });
        return;
      }
    }
    // Reached only when dirPath neither existed as a directory nor could be created.
    this.activity.runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        ((AlbumSaveUtil.SaveCallbackHolder) BitmapSaver.this.saveListener).onDirectoryUnavailable();
      }
    });
  }
}
