/*
 * One class serves many unrelated callback interfaces, and the int type chosen at construction
 * decides how the switch-based methods behave. Extractor creation picks FLV for type 5, AC-3 for
 * type 7 and WAV for any other value. Banner loading uses the movie detail loader for 11 and the
 * product detail loader otherwise, and apply_2 returns null for 0 and runs a database query
 * otherwise. The remaining methods ignore type and forward straight to library or helper calls,
 * often passing this instance along. The only state is type, which is final.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import androidx.media3.common.Format;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.flv.FlvExtractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.wav.WavExtractor;

import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.main.ProductDetailActivity;
import com.stx.xhb.xbanner.XBanner;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public final class MediaFactoryAdapter implements yq0, EligibilityCheck.Rule, Consumer, ChunkExtractor.Factory,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory,
        Id3Decoder.FramePredicate, p72.a, XBanner.XBannerAdapter {
    /**
     * Final, so an instance keeps one behaviour for its whole life; a caller that needs another
     * branch must build another instance.
     */
    public final int type;

    @Override
    public final boolean isEligible(EligibilityCheck.Item holder) {
        // Both flags must be true; an item that is enabled but not allowed is rejected.
        return holder.enabled && holder.allowed;
    }

    @Override
    public final Object apply_2(Object input) {
        // Type 0 returns null without touching input, so input need not be a database in that
        // case.
        switch (this.type) {
            case 0:
                return null;
            default:
                // Every other type casts input to SQLiteDatabase; passing any other object throws
                // ClassCastException here.
                SQLiteDatabase db = (SQLiteDatabase) input;
                // The join keeps only transport contexts that at least one event references, and
                // distinct collapses a context shared by several events into one row. The cursor
                // and a ClickAction(10) are handed to p72.z, whose result is cast to List.
                return (List) p72.z(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ClickAction(10));
        }
    }

    // 构造函数
    public MediaFactoryAdapter(int index) {
        this.type = index;
    }

    @Override
    public final void accept(Object dispatcher) {
        ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysLoaded();
    }

    @Override
    public final Extractor[] createExtractors() {
        // 5 gives FLV, 7 gives AC-3, and every other value, 0 and 11 included, falls through to
        // WAV.
        switch (this.type) {
            case 5:
                return FlvExtractor.a();
            case 7:
                return Ac3Extractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map<String, List<String>> headers) {
        // All three branches make the same call, so this overload behaves the same for every type.
        switch (this.type) {
            case 5:
                return vk0.a(this, uri, headers);
            case 7:
                return vk0.a(this, uri, headers);
            default:
                return vk0.a(this, uri, headers);
        }
    }

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int type, Format format, boolean flag, List<Format> list, TrackOutput output, PlayerId playerId) {
        // Ignores type; every instance builds chunk extractors identically.
        return MediaParserChunkExtractor.a(type, format, flag, list, output, playerId);
    }

    @Override
    public final void loadBanner(XBanner params, Object item, View view, int position) {
        // Only 11 reaches the movie loader; any other value, including the extractor types 5 and
        // 7, uses the product loader.
        switch (this.type) {
            case 11:
                MoviesDetailActivity.loadBannerImage(params, item, view, position);
                break;
            default:
                ProductDetailActivity.loadBannerImage(params, item, view, position);
                break;
        }
    }

    @Override
    public final boolean evaluate(int tag, int next, int seek, int step, int size) {
        // The five ints are forwarded unchanged, in the same order.
        return Mp3Extractor.b(tag, next, seek, step, size);
    }

    @Override
    public final ChunkExtractor.Factory experimentalParseSubtitlesDuringExtraction(boolean value) {
        // Forwards with this instance as the first argument, so the returned factory is derived
        // from this adapter.
        return jx.a(this, value);
    }

    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean result) {
        // Every branch makes the same call, so the result does not depend on type.
        switch (this.type) {
            case 5:
                return vk0.b(this, result);
            case 7:
                return vk0.b(this, result);
            default:
                return vk0.b(this, result);
        }
    }

    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Ignores type and returns whatever constructor the library call supplies.
        return DefaultExtractorsFactory.a();
    }

    @Override
    public final Format getOutputTextFormat(Format format) {
        return jx.b(this, format);
    }

    @Override
    public final ChunkExtractor.Factory setSubtitleParserFactory_2(SubtitleParser.Factory factory) {
        return jx.c(this, factory);
    }

    @Override
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // As with the other ExtractorsFactory setters, every branch makes the same call.
        switch (this.type) {
            case 5:
                return vk0.c(this, factory);
            case 7:
                return vk0.c(this, factory);
            default:
                return vk0.c(this, factory);
        }
    }
}
