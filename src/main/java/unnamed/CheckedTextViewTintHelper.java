/*
 * Applies a stored tint list and tint mode to a CheckedTextView's check mark drawable. Callers set
 * tintList or tintMode together with its has flag and then call applyTint. If there is no check
 * mark, or neither flag is set, nothing changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

public final class CheckedTextViewTintHelper {
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public final CheckedTextView checkedTextView;
    public boolean checkedFlag;

    public final void applyTint() {
        Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();

        if (checkMarkDrawable != null && (hasTintList || hasTintMode)) {
            // Wrapping and mutating gives this view its own drawable state, so the tint does not
            // spread to other users of the same drawable.
            checkMarkDrawable = DrawableCompat.wrap(checkMarkDrawable).mutate();

            if (hasTintList) {
                DrawableCompat.IMPL.setTintList(checkMarkDrawable, tintList);
            }
            if (hasTintMode) {
                DrawableCompat.IMPL.setTintMode(checkMarkDrawable, tintMode);
            }

            // The wrapped drawable is brought to the view's current state, such as checked, before
            // it is set back on the view.
            if (checkMarkDrawable.isStateful())
                checkMarkDrawable.setState(checkedTextView.getDrawableState());

            // The tinted wrapper replaces the original check mark on the view.
            checkedTextView.setCheckMarkDrawable(checkMarkDrawable);
        }
    }

    public CheckedTextViewTintHelper(CheckedTextView checkedTextView) {
        this.checkedTextView = checkedTextView;
    }
}
