/*
 * Static file helpers for handling font data: reserving a unique temp file in the cache directory,
 * copying a stream or raw resource into a file, and memory-mapping a content URI read-only.
 * Callers usually reserve a file with createTempFontFile and then fill it with one of the copy
 * methods. Each method reports failure through a null or false return instead of throwing an
 * IOException. The copy methods close only the streams they opened themselves.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {

    public static final class ResolverCompat {
        /**
         * Thin wrapper so the cancellable openFileDescriptor overload is called in a single place;
         * passing a null signal means the open cannot be cancelled.
         */
        public static ParcelFileDescriptor openDescriptor(ContentResolver contentResolver, Uri uri, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
            return contentResolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // For example, pid 1234 and thread 5678 give names ".font1234-5678-0" through
        // ".font1234-5678-99", so threads in different processes or threads do not race for the
        // same name.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so the loop moves on
                // to the next index, and after 100 taken or failing names the method returns null.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Allows disk writes on a thread with a strict policy; the previous policy this returns is
        // restored in finally on every exit path.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // Opening with append false truncates any existing contents, so the file ends up
            // holding exactly the stream's bytes.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.getMessage();
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // try-with-resources closes the descriptor and stream once the mapping is made, and a
        // mapped buffer stays valid after its channel is closed.
        try (ParcelFileDescriptor openDescriptor = ResolverCompat.openDescriptor(contentResolver, uri, "r", null)) {
            if (openDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            }
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Parameter i is the raw resource id; unlike copyStreamToFile, this method opens the stream
     * itself, so it also closes it.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }
}
