package com.ralrenia.cache.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ReadMoreLayoutListener;

/**
 * Text that shows only its first trimLines lines with "...展开" until tapped; a tap toggles
 * between the trimmed and the full text.
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final String MORE = "...展开";

    public int trimLines = 3;
    /** End of the last shown line in the text, or -1 when the whole text fits. */
    public int lineEndIndex = -1;
    private CharSequence fullText;
    private boolean collapsed = true;
    private boolean updating;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            collapsed = !collapsed;
            updateText();
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!updating) {
            fullText = text;
            collapsed = true;
            lineEndIndex = -1;
            getViewTreeObserver().addOnGlobalLayoutListener(new ReadMoreLayoutListener(this));
        }
        super.setText(text, type);
    }

    /** Shows the trimmed or the full text, as the state asks. */
    public void updateText() {
        CharSequence text = fullText;
        if (text != null && collapsed && lineEndIndex >= 0 && lineEndIndex < text.length()) {
            int end = Math.max(0, lineEndIndex - MORE.length());
            text = text.subSequence(0, end) + MORE;
        }
        updating = true;
        setText(text, BufferType.NORMAL);
        updating = false;
    }
}
