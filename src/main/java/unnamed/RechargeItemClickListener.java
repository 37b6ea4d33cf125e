/*
 * Click handler for one row of a RechargePayAdapter2. It makes that row the adapter's single
 * selected one and passes the row's item to the adapter's payItems receiver when one is set.
 * Tapping the row that is already selected does nothing.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.bean.RechargeItem;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * Moves the payment type selection of a RechargePayAdapter2 to the tapped row and reports it.
 */
public final class RechargeItemClickListener implements View.OnClickListener {
    public final RechargePayAdapter2 adapter;
    public final int position;
    public final ItemViewHolder holder;
    public final RechargeItem item;

    public RechargeItemClickListener(RechargePayAdapter2 adapter, int position, ItemViewHolder holder, RechargeItem item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only the old row is redrawn, to clear its check; the tapped row is checked directly
        // through its own holder.
        int previous = adapter.selectedIndex;
        if (previous != position) {
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(previous);
            holder.setChecked(R.id.iv_check, true);
            if (adapter.payItems != null) {
                adapter.payItems.deliver(position, item);
            }
        }
    }
}
