/*
 * Hands the PlayerApplication to BaseAppDelegate and adds no behaviour of its own.
 */
package unnamed;

import com.ralrenia.cache.PlayerApplication;

public final class ApplicationDelegate extends BaseAppDelegate {

    public ApplicationDelegate(PlayerApplication application) {
        super(application);
    }

}
