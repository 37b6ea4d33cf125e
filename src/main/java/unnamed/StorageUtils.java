package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageUtils {

    /**
     * Returns the external storage state of the volume that holds the given path.
     */
    public static String getStorageState(File path) {
        return Environment.getExternalStorageState(path);
    }

    /** Free bytes on the volume that holds the given directory. */
    public static long getAvailableBytes(String path) {
        return new StatFs(path).getAvailableBytes();
    }
}
