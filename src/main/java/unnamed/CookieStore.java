/*
 * In-memory OkHttp CookieJar. Saving replaces any stored cookie with the same name, domain and
 * path. Loading first prunes expired cookies and then returns those that match the request url.
 * Both methods lock on the store, so calls from several clients never interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies servers set for as long as the process lives and sends back the unexpired
 * ones that match each request.
 */
public final class CookieStore implements CookieJar {
    /**
     * Held only in memory, so every cookie is lost when the process ends.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        // For each received cookie, stored cookies with the same name, domain and path are removed
        // first, so at most one copy is kept and a cookie sent again moves to the end of the list.
        for (Cookie cookie : received) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            // Stored even if it has already expired. It is pruned on the next load, not here.
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // expiresAt and now are both epoch milliseconds, and a cookie expiring exactly now is
            // still sent.
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        // A new list is returned on each call, so a caller changing it cannot change the store.
        return matching;
    }
}
