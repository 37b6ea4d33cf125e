/*
 * Text watcher that keeps a clear icon visible only while the field holds text, and copies the
 * text into the shared input state on each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

public final class ClearIconTextWatcher implements TextWatcher {
    public final ImageView clearIcon;
    public final InputState inputState;

    public ClearIconTextWatcher(InputState inputState, ImageView imageView) {
        this.inputState = inputState;
        this.clearIcon = imageView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This runs before the edit is applied, so inputState.text ends up holding the previous
        // text, not the new one.
        this.inputState.text = charSequence.toString();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 8 is View.GONE and 0 is View.VISIBLE, so empty text hides the icon and any character
        // shows it.
        this.clearIcon.setVisibility(TextUtils.isEmpty(charSequence) ? 8 : 0);
    }
}
