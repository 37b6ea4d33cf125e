// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only what the app calls.
package com.just.agentweb;

import android.webkit.PermissionRequest;
import android.webkit.WebView;

/**
 * A WebView chrome client in AgentWeb's chain: what a subclass passes on with super goes to the
 * next client in the chain (the last one is AgentWeb's own, which moves the progress bar).
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    android.webkit.WebChromeClient delegate;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (delegate != null) {
            delegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }
}
