/*
 * Several unrelated callbacks live in one class with no fields: a camera surface provider, a
 * function that turns a TrackGroupArray into a bundle, an image listener that drains frames, and
 * an HLS extractor factory. The factory's optional settings are passed to shared defaults. A
 * static method also supplies the exception handler service list. Since the class holds no state,
 * one instance can fill all these roles at once, and each method works only from its arguments.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import androidx.media3.common.Format;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.hls.HlsExtractorFactory;
import androidx.media3.exoplayer.hls.HlsMediaChunkExtractor;
import androidx.media3.exoplayer.hls.MediaParserHlsMediaChunkExtractor;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.text.SubtitleParser;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in EventTracker.java: CameraX's surface and image-reader callbacks, media3-hls's
// extractor factory, a media3 bundling function and kotlinx-coroutines' exception handler list.
public final class EventTrackerLibraryParts implements CameraPreview.TransformState, Function, ImageReaderProxy.OnImageAvailableListener, HlsExtractorFactory
{
    @Override
    public void onSurfaceRequested(final PlayerEvents playerEvents) {
        final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        // The texture's buffer follows the requested resolution, and the texture is detached from
        // its GL context before a Surface wraps it.
        surfaceTexture.setDefaultBufferSize(playerEvents.resolution.getWidth(), playerEvents.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        final Surface surface = new Surface(surfaceTexture);
        // The result callback gets both the texture and the surface, and the request is told to
        // use the app's default executor.
        playerEvents.provideSurface(surface, AppExecutors.defaultExecutor(), new SurfaceResultCallback(surfaceTexture, surface));
    }
    
    /**
     * Returns a one-element iterator over the pre-handler, in the form a ServiceLoader result
     * takes. Any failure while building it is rethrown as ServiceConfigurationError, keeping the
     * original message and cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new ExceptionHandlerService[] { new PreHandlerExceptionHandler() }).iterator();
        }
        catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
    
    @Override
    public Object apply(final Object o) {
        // Only a TrackGroupArray is accepted; any other input fails at the cast.
        return ((TrackGroupArray)o).toBundle();
    }
    
    @Override
    public void onImageAvailable(final ImageReaderProxy imageReaderProxy) {
        // try-with-resources closes the acquired image at once, so the frame is only drained. An
        // IllegalStateException while acquiring or closing is swallowed, so this listener passes
        // no error on to the reader.
        try (final ImageProxy image = imageReaderProxy.a()) {
            Objects.toString(image);
        }
        catch (IllegalStateException ex) {}
    }
    
    @Override
    public HlsMediaChunkExtractor createExtractor(final Uri uri, final Format format, final List list, final TimestampAdjuster timestampAdjuster, final Map map, final ExtractorInput extractorInput, final PlayerId playerId) throws IOException {
        // Chunk extraction goes to MediaParserHlsMediaChunkExtractor.a with every argument passed
        // through unchanged.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }
    
    @Override
    public HlsExtractorFactory experimentalParseSubtitlesDuringExtraction(final boolean b) {
        // Each optional setting is handled by the shared defaults with this factory passed as the
        // receiver, and their result is returned as is.
        return HlsExtractorFactoryDefaults.experimentalParseSubtitlesDuringExtraction(this, b);
    }
    
    @Override
    public Format getOutputTextFormat(final Format format) {
        return HlsExtractorFactoryDefaults.getOutputTextFormat(this, format);
    }
    
    @Override
    public HlsExtractorFactory setSubtitleParserFactory(final SubtitleParser.Factory factory) {
        return HlsExtractorFactoryDefaults.setSubtitleParserFactory(this, factory);
    }
}
