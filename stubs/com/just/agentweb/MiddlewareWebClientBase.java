// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only what the app calls.
package com.just.agentweb;

/** A WebView client placed in front of the page's own client; super passes each call on. */
public class MiddlewareWebClientBase extends WebViewClient {
}
