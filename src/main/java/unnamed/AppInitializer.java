package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** Work the application does as soon as it has a base context: the utility library gets the app. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application application) {
        Utils.init(application);
    }
}
