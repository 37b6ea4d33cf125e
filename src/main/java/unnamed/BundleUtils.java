/*
 * Stores a binder under the given key in a bundle through Bundle.putBinder.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleUtils {
    public static final void putBinderArg(Bundle bundle, String str, IBinder iBinder) {
        bundle.putBinder(str, iBinder);
    }
}
