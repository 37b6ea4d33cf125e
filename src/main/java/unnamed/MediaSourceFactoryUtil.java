/*
 * Each helper returns the factory it is given, unchanged; the flag, CMCD configuration factory or
 * subtitle parser factory passed alongside is never read.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.extractor.text.SubtitleParser;

public final class MediaSourceFactoryUtil {

  @Deprecated
  @UnstableApi
  public static MediaSource.Factory withFlag(MediaSource.Factory factory, boolean flag) {
    // Passing false or true makes no difference to the result.
    return factory;
  }

  @UnstableApi
  public static MediaSource.Factory withCmcdConfiguration(MediaSource.Factory factory,
      CmcdConfiguration.Factory cmcdConfigurationFactory) {
    return factory;
  }

  @UnstableApi
  public static MediaSource.Factory withSubtitleParserFactory(MediaSource.Factory factory,
      SubtitleParser.Factory subtitleParserFactory) {
    return factory;
  }
}
