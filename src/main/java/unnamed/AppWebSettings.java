/*
 * Applies the page WebView settings when AgentWeb calls toSetting. It enables JavaScript, DOM
 * storage, databases and script-opened windows, lays pages out at full width with zoom off, and
 * uses the default cache mode.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.IAgentWebSettings;
import com.ralrenia.cache.ui.fragment.web.AppWebFragment;

/**
 * WebView settings for the app's pages (games, sports, customer service): scripts, storage and
 * zoom-free full-width layout.
 */
public final class AppWebSettings implements IAgentWebSettings {
    public final AppWebFragment fragment;

    public AppWebSettings(AppWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport together with overview mode fits a page that has no viewport meta tag to
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Returns itself, so the same object serves as the settings AgentWeb keeps.
        return this;
    }
}
