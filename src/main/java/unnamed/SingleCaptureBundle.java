/*
 * Holds one camera image whose capture id comes from the tag stored under a given key in its image
 * info; only that id resolves.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SingleCaptureBundle implements CaptureBundle {

    public final int captureId;
    public final CameraImage image;

    public SingleCaptureBundle(CameraImage image,
            String tagBundleKey) {
        CameraImageInfo imageInfo = image.getImageInfo();

        // Construction fails fast without image info or a tag, so captureId is always set from a
        // real tag.
        if (imageInfo == null) {
            throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
        }

        Integer tag = (Integer) imageInfo.getTagBundle().getTag(tagBundleKey);
        if (tag == null) {
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }

        this.captureId = tag;
        this.image = image;
    }

    @Override
    public PendingFuture<CameraImage> getCapture(int id) {
        // Any other id gives an already-failed future rather than throwing.
        if (id != captureId) {
            return new ImmediateFutures.Failed<>(
                    new IllegalArgumentException("Capture id does not exist in the bundle"));
        }
        return FutureUtils.immediate(image);
    }

    @Override
    public List<Integer> getCaptureIds() {
        return Collections.singletonList(captureId);
    }
}
