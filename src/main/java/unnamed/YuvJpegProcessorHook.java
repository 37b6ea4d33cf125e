/*
 * Passes configuration and close requests to a JpegProcessor, updating its fields under the
 * processor's lock.
 */
package unnamed;

import android.os.Build;

public final class YuvJpegProcessorHook implements ListenerHost.Pipeline.ConfigConsumer, Repository.FutureResolver {
    public final JpegProcessor processor;

    public final void applyInputConfig(ListenerHost.Config config) {
        JpegProcessor processor = this.processor;
        // Below API 26 the config is ignored; otherwise quality is written under the lock before
        // the output target is set.
        if (Build.VERSION.SDK_INT >= 26) {
            int quality = config.quality;
            synchronized (processor.lock) {
                processor.quality = quality;
            }
            processor.setOutput(config.target);
        }
    }

    @Override
    public final Object setPendingRequest(Repository.Callback2 callback2) {
        JpegProcessor processor = this.processor;
        // The callback is stored as the processor's close completer under its lock, and a fixed
        // label string is returned.
        synchronized (processor.lock) {
            processor.closeCompleter = callback2;
        }
        return "YuvToJpegProcessor-close";
    }

    public YuvJpegProcessorHook(JpegProcessor processor) {
        this.processor = processor;
    }
}
