/*
 * Runnable that scrolls a record fragment's list so the given position sits at its start edge,
 * using the fragment's LinearLayoutManager.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrenia.cache.ui.page.ai.record.AIRecordItemsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionTask implements Runnable{
    public final AIRecordItemsFragment fragment;
    public final int position;

    public ScrollToPositionTask(AIRecordItemsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = AIRecordItemsFragment.DEFAULT_INDEX;
        AIRecordItemsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        LinearLayoutManager linearLayoutManager = fragment.layoutManager;
        if (linearLayoutManager != null) {
            // Offset 0 aligns the item with the start edge of the list's padded area.
            linearLayoutManager.scrollToPositionWithOffset(this.position, 0);
        } else {
            // If the fragment has no layout manager yet, running the task throws
            // UninitializedPropertyAccessException instead of scrolling.
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
    }
}
