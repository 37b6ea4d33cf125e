/*
 * Shows or hides the soft keyboard for a view through the system input method service.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a view.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    public static void setShown(View view, boolean shown) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the service there is nothing to do.
        if (manager == null) {
            return;
        }
        if (shown) {
            // Focus comes first, because showSoftInput acts on the focused view.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding needs only the window token, so focus is left as it is.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
