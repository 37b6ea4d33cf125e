/*
 * Asks the system connectivity service about the currently active network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** Whether any network is connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // Without a connectivity service there is nothing to ask, so the device counts as
            // offline.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means no network at all.
        return info != null && info.isConnected();
    }
}
