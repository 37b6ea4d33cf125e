package unnamed;

import android.widget.TextView;

public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
