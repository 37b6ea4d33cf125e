/*
 * Downloads the start of each video in the list into the app's cache. It skips paths that are not
 * http and paths whose file already exists. For each remaining video it asks for the first
 * HEAD_BYTES with a Range header and streams the reply into the file. The task keeps only the
 * application context, not the fragment.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Preloads the head (first 512 KB) of each video of a feed page into the app's cache folder
 * "short_video", one file per video path, so the pages start without waiting for the network.
 * Heads already there are kept; a failed download is dropped.
 */
public final class CacheVideosTask implements Runnable {
    private static final int HEAD_BYTES = 512 * 1024;

    public final List<ShortVideoBean> list;
    public final Context context;

    public CacheVideosTask(List<ShortVideoBean> list, int kind, ShortVideoFragment fragment) {
        this.list = list;
        this.context = fragment.requireContext().getApplicationContext();
    }

    @Override
    public void run() {
        File dir = new File(context.getCacheDir(), "short_video");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        for (ShortVideoBean bean : list) {
            String path = bean.getVideo_path();
            if (TextUtils.isEmpty(path) || !path.startsWith("http")) {
                continue;
            }
            // The file name is the hex hash of the path, so two paths with the same hash share one
            // file.
            File file = new File(dir, Integer.toHexString(path.hashCode()));
            if (file.exists()) {
                continue;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                // "bytes=0-524287" asks for exactly 512 KB; if a server ignores Range and sends
                // the whole file, the loop below still stops.
                connection.setRequestProperty("Range", "bytes=0-" + (HEAD_BYTES - 1));
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    int read;
                    // The limit is checked before each read, so the last read can overshoot: at
                    // total 520000, one more 8192-byte read writes 528192 bytes.
                    while (total < HEAD_BYTES && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // Deleting the partial file keeps the exists check from treating a broken head as
                // already cached.
                file.delete();
            }
        }
    }
}
