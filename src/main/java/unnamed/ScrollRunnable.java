/*
 * Reads the fragment's picked-tags list and adapter each time it runs, so it sees their state at
 * that moment.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;

/**
 * Scrolls the picked-tags row of the imagine page to its last tag.
 */
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final AIImagineFragment fragment;

    public ScrollRunnable(int kind, AIImagineFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecyclerView list = fragment.selectTagsRecycler;
        // Skips when the list view is null or no tags are picked. With 3 tags it scrolls to
        // position 2, the last index.
        if (list != null && fragment.selectTagAdapter.getItemCount() > 0) {
            list.smoothScrollToPosition(fragment.selectTagAdapter.getItemCount() - 1);
        }
    }
}
