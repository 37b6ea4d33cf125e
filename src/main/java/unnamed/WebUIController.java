package unnamed;

import com.just.agentweb.AgentWebUIControllerImplBase;

/**
 * The web pages' UI controller: AgentWeb's error view over the page while the main frame fails.
 */
public final class WebUIController extends AgentWebUIControllerImplBase {
}
