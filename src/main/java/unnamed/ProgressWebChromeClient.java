/*
 * Passes each WebView page-load progress update on to the base WebChromeClient.
 */
package unnamed;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

import java.util.Objects;

public final class ProgressWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        Objects.toString(view);
    }
}
