/*
 * Hides the keyboard through KeyboardHelper once focus leaves a group of inputs: on any focus
 * change it checks each EditText and returns if one still has focus, so an empty array always
 * hides it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class FocusGroupListener implements View.OnFocusChangeListener {
    public final EditText[] inputs;

    public FocusGroupListener(EditText[] inputs) {
        this.inputs = inputs;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText[] editTexts = this.inputs;
        int length = editTexts.length;
        for (int i = 0; i < length; i++) {
            if (editTexts[i].hasFocus()) {
                return;
            }
        }
        KeyboardHelper.setShown(view, false);
    }
}
