// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only what the app calls.
package com.just.agentweb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Shows the page's error view over the WebView when the main frame fails, and hides it again. */
public class AgentWebUIControllerImplBase {
    private ViewGroup parent;
    private int errorLayout;
    private int errorClickId;
    private View errorView;

    void bind(ViewGroup parent, int errorLayout, int errorClickId) {
        this.parent = parent;
        this.errorLayout = errorLayout;
        this.errorClickId = errorClickId;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (errorView == null) {
            errorView = LayoutInflater.from(parent.getContext()).inflate(errorLayout, parent, false);
            View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            reload.setOnClickListener(v -> view.reload());
            parent.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public void onShowMainFrame() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
