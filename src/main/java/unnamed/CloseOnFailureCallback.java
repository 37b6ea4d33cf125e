/*
 * Future callback for image analysis: a failure closes the entry, while success does nothing and
 * leaves the entry open.
 */
package unnamed;

public final class CloseOnFailureCallback implements Callback<Void> {
    public final ImageBufferAnalyzer.ImageEntry entry;

    public CloseOnFailureCallback(ImageBufferAnalyzer.ImageEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void onSuccess(Void result) {
    }

    @Override
    public final void onFailure(Throwable t) {
        this.entry.close();
    }
}
