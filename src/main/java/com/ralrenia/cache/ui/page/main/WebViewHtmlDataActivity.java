/*
 * Shows a rich-text HTML fragment, passed in an Intent extra, inside a WebView. The static
 * instance method puts the title and text into extras and starts the activity. onCreate sets the
 * layout and configures the WebView in initView. Only then does initData read the extras, wrap the
 * fragment in a page with a device-width viewport and image-fitting styles, and load it.
 */
package com.ralrenia.cache.ui.page.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralrenia.cache.base.BaseActivity;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.StringBuilderUtil;

public class WebViewHtmlDataActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "text";

    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initToolbarStatus();
        // initView must run before initData, because initData loads into mWebView and that field
        // is only assigned in initView.
        initView();
        initData();
    }

    private void initData() {
        String content = getIntent().getStringExtra(EXTRA_TYPE);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setToolBarTitle(title);
        // Every nowrap style in the fragment is swapped for break-all, so long lines wrap inside
        // the fixed viewport. The text extra must be present, because content is dereferenced
        // here.
        String htmlData = StringBuilderUtil.join(
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no\"> " +
                        "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:1px;}body{padding:2px;word-break:break-all}</style></head><body>",
                content.replaceAll("white-space: nowrap;", "word-break:break-all;"),
                "</body></html>");
        //注意这里用loadDataWithBaseURL,而不是用loadData
        mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    private void initView() {
        mWebView = findViewById(R.id.webview);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * 调用WebView来显示html
     *
     * @param from  from
     * @param title title
     * @param text  text
     *              <没转码的富文本text>
     */
    public static void instance(Activity from, String title, String text) {
        // Title and text travel under the keys title and text, which initData reads back.
        Intent webViewHtml = new Intent(from, WebViewHtmlDataActivity.class);
        webViewHtml.putExtra(EXTRA_TITLE, title);
        webViewHtml.putExtra(EXTRA_TYPE, text);
        from.startActivity(webViewHtml);
    }
}
