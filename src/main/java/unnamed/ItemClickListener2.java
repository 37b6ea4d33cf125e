/*
 * Each row gets its own instance with that row's position and holder. A tap moves
 * adapter.selectedIndex to it, rebinds the old row and draws the new one through updateSelection.
 */
package unnamed;

import android.view.View;

/**
 * Moves the amount selection of a RechargeMoneyAdapter2 to the tapped row.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final RechargeMoneyAdapter2 adapter;
    public final int position;
    public final ItemViewHolder holder;
    public final int kind;

    public ItemClickListener2(RechargeMoneyAdapter2 adapter, int position, ItemViewHolder holder, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        int previous = adapter.selectedIndex;
        // Tapping the row that is already selected does nothing.
        if (previous != position) {
            adapter.selectedIndex = position;
            // The old row is rebound so it loses its mark.
            adapter.notifyItemChanged(previous);
            adapter.updateSelection(holder, position);
        }
    }
}
