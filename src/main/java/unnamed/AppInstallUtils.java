/*
 * Helpers for installing an APK and reading this app's own version. installApk first calls
 * checkInstallPermission, and it launches the system installer only when that returns true. On
 * Android 8.0 and later, checkInstallPermission shows a dialog when the app may not yet request
 * package installs. getVersionCode and getVersionName read the app's PackageInfo and fall back to
 * 0 and "V" when the lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.base.BaseApplication;

import f4bzgksh10.onci.q6l5agx.R;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppInstallUtils {
    /**
     * Returns true when installing can proceed. False means the prompt is showing and nothing is
     * queued, so the caller has to start the install again later.
     */
    public static boolean checkInstallPermission(FragmentActivity activity) {
        // canRequestPackageInstalls exists from API 26; below that no per-app grant is checked
        // here.
        if (Build.VERSION.SDK_INT >= 26) {
            PackageManager packageManager = activity.getPackageManager();
            if (!packageManager.canRequestPackageInstalls()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setTitle("请打开安装权限");
                InstallPermissionListener listener = new InstallPermissionListener(activity);
                builder.setPositiveButton(activity.getString(R.string.commit), listener);
                // The dialog can be left only through its buttons; the negative button just
                // dismisses it.
                builder.setCancelable(false);
                builder.setNegativeButton(activity.getString(R.string.cancel), null);
                builder.create().show();
                return false;
            }
        }
        return true;
    }

    public static void installApk(FragmentActivity activity, File file) {
        if (checkInstallPermission(activity)) {
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority must match a FileProvider registered as packageName +
                // ".fileProvider", otherwise getUriForFile throws IllegalArgumentException.
                Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
                Intent dataAndType = new Intent("android.intent.action.VIEW").setDataAndType(uriForFile, "application/vnd.android.package-archive");
                dataAndType.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read
                // the content URI.
                dataAndType.addFlags(1);
                activity.startActivity(dataAndType);
                return;
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public static int getVersionCode(BaseApplication application) {
        PackageManager packageManager = application.getPackageManager();
        // Starts at 0, which is what the method returns when the package lookup fails.
        AtomicInteger atomicInteger = new AtomicInteger();
        try {
            atomicInteger.set(packageManager.getPackageInfo(application.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return atomicInteger.get();
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The prefix is kept on failure, so a versionName of "1.2" gives "V1.2" and a failed
        // lookup gives "V".
        String versionName = "V";
        try {
            versionName = versionName + packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
