/*
 * Close listener that, when notified, schedules work on the analyzer that owns the image entry.
 */
package unnamed;

public final class ReferenceListener implements ImageWrapper.CloseListener {
    public final ImageBufferAnalyzer.ImageEntry target;

    public ReferenceListener(ImageBufferAnalyzer.ImageEntry vm) {
        target = vm;
    }

    @Override
    public final void onChanged(ImageFrame v) {
        ImageBufferAnalyzer ref = target.owner.get();
        // If the owner reference is empty, nothing is scheduled.
        if (ref != null) {
            // The work runs later on the owner's executor, not on the notifying thread.
            ref.executor.execute(new DoneRunnable(4, ref));
        }
    }
}
