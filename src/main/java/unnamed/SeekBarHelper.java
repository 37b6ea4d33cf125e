/*
 * Extends the base SeekBar helper to read from styled attributes the thumb, a second drawable kept
 * in mThumb, and that drawable's tint, and to draw mThumb repeatedly along the track.
 * loadFromAttributes must run first, because it stores mThumb and the tint fields that applyTint
 * then applies. drawTickMarks, called with the view's canvas, draws whatever mThumb holds.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarHelper extends AppCompatSeekBarHelperBase {
    public Drawable mThumb;
    public final SeekBar mView;
    public ColorStateList mTintList = null;
    public PorterDuff.Mode mTintMode = null;
    public boolean mHasTintList = false;
    public boolean mHasTintMode = false;

    public SeekBarHelper( SeekBar view) {
        super(view);
        this.mView = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);

        Context context = mView.getContext();
        final int[] attrs2 = Styleable.SEEK_BAR_ATTRS;
        TintTypedArray a =
                TintTypedArray.obtainStyledAttributes(context, attrs, attrs2, defStyleAttr);
        ViewCompat.saveAttributeDataForStyleable(mView, mView.getContext(), attrs2, attrs,
                a.wrappedTypeArray, defStyleAttr);

        final Drawable thumbDrawable = a.getDrawable(0);
        if (thumbDrawable != null) {
            mView.setThumb(thumbDrawable);
        }

        final Drawable thumb = a.getDrawableIfKnown(1);
        Drawable oldThumb = mThumb;
        if (oldThumb != null) {
            // Clearing the old drawable's callback stops it from invalidating the view after it is
            // replaced.
            oldThumb.setCallback(null);
        }

        mThumb = thumb;
        if (thumb != null) {
            thumb.setCallback(mView);
            DrawableCompat.setLayoutDirection(thumb,
                    ViewCompat.LayoutDirectionHelper.getLayoutDirection(mView));
            // A stateful drawable gets the view's current state so its look matches the view
            // immediately.
            if (thumb.isStateful()) {
                thumb.setState(mView.getDrawableState());
            }
            // This runs before the tint attributes below are read. The final applyTint after
            // recycle is therefore the one that applies the XML tint values.
            applyTint();
        }
        mView.invalidate();

        if (a.hasValue(3)) {
            mTintMode = TintModeCompat.parseTintMode(a.getInt(3, -1), mTintMode);
            mHasTintMode = true;
        }

        if (a.hasValue(2)) {
            mTintList = a.getColorStateList(2);
            mHasTintList = true;
        }
        a.recycle();

        applyTint();
    }

    public final void applyTint() {
        if (mThumb != null) {
            if (mHasTintList || mHasTintMode) {
                // Mutating before wrapping keeps the tint from changing other drawables that share
                // the same constant state; mThumb is replaced by the wrapped drawable.
                mThumb = DrawableCompat.wrap(mThumb.mutate());

                if (mHasTintList) {
                    DrawableCompat.IMPL.setTintList(mThumb, mTintList);
                }

                if (mHasTintMode) {
                    DrawableCompat.IMPL.setTintMode(mThumb, mTintMode);
                }

                if (mThumb.isStateful()) {
                    mThumb.setState(mView.getDrawableState());
                }
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (mThumb != null) {
            final int count = mView.getMax();
            if (count > 1) {
                final int w = mThumb.getIntrinsicWidth();
                final int h = mThumb.getIntrinsicHeight();
                // A negative intrinsic size falls back to a half extent of 1, giving a 2 by 2
                // mark.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                mThumb.setBounds(-halfW, -halfH, halfW, halfH);

                // With width 200, no padding and max 4, spacing is 50 and the loop draws 5 marks
                // at x = 0, 50, 100, 150 and 200.
                final float spacing = ((float) (mView.getWidth() - mView.getPaddingLeft()
                        - mView.getPaddingRight())) / count;
                final int saveCount = canvas.save();
                canvas.translate(mView.getPaddingLeft(), mView.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    mThumb.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                // Restoring undoes the translations, so later drawing on the canvas is unaffected.
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
