/*
 * Abstract provider of an Android Context, an app name, and two TimeSource stores named cache and
 * file, all for subclasses to supply.
 */
package unnamed;

import android.content.Context;

public abstract class CacheEnvironment {
    public abstract Context getContext();

    public abstract String getAppName();

    public abstract TimeSource getCacheStore();

    public abstract TimeSource getFileStore();
}
