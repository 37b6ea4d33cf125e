/*
 * Function object whose kind chooses the direction of conversion. Kinds 0 and 1 turn a MediaItem
 * into a Bundle that includes local configuration. Kind 2 and any other kind rebuild a MediaItem
 * from a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

public final class MediaItemMapper implements kq0 {
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        // An input of the wrong type for the chosen kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
            case 1:
                return ((MediaItem) obj).toBundleIncludeLocalConfiguration();
            case 2:
                return MediaItem.fromBundle((Bundle) obj);
            default:
                return MediaItem.fromBundle((Bundle) obj);
        }
    }

    public MediaItemMapper(int i) {
        this.kind = i;
    }
}
