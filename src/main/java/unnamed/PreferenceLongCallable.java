/*
 * Callable that reads a long preference so the read can run on an executor, and returns the value
 * boxed as a Long.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceLongCallable implements Callable {
    public final Long defaultValue;
    public final String key;
    public final SharedPreferences preferences;

    public PreferenceLongCallable(SharedPreferences sharedPreferences, String str, Long l) {
        this.preferences = sharedPreferences;
        this.key = str;
        this.defaultValue = l;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // defaultValue is unboxed before the read, so a null default throws NullPointerException
        // even when the key is present.
        return Long.valueOf(this.preferences.getLong(this.key, this.defaultValue.longValue()));
    }
}
