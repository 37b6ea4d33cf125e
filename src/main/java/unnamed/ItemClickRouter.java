/*
 * Routes list item clicks to one of two screens chosen by kind, with target holding the screen to
 * call.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.ui.page.mine.CacheActivity;
import com.ralrenia.cache.ui.page.short_.HotShortVideoFragment;

public final class ItemClickRouter implements BaseQuickAdapter.OnItemClickListener {
    /**
     * This must be a CacheActivity for kind 0 and a HotShortVideoFragment for kind 1, or the cast
     * in onItemClick throws ClassCastException; any other kind ignores clicks.
     */
    public final Object target;
    public final int kind;

    public ItemClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (kind) {
            case 0:
                CacheActivity.dispatchItemClick((CacheActivity) target, baseQuickAdapter, view, position);
                return;
            case 1: {
                HotShortVideoFragment fragment = (HotShortVideoFragment) target;
                // The fragment takes position before view, the reverse of the listener's argument
                // order.
                fragment.onItemSelected(position, view);
                return;
            }
        }
    }
}
