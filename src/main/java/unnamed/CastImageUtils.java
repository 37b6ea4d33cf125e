/*
 * Looks up the first WebImage of Cast media metadata, giving null when the metadata is null or its
 * u0() check fails.
 */
package unnamed;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public final class CastImageUtils {

    public CastImageUtils() {
        new ImagePickerBinder(this);
    }

    @Deprecated
    public static WebImage firstImage(MediaMetadata metadata) {
        if (metadata != null && metadata.u0()) {
            return (WebImage) metadata.a.get(0);
        }
        return null;
    }
}
