/*
 * Callbacks for an HttpClient request: start, success with a file or body, error, progress and
 * finish.
 */
package unnamed;

import java.io.File;

public interface DownloadListener {

    void onBefore(HttpClient downloader);

    void onSuccess(File file);

    void onSuccess(String body, HttpClient client);

    void onError(int errorCode, String message, HttpClient client);

    void onProgress(File file, float progress, float current, float total);

    void onAfter();
}
