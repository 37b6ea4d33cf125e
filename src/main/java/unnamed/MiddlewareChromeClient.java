package unnamed;

import com.just.agentweb.MiddlewareWebChromeBase;

/**
 * Pass-through middleware in the web pages' chrome client chain.
 */
public final class MiddlewareChromeClient extends MiddlewareWebChromeBase {
}
