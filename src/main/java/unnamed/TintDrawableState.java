/*
 * Shared constant state for a tinted wrapper drawable: it holds the wrapped drawable's state plus
 * a tint list and tint mode, and every drawable it creates is a TintedWrapperDrawable bound to
 * this state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintDrawableState extends Drawable.ConstantState {
    public int changingConfigurations;
    public Drawable.ConstantState drawableState;
    public ColorStateList tintList = null;

    public PorterDuff.Mode tintMode = TintWrapperBase.DEFAULT_TINT_MODE;

    /**
     * Copies all four fields from another state; when given null, the defaults remain: no tint
     * list and the default tint mode.
     */
    public TintDrawableState(TintDrawableState tintDrawableState) {
        if (tintDrawableState != null) {
            this.changingConfigurations = tintDrawableState.changingConfigurations;
            this.drawableState = tintDrawableState.drawableState;
            this.tintList = tintDrawableState.tintList;
            this.tintMode = tintDrawableState.tintMode;
        }
    }

    @Override
    public final Drawable newDrawable() {
        return new TintedWrapperDrawable(this, null);
    }

    @Override
    public final int getChangingConfigurations() {
        int i = this.changingConfigurations;
        Drawable.ConstantState constantState = this.drawableState;
        // The state's own mask is ORed with the wrapped state's, so a configuration change that
        // affects either one is reported.
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new TintedWrapperDrawable(this, resources);
    }
}
