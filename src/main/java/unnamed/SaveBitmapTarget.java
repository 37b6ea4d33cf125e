/*
 * Receives a bitmap load for one indexed image and saves the bitmap with ShareUtil.saveImage,
 * handing the dialog and the caller's two counters to a DialogCompletionListener. If the load
 * fails, OrderListAdapter.onSaveFinished gets the same dialog and counters instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.concurrent.atomic.AtomicInteger;

public final class SaveBitmapTarget extends LoadTarget<Bitmap> {
    public final OrderListAdapter owner;
    public final int index;
    public final AtomicInteger savedCount;
    public final AtomicInteger failCount;
    public final Dialog dialog;

    public SaveBitmapTarget(OrderListAdapter owner, int i, AtomicInteger atomicInteger, AtomicInteger atomicInteger2, LoadingDialog dialog) {
        super(0);
        this.owner = owner;
        this.index = i;
        this.savedCount = atomicInteger;
        this.failCount = atomicInteger2;
        this.dialog = dialog;
    }

    @Override // unnamed.LoadTarget
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override // unnamed.LoadTarget
    public final void onResourceReady(Object obj) {
        Bitmap resource = (Bitmap) obj;
        Activity activity = this.owner.activity4;
        StringBuilder sb = new StringBuilder("AI作品");
        // The file name is the fixed prefix, then the 1-based index, then an underscore, so index
        // 0 gives the prefix followed by 1_.
        sb.append(this.index + 1);
        sb.append('_');
        ShareUtil.saveImage(activity, resource, sb.toString(), false, new DialogCompletionListener(this.dialog, this.savedCount, this.failCount));
    }

    @Override // unnamed.LoadTarget
    public final void onLoadFailed(Drawable drawable) {
        Dialog dialog = this.dialog;
        AtomicInteger failCount = this.failCount;
        OrderListAdapter.onSaveFinished(dialog, failCount, this.savedCount);
    }
}
