/*
 * Executor whose behaviour depends on mode: mode 1 hands each task to
 * CompositingVideoSinkProvider.b, and any other mode runs it at once on the calling thread.
 */
package unnamed;

import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int mode;

    public DirectExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 1:
                CompositingVideoSinkProvider.b(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
