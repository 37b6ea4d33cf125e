/*
 * Click handler for one row of a RechargeAdapter; it keeps the row's position, holder and item.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.RechargeItem;

/**
 * Moves the payment type selection of a RechargeAdapter to the tapped row and reports it.
 */
public final class PayItemClickListener implements View.OnClickListener {
    public final RechargeAdapter adapter;
    public final int position;
    public final ItemViewHolder holder;
    public final RechargeItem item;

    public PayItemClickListener(RechargeAdapter adapter, int position, ItemViewHolder holder, RechargeItem item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int previous = adapter.selectedIndex;
        // Tapping the row that is already selected does nothing and sends no report.
        if (previous != position) {
            adapter.selectedIndex = position;
            // The old row is redrawn through the adapter, while the tapped row is redrawn directly
            // through its holder. For example, moving from row 0 to row 2 redraws both rows and
            // reports row 2.
            adapter.notifyItemChanged(previous);
            adapter.bindCheckState(holder, position);
            if (adapter.onItemClickListener != null) {
                // The listener learns the new choice only after the selection has been moved.
                adapter.onItemClickListener.deliver(position, item);
            }
        }
    }
}
