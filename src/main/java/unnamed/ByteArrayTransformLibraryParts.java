/*
 * Carries only a kind number and acts through whichever interface a caller uses: selection
 * matcher, DRM key-removal consumer, extractor factory, progressive extractor factory, event store
 * callback or banner click listener. Only createExtractors and apply branch on kind. The matcher,
 * consumer, progressive factory and banner click act the same for every instance. The other
 * ExtractorsFactory methods make one identical call to ExtractorsFactoryDefaults in every branch,
 * passing this instance along.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flac.FlacExtractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

import com.ralrenia.cache.bean.Advertisment;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Map;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in ByteArrayTransform.java: media3 extractor factories, DRM and extractor
// callbacks, datatransport's blob cursor reader and selection matcher; with them the banner click
// that MoviesDetailActivity now sets inline.
final class ByteArrayTransformLibraryParts implements SelectionRegistry.Matcher, Consumer, ProgressiveMediaExtractor.Factory, ExtractorsFactory, EventStore.EventStoreListener, XBanner.OnItemClickListener {
    /**
     * 4, 5 and 6 pick the extractor set in createExtractors and 9 picks the lock-timeout path in
     * apply; any other value takes the default branch of each.
     */
    public final int kind;

    ByteArrayTransformLibraryParts(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.SelectionRegistry.Matcher
    public final boolean isSelected(SelectionRegistry.Entry entry) {
        // An entry matches exactly when its own isSelected flag is set; nothing else about it is
        // checked.
        return entry.isSelected;
    }

    /**
     * Each dispatcher passed in gets one drmKeysRemoved call, whatever kind holds.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Kind 4, 5 and 6 take their arrays from the Flac, Mp3 and Mp4 extractor classes; any
        // other kind, 9 included, falls through to TsExtractor.
        switch (this.kind) {
            case 4:
                return FlacExtractor.a();
            case 5:
                return Mp3Extractor.a();
            case 6:
                return Mp4Extractor.a();
            default:
                return TsExtractor.b();
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Every branch makes the same call with this instance, so kind adds nothing at this level;
        // the uri and header map go on unchanged.
        switch (this.kind) {
            case 4:
                return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
            case 5:
                return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
            case 6:
                return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
            default:
                return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
        }
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // The player id is handed on unchanged, and kind plays no part.
        return MediaParserExtractorAdapter.a(playerId);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        switch (this.kind) {
            case 4:
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
            case 5:
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
            case 6:
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
            default:
                return ExtractorsFactoryDefaults.experimentalSetTextTrackTranscodingEnabled(this, enabled);
        }
    }

    @Override // unnamed.EventStore.EventStoreListener
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 9: {
                Throwable cause = (Throwable) obj;
                EventKeyValue emptyKey = EventStore.EmptyKey;
                // Kind 9 never returns normally: obj is taken as the cause and wrapped in a
                // LockTimeoutException that is thrown.
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", cause);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                EventKeyValue emptyKey = EventStore.EmptyKey;
                // Every other kind reads obj as a cursor whose first column holds byte blobs and
                // joins them, in row order, into one array.
                ArrayList arrayList = new ArrayList();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    // Summing lengths first lets the result be allocated once at its exact size;
                    // with two rows of 3 and 5 bytes, totalLength ends at 8.
                    totalLength += blob.length;
                }
                // A cursor with no rows yields a zero-length array rather than null.
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < arrayList.size(); i++) {
                    byte[] chunk = (byte[]) arrayList.get(i);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    // offset marks where the next chunk starts: 0 for the first row, 3 for the
                    // second in the 3-and-5 example, and 8 at the end.
                    offset += chunk.length;
                }
                return result;
            }
        }
    }

    /**
     * The banner's context is cast to Activity, so the banner must sit directly in an activity
     * context and its models must be Advertisment items.
     */
    @Override // com.stx.xhb.xbanner.XBanner
    public final void onItemClick(XBanner banner, Object model, View view, int position) {
        // Opens the tapped ad, as MoviesDetailActivity's own banner click does.
        AdNavigator.openAdvertisment((Activity) banner.getContext(), (Advertisment) model);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // As with the other setters, each branch is the same call, and the factory returned is
        // whatever the defaults give back.
        switch (this.kind) {
            case 4:
                return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
            case 5:
                return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
            case 6:
                return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
            default:
                return ExtractorsFactoryDefaults.setSubtitleParserFactory(this, factory);
        }
    }
}
