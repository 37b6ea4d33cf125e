/*
 * registerListener has an empty body, so passing a listener has no effect.
 */
package unnamed;

import androidx.media3.session.MediaSessionService;

public final class MediaSessionListenerRegistry
{
    public static void registerListener(final MediaSessionService.Listener listener) {
    }
}
