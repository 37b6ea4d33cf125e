/*
 * AppCompatTextView that draws its text in fake bold unless a styled boolean attribute turns it
 * off; setMedium switches it from code.
 */
package com.ralrenia.cache.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import f4bzgksh10.onci.q6l5agx.R;
public class MediumTextView extends AppCompatTextView {
    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediumTextView);
        if (a != null) {
            // Index 0 is the first MediumTextView styleable attribute; when it is absent the
            // default true keeps fake bold on.
            boolean medium = a.getBoolean(0, true);
            a.recycle();
            setMedium(medium);
        }
    }

    public void setMedium(boolean medium) {
        // Fake bold thickens strokes in the paint rather than switching to a bold typeface.
        getPaint().setFakeBoldText(medium);
    }
}
