/*
 * Wraps the private "search_history" preferences file of the application context. save replaces
 * the whole stored set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrenia.cache.PlayerApplication;

import java.util.Set;

/** Keeps the keywords searched from the search home, under "search_home_history_list". */
public final class SearchHistoryStore {
    private SearchHistoryStore() {
    }

    public static SharedPreferences preferences() {
        return PlayerApplication.appContext.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static void save(Set<String> keywords) {
        // apply updates memory at once and writes to disk in the background.
        preferences().edit().putStringSet("search_home_history_list", keywords).apply();
    }
}
