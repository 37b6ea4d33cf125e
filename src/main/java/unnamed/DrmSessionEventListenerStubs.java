/*
 * Static helpers for DRM session events, each taking a listener, a window index and a media period
 * id, and two of them also a state or an exception. Every body is empty, so a call returns without
 * reaching the listener or reading any argument.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class DrmSessionEventListenerStubs {
  public static void notifyDrmKeysLoaded(DrmSessionEventListener drmSessionEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
  }

  public static void notifyDrmKeysRestored(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
  }

  public static void notifyDrmKeysRemoved(DrmSessionEventListener drmSessionEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
  }

  /**
   * Deprecated form of notifyDrmSessionAcquired below, without the state argument.
   */
  @Deprecated
  public static void notifyDrmSessionAcquiredLegacy(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
  }

  public static void notifyDrmSessionAcquired(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
  }

  public static void notifyDrmSessionError(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception exception) {
  }

  public static void notifyDrmSessionReleased(DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
  }
}
