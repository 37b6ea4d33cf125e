/*
 * Runs once after layout. It unregisters itself, sets the view's lineEndIndex from trimLines and
 * the layout, and then calls updateText even if the measuring threw.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.ralrenia.cache.ui.widget.ReadMoreTextView;

/**
 * Computes where the text is trimmed once the view has been laid out, then updates the text.
 */
public final class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ReadMoreTextView view;

    public ReadMoreLayoutListener(ReadMoreTextView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first stops later layout passes from running this again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            int trimLines = view.trimLines;
            // trimLines 0 uses the end of the first line. A negative value, or text with fewer
            // lines than trimLines, gives -1. Otherwise, with trimLines 3 for example, the index
            // is where line index 2 ends.
            if (trimLines == 0) {
                view.lineEndIndex = view.getLayout().getLineEnd(0);
            } else if (trimLines <= 0 || view.getLineCount() < view.trimLines) {
                view.lineEndIndex = -1;
            } else {
                view.lineEndIndex = view.getLayout().getLineEnd(view.trimLines - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.updateText();
    }
}
