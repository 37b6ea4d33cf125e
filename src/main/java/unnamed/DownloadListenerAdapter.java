/*
 * Implements the three download listener interfaces with empty bodies, so a subclass overrides
 * only the callbacks it needs.
 */
package unnamed;

import android.net.Uri;

public class DownloadListenerAdapter implements DownloadStatusListener, ResultListener, ProgressListener {
    @Override // unnamed.ResultListener
    @ResultListener.Callback
    public void onStart(String url, String agent, String disposition, String mimeType, long length,
                        DownloadTask task) {
    }

    @Override // unnamed.ProgressListener
    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    @Override // unnamed.ResultListener
    @ResultListener.Callback
    public boolean onResult(Throwable error, Uri path, String url, DownloadTask task) {
        // The default answer is false for every result; what false means is up to whatever calls
        // onResult.
        return false;
    }

    @Override // unnamed.DownloadStatusListener
    public void onDownloadStatusChanged(DownloadTask task, int i) {
    }
}
