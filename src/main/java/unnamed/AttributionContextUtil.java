/*
 * Resolves the Application behind a Context while keeping its attribution tag.
 * getAttributionContext swaps in the application context and, on API 30+, re-tags it.
 * getApplication starts from that context and walks the ContextWrapper chain through
 * getBaseContext, re-applying each wrapper's tag to the next base, until an Application appears.
 * The nested helper holds the API 30 calls so they are reached only after the SDK checks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public final class AttributionContextUtil {

    /** Walks the wrapper chain of the attribution context and returns the first Application, or null. */
    public static Application getApplication(Context context) {
        Context current = getAttributionContext(context);
        // The loop ends with null once it reaches a Context that is not a ContextWrapper, or a
        // null base.
        while (current instanceof ContextWrapper) {
            // This test must come before unwrapping, because Application is itself a
            // ContextWrapper and would otherwise be stepped past.
            if (current instanceof Application) {
                return (Application) current;
            }
            ContextWrapper wrapper = (ContextWrapper) current;
            current = wrapper.getBaseContext();
            // When a tag is present, the next iteration tests the context returned by
            // createAttributionContext instead of the raw base.
            if (Build.VERSION.SDK_INT >= 30) {
                String tag = AttributionHelper.getAttributionTag(wrapper);
                if (tag != null) {
                    current = AttributionHelper.createAttributionContext(current, tag);
                }
            }
        }
        return null;
    }

    /** Returns the application context, carrying over the attribution tag of the given context on API 30+. */
    public static Context getAttributionContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 30) {
            String tag = AttributionHelper.getAttributionTag(context);
            if (tag != null) {
                return AttributionHelper.createAttributionContext(applicationContext, tag);
            }
        }
        return applicationContext;
    }

    /** API 30+ attribution calls. */
    public static final class AttributionHelper {
        public static Context createAttributionContext(Context context, String tag) {
            return context.createAttributionContext(tag);
        }

        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }
    }
}
