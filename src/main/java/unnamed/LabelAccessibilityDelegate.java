/*
 * Accessibility delegate that, after the default node setup, marks the host view as labeled by the
 * EditText inside the holder's TextInputLayout.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelAccessibilityDelegate extends View.AccessibilityDelegate {
    public final LabelHolder labelHolder;

    public LabelAccessibilityDelegate(LabelHolder labelHolder) {
        this.labelHolder = labelHolder;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        EditText editText = this.labelHolder.textInputLayout.getEditText();
        // Until the layout has an EditText, the node keeps only the default setup.
        if (editText != null) {
            info.setLabeledBy(editText);
        }
    }
}
