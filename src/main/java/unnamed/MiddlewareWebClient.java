package unnamed;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * Pass-through middleware in the web pages' client chain.
 */
public final class MiddlewareWebClient extends MiddlewareWebClientBase {
}
