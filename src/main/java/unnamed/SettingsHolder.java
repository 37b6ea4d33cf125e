/*
 * Holds what a settings screen is built from: a config, an entry list, a callback and a title,
 * stored as given. Its Builder carries the same parts, starting with a null config and callback
 * and a fresh entry list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SettingsHolder {

    public static final int DEFAULT_VALUE = 0;
    public final SettingsConfig config;
    public final String title;

    public final SettingsCallback callback;
    public final List<SettingsEntry> entries;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public SettingsHolder(SettingsConfig config, List<SettingsEntry> entries, SettingsCallback callback,
            String title) {
        this.config = config;
        // Stored without copying, so changes to the caller's list show through.
        this.entries = entries;
        this.callback = callback;
        this.title = title;
    }

    public static final class Builder {

        public SettingsConfig config = null;
        public final ArrayList<SettingsEntry> entries = new ArrayList<>();
        public SettingsCallback callback = null;
        public String title = "";

    }
}
