/*
 * Click handler for one pay type row. The dialog holds the selected position, and the adapter
 * draws each row's background from it.
 */
package unnamed;

import android.view.View;

/**
 * Picks the tapped pay type in the payment dialog and redraws the old and the new row's
 * selection background.
 */
public final class PayTypeClickListener implements View.OnClickListener {
    public final PaymentDialog dialog;
    public final int position;
    public final RechargePayAdapter adapter;
    public final ItemViewHolder holder;

    public PayTypeClickListener(PaymentDialog dialog, int position, RechargePayAdapter adapter, ItemViewHolder holder) {
        this.dialog = dialog;
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int previous = dialog.selectedPosition;
        // Tapping the row that is already picked returns early, with nothing redrawn.
        if (previous == position) {
            return;
        }
        // The position is stored before redrawing, because updateSelection draws from the dialog's
        // selectedPosition.
        dialog.selectedPosition = position;
        ItemViewHolder previousHolder = adapter.getHolder(previous);
        // When the adapter has no holder for the old row, only the newly tapped row is redrawn.
        if (previousHolder != null) {
            adapter.updateSelection(previousHolder, previous);
        }
        adapter.updateSelection(holder, position);
    }
}
