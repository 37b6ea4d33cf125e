/*
 * Stores objects as Gson JSON strings in PrefsStore under a key, and deletes or measures the app's
 * cache, external cache and files folders. put passes null through unserialized. get returns null
 * for missing, empty or unparsable text. All clearing goes through deleteContents, which empties a
 * folder depth-first but keeps the folder itself.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.File;

/**
 * Objects kept as JSON in the app preferences under a key, and the app's cache folders.
 */
public final class CacheUtils {
    public static final Gson gson = new Gson();

    private CacheUtils() {
    }

    public static void put(Object value, String key) {
        PrefsStore.getInstance().put(key, value == null ? null : gson.toJson(value), false);
    }

    /**
     * The object stored under key, or null when nothing is stored or the text no longer parses.
     */
    public static Object get(Class<?> type, String key) {
        // The default of "" makes a missing key and an empty stored string both return null.
        String json = PrefsStore.getInstance().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void clearCache(Context context) {
        clearInternalCache(context);
        clearExternalCache(context);
    }

    public static void clearInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void clearExternalCache(Context context) {
        // External cache is cleared only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Removes the files the app keeps in its files folder, such as saved works.
     */
    public static void clearDataCache(Context context) {
        deleteContents(context.getFilesDir());
    }

    public static void deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File dir = new File(path);
        deleteContents(dir);
        // The directory itself can be deleted only after deleteContents has emptied it, since
        // File.delete fails on a non-empty directory.
        dir.delete();
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, and such a folder then adds nothing to the size.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subfolders are emptied before child.delete runs, because File.delete cannot
                // remove a non-empty directory.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
