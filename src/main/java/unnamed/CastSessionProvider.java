/*
 * Builds the session category string for Cast from CastOptions and creates a new AppCastSession
 * for each session id. The category is computed in a static helper because it has to be passed to
 * the base constructor, which must be called first.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.Collections;
import java.util.List;

public final class CastSessionProvider extends BaseSessionProvider {
    public final CastOptions castOptions;
    public final CastCallback callback;

    public CastSessionProvider(Context context, CastOptions castOptions, CastCallback callback) {
        super(context, sessionId(castOptions));
        this.castOptions = castOptions;
        this.callback = callback;
    }

    private static String sessionId(CastOptions castOptions) {
        String sessionId;
        // Collections.unmodifiableList throws NullPointerException if castOptions.b is null. When
        // that list is empty, the category comes from castOptions.a alone.
        if (Collections.unmodifiableList(castOptions.b).isEmpty()) {
            sessionId = AuthHolder.categoryForCast(castOptions.a);
        } else {
            List<String> namespaces = Collections.unmodifiableList(castOptions.b);
            String applicationId = castOptions.a;

            if (applicationId == null) {
                throw new IllegalArgumentException("applicationId cannot be null");
            } else if (namespaces == null) {
                throw new IllegalArgumentException("namespaces cannot be null");
            }

            // With a non-empty list, the category is built from the Cast category constant, the
            // application id and the list.
            CastCategorySpec category = new CastCategorySpec("com.google.android.gms.cast.CATEGORY_CAST", applicationId, namespaces);
            sessionId = CastCategorySpec.toCategoryString(category);
        }
        return sessionId;

    }

    /**
     * The answer is read straight from the options, so it cannot change for the life of the
     * provider.
     */
    @Override
    public final boolean isResumeSavedSession() {
        return castOptions.e;
    }

    @Override
    public final AppCastSession createSession(String sessionId) {
        // Every call builds a fresh session and a fresh client factory, and all of them share the
        // same options and callback.
        return new AppCastSession(context, category, sessionId, castOptions, callback, new CastClientFactory(context, castOptions, callback));
    }
}
