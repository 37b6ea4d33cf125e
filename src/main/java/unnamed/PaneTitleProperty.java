/*
 * Accessibility pane-title property for views, kept by the TagProperty base under
 * tag_accessibility_pane_title and read or written on the framework side through PaneTitleAccess.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.media3.ui.R;

public final class PaneTitleProperty extends AccessibilityViewSupport.TagProperty {
    public PaneTitleProperty() {
        super(R.id.tag_accessibility_pane_title, CharSequence.class, 8, 28);
    }

    @Override
    public final Object getFrameworkValue(View view) {
        return AccessibilityViewSupport.PaneTitleAccess.getPaneTitle(view);
    }

    @Override
    public final void setFrameworkValue(View view, Object obj) {
        AccessibilityViewSupport.PaneTitleAccess.setPaneTitle(view, (CharSequence) obj);
    }

    @Override
    public final boolean shouldUpdate(Object obj, Object obj2) {
        // Compares content, so a String and a Spannable with the same text, or two nulls, count as
        // equal and skip the update.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }
}
