package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.web.AppWebViewActivity;

/**
 * "浏览器打开" on a web page opens the same url in the system browser.
 */
public final class BrowserClickListener implements View.OnClickListener {
    public final AppWebViewActivity activity;
    public final int kind;
    public final String url;

    public BrowserClickListener(AppWebViewActivity activity, int kind, String url) {
        this.activity = activity;
        this.kind = kind;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        AppWebViewActivity.onBrowserButtonClick(activity, url, view);
    }
}
