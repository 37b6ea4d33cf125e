/*
 * One object serves as several single-method callbacks: a flag filter, a cursor reader, a media3
 * listener event, a DRM dispatcher call, a DRM session release and an alpha animation updater. The
 * type given at construction matters only to apply; every other method acts the same whatever the
 * type.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

// Library lambdas R8 merged into an app class; the library's internals are not built.
// These stood in MultiCallback.java: datatransport cursor readers, media3 listener/DRM callbacks
// and a Material alpha animation updater.
final class MultiCallbackLibraryParts implements FlagStore.Predicate, ListenerSet.Event, Consumer, DrmSessionManager.DrmSessionReference, EventStore.EventStoreListener, ViewAnimation.Updater {
    public final int type;

    MultiCallbackLibraryParts(int i) {
        this.type = i;
    }

    @Override
    public final boolean test(FlagStore.Entry entry) {
        return entry.flag;
    }

    @Override
    public final Object apply(Object obj) {
        Long l = null;
        int i = this.type;
        // Type 5 reads the first column of the next row as a Long and gives null when the cursor
        // has no further row. Any other type only reports whether a next row exists.
        if (i == 5) {
            Cursor cursor = (Cursor) obj;
            EventKeyValue eventKeyValue = EventStore.EmptyKey;
            if (cursor.moveToNext()) {
                l = Long.valueOf(cursor.getLong(0));
            }
            return l;
        }
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The animator must produce Float values, or this cast fails.
        view.setAlpha((Float) animatedValue);
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public final void release() {
        DrmCallbacks.onRelease();
    }

}
