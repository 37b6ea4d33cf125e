/*
 * Static pass-throughs to platform calls: writing timed audio data, tinting an Icon with a
 * ColorStateList, and listing audio devices from an AudioManager.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class PlatformCompat {
    public static int writeAudio(final AudioTrack instance, final ByteBuffer audioBuffer, final int sizeInBytes, final long presentationTimeUs) {
        // Returns what AudioTrack.write returns, the bytes written or a negative error code;
        // presentationTimeUs is the timestamp for this buffer.
        return instance.write(audioBuffer, sizeInBytes, 1, presentationTimeUs);
    }

    public static void setIconTint(final Icon icon, final ColorStateList colorStateList) {
        icon.setTintList(colorStateList);
    }

    public static AudioDeviceInfo[] getAudioDevices(final AudioManager instance) {
        return instance.getDevices(2);
    }
}
