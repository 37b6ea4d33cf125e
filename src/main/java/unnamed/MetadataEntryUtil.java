/*
 * Static helpers over a Metadata.Entry; as written, both getters return null for any entry, and
 * populating a builder leaves it unchanged.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

public final class MetadataEntryUtil
{
    public static byte[] getEntryBytes(final Metadata.Entry entry) {
        return null;
    }
    
    public static Format getEntryFormat(final Metadata.Entry entry) {
        return null;
    }
    
    public static void populateMetadataBuilder(final Metadata.Entry entry, final MediaMetadata.Builder builder) {
    }
}
