/*
 * Declares a cache contract for an IMediaPlayer. It covers checking for cached data, caching a
 * preview for a URL, applying cache logic with request headers, clearing a URL's cache and
 * releasing resources.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface CacheController {
   boolean hadCached();

   void setCacheAvailableListener(CacheAvailableListener listener);

   boolean cachePreview(Context context, File cacheDir, String url);

   void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> headers, File cacheDir);

   void clearCache(Context context, File cacheDir, String url);

   void release();

   /**
    * The listener declares no methods, so implementers receive no callbacks through it.
    */
   public interface CacheAvailableListener {
   }
}
