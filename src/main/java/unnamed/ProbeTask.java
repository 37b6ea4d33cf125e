package unnamed;

import java.util.concurrent.Callable;

/**
 * Probes one alist source on a worker thread; the result is whether the source answered.
 */
public final class ProbeTask implements Callable<Boolean> {
    public final String source;

    public ProbeTask(String source) {
        this.source = source;
    }

    @Override
    public Boolean call() {
        return AlistLineSelector.probeSource(this.source);
    }
}
