/*
 * Runnable that builds one eq event from two fixed strings and a value obtained from the sdk
 * object, then offers it to the held queue.
 */
package unnamed;

import io.openinstall.sdk.eq;
import io.openinstall.sdk.fm;

import java.util.concurrent.LinkedBlockingQueue;

public final class OfferTaskRunnable implements Runnable {
    public final Object sdk;
    public final Object queue;

    public OfferTaskRunnable(fm sdk, LinkedBlockingQueue queue) {
        this.sdk = sdk;
        this.queue = queue;
    }

    @Override
    public final void run() {
        // offer does not block; on a full bounded queue it returns false and the event is dropped.
        eq event = new eq("aI", "ihse", fm.d((fm) this.sdk).l());
        ((LinkedBlockingQueue) this.queue).offer(event);
    }
}
