package unnamed;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    /**
     * Returns the external storage state of the volume that holds the given path.
     */
    public static String getStorageState(File path) {
        return Environment.getExternalStorageState(path);
    }
}
