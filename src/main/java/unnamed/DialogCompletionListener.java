/*
 * Share callback that records one save result and then hands off to
 * OrderListAdapter.onSaveFinished with the dialog and both counters.
 */
package unnamed;

import android.app.Dialog;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogCompletionListener implements ShareUtil.Callback {
    public final Dialog dialog;
    public final AtomicInteger pendingCount;
    public final AtomicInteger totalCount;

    public DialogCompletionListener(Dialog dialog, AtomicInteger pendingCount, AtomicInteger totalCount) {
        this.pendingCount = pendingCount;
        this.totalCount = totalCount;
        this.dialog = dialog;
    }

    @Override // unnamed.ShareUtil.Callback
    public final void onSuccess() {
        // Incremented before the hand-off so onSaveFinished already sees this success counted;
        // onFailure passes the counters unchanged.
        this.pendingCount.incrementAndGet();
        OrderListAdapter.onSaveFinished(this.dialog, this.totalCount, this.pendingCount);
    }

    @Override // unnamed.ShareUtil.Callback
    public final void onFailure() {
        OrderListAdapter.onSaveFinished(this.dialog, this.totalCount, this.pendingCount);
    }
}
