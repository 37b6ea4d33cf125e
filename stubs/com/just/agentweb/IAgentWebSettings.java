// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only what the app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Sets up the WebView's settings once it is made. */
public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
