package unnamed;

import com.ralrenia.cache.bean.Auth;

/** The session of the signed-in user. */
public final class SessionStore {
    private SessionStore() {
    }

    /** The current auth token; "" before any sign-in. */
    public static String getToken() {
        Auth auth = AuthHolder.auth;
        return auth != null && auth.getToken() != null ? auth.getToken() : "";
    }
}
