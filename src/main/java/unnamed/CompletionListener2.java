/*
 * Counts each available image on its collector and then passes the source to the collector for
 * processing.
 */
package unnamed;

public final class CompletionListener2 implements ImageSource.Listener {
        public final ImageCollector owner;

        public CompletionListener2(ImageCollector owner) {
            this.owner = owner;
        }

        @Override
        public void onImageAvailable(ImageSource imageSource) {
            ImageCollector collector = this.owner;
            // The count changes under the collector's lock, but processImage runs only after the
            // lock is released.
            synchronized (collector.lock) {
                collector.imageCount++;
            }
            collector.processImage(imageSource);
        }
    }
