/*
 * Forwards a chip's checked-state change in two steps. First, if the chip holds a listener, it is
 * cast to GroupCheckedListener and its CheckGroup is asked to check or uncheck the chip. Second,
 * the event goes to the chip's stored OnCheckedChangeListener, if it has one.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckListener(Chip chip) {
        this.chip = chip;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean changed;
        Chip chip = this.chip;
        CheckableItem.Listener<Chip> listener = chip.j;
        // A chip with no group listener skips the group step but still reaches the second
        // listener.
        if (listener != null) {
            CheckGroup group = ((GroupCheckedListener) (Object) listener).group;
            if (isChecked) {
                changed = group.check(chip);
            } else {
                // When unchecking, the group's own uncheckFlag is passed back into uncheck.
                changed = group.uncheck(chip, group.uncheckFlag);
            }
            // notifyChanged runs only when check or uncheck returned true, so an event that leaves
            // the group unchanged notifies nothing.
            if (changed) {
                group.notifyChanged();
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.i_2;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
