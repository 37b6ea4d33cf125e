package unnamed;

import com.just.agentweb.WebChromeClient;

/**
 * Chrome client of the app's web pages; progress and permission requests go through AgentWeb's.
 */
public final class AppWebChromeClient extends WebChromeClient {
}
