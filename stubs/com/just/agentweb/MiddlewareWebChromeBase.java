// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only what the app calls.
package com.just.agentweb;

/** A chrome client placed in front of the page's own one; super passes each call on. */
public class MiddlewareWebChromeBase extends WebChromeClient {
}
