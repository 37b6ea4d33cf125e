/*
 * Takes the newest image each time the reader signals one and queues it in the ZslControl's
 * imageBuffer.
 */
package unnamed;

public final class ZslFrameListener implements ImageReaderProxy.OnImageAvailableListener {

    public final ZslControl control;

    public ZslFrameListener(ZslControl control) {
        this.control = control;
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReader) {
        ImageProxy image;
        ZslControl zsl = this.control;

        zsl.getClass();
        try {
            image = imageReader.acquireLatestImage();
            // A null image, meaning none is ready, is skipped.
            if (image != null) {
                zsl.imageBuffer.enqueue(image);
            }
        }catch (IllegalStateException e) {
            e.getMessage();
            Logger3.warn("ZslControlImpl");
        }
    }
}
