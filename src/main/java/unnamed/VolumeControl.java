/*
 * Describes a remote volume and lazily builds one platform VolumeProvider for it. On API 30 and
 * later, NamedVolumeProvider also receives controlId, because VolumeProvider accepts an id only
 * from that release. Earlier releases get BasicVolumeProvider without the id.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Build;

public abstract class VolumeControl {
    public VolumeProvider volumeProvider;

    public final int controlType;
    public final int maxVolume;

    public int currentVolume;
    public final String controlId;

    public VolumeControl(int volumeControll, int maxVolume, int currentVolume, String str) {
        this.controlType = volumeControll;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
        this.controlId = str;
    }

    public final VolumeProvider getVolumeProvider() {
        // Built once and cached. The values passed in are those present at the first call, so
        // later changes to the currentVolume field are not copied into the provider here.
        if (volumeProvider == null) {
            if (Build.VERSION.SDK_INT >= 30) {
                volumeProvider = new NamedVolumeProvider(this, controlType, maxVolume, currentVolume, controlId);
            } else {
                volumeProvider = new BasicVolumeProvider(this, controlType, maxVolume, currentVolume);
            }
        }
        return volumeProvider;
    }

    public static final class VolumeProviderApi {
        public static void setCurrentVolume(VolumeProvider volumeProvider, int i) {
            volumeProvider.setCurrentVolume(i);
        }
    }
}
