/*
 * Glide-style decoder that turns a ParcelFileDescriptor into a bitmap resource by handing it to a
 * BitmapDownsampler. handles refuses descriptors larger than 536870912 bytes (512 MiB) on HUAWEI
 * or HONOR devices, and refuses all descriptors under a Robolectric build fingerprint. decode
 * wraps the descriptor in a source that carries the downsampler's parsers and array pool.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDecoder implements DataDecoder {
    public final BitmapDownsampler downsampler;

    public ParcelFileDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override // unnamed.DataDecoder
    public final boolean handles(Object obj, Options options) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        String manufacturer = Build.MANUFACTURER;
        if (("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer))
                && parcelFileDescriptor.getStatSize() > 536870912L) {
            return false;
        }
        this.downsampler.getClass();
        return !"robolectric".equals(Build.FINGERPRINT);
    }

    @Override // unnamed.DataDecoder
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        BitmapDownsampler sampler = this.downsampler;
        ImageSource.DescriptorSource source = new ImageSource.DescriptorSource(parcelFileDescriptor, sampler.parsers, sampler.arrayPool);
        // Decodes with no extra decode callbacks.
        return sampler.decode(source, width, height, options, BitmapDownsampler.NO_CALLBACKS);
    }
}
