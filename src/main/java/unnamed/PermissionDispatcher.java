/*
 * Static hooks for a permission request. requestPermissions launches PermissionFragment with the
 * pending list, and the notify methods hand results to the OnPermissionCallback. The notify
 * methods accept the interceptor, the activity and the request list but never read them.
 */
package unnamed;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionDispatcher {

    public static void notifyDenied(IPermissionInterceptor requestInterceptor, 
            Activity activity, List<String> requestList, List<String> deniedList,
            boolean skipRationale, OnPermissionCallback callback) {
        // With a null callback the result is dropped; otherwise the denied list and the flag go
        // through unchanged.
        if (callback != null) {
            callback.onDenied(deniedList, skipRationale);
        }
    }

    public static void notifyGranted(IPermissionInterceptor requestInterceptor, 
            Activity activity, List<String> requestList, List<String> grantedList,
            boolean noRequest, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(grantedList, noRequest);
        }
    }

    /**
     * No callback runs for this outcome, so neither onGranted nor onDenied is called.
     */
    public static void notifyNone(IPermissionInterceptor requestInterceptor, 
            Activity activity, List<String> requestList,
            boolean noRequest, OnPermissionCallback callback) {}

    public static void requestPermissions(IPermissionInterceptor requestInterceptor, 
            Activity activity, List<String> unrequestedList, 
            OnPermissionCallback callback) {
        // The new ArrayList means later changes to the caller's list don't reach the launched
        // request.
        PermissionFragment.launch(activity, 
                new ArrayList<>(unrequestedList), requestInterceptor, callback);
    }
}
