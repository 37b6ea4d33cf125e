/*
 * Forwards a row tap to the recharge-amount fragment by adapter position, so the fragment's
 * selectItem decides what selection means.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.ui.ai2.place.AiRechargeMoneyFragment;

/**
 * A tapped preset amount becomes the selected one.
 */
public final class IndexedItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final int kind;
    public final AiRechargeMoneyFragment fragment;

    public IndexedItemClickListener(int kind, AiRechargeMoneyFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter and the tapped view are not used, so the fragment must index its amounts the
        // same way the adapter does.
        fragment.selectItem(position);
    }
}
