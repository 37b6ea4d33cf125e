/*
 * Wraps one private SharedPreferences file named "app_prefs" behind a lazily created singleton.
 * Every write goes through put, which picks the editor method from the value's runtime type, so
 * the named variants (thenPut, append, set, putString, putBoolean) behave the same. Reads use
 * getString only.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's general preferences file. A write with sync true is committed before returning; the
 * others are applied in the background.
 */
public final class PrefsStore {
    /**
     * Created by the first getInstance call and reused afterwards; the synchronized lock stops two
     * threads from each building one.
     */
    private static PrefsStore sInstance;

    public final SharedPreferences prefs;
    /**
     * The same object as prefs, reachable under a second name.
     */
    public final SharedPreferences preferences;

    private PrefsStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
        this.preferences = sharedPreferences;
    }

    /** The application is known from attachBaseContext on (AppInitializer), before onCreate. */
    public static synchronized PrefsStore getInstance() {
        // Utils.getApp() must already know the application at the first call.
        if (sInstance == null) {
            sInstance = new PrefsStore(Utils.getApp().getSharedPreferences("app_prefs", Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public static PrefsStore instance() {
        return getInstance();
    }

    public static PrefsStore get() {
        return getInstance();
    }

    public PrefsStore put(String key, Object value, boolean sync) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value deletes the key instead of storing null.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text; for example, a Double 2.5 becomes the
            // string "2.5" and can only be read back with getString.
            editor.putString(key, value.toString());
        }
        if (sync) {
            // commit writes to disk before returning; apply updates memory now and writes later.
            editor.commit();
        } else {
            editor.apply();
        }
        return this;
    }

    public PrefsStore thenPut(String key, Object value, boolean sync) {
        return put(key, value, sync);
    }

    public PrefsStore append(String key, Object value, boolean sync) {
        return put(key, value, sync);
    }

    public void set(String key, String value, boolean sync) {
        put(key, value, sync);
    }

    public void putString(String key, String value, boolean sync) {
        put(key, value, sync);
    }

    public void putBoolean(String key, boolean value, boolean sync) {
        put(key, value, sync);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value, false);
    }

    /** The text under key; defValue when there is none or the key holds another type. */
    public String getString(String key, String defValue) {
        // Reading through getAll avoids the ClassCastException that SharedPreferences.getString
        // throws for a non-text value; for example, a key holding the int 5 gives defValue.
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public String getString(String key) {
        // A missing key, or a key holding another type, reads as the empty string.
        return getString(key, "");
    }
}
