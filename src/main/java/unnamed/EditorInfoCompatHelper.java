/*
 * Stores surrounding text and a selection range in an EditorInfo's extras under the AndroidX
 * EditorInfoCompat keys, where an input method can read them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoCompatHelper {
	public static final String[] EMPTY_STRINGS = new String[0];

	public static void setSurroundingText(EditorInfo editorInfo, CharSequence surroundingText, int selectionStart, int selectionEnd) {
		// A fresh EditorInfo may have null extras, so a Bundle is created before any put.
		if (editorInfo.extras == null) {
			editorInfo.extras = new Bundle();
		}
		// The SpannableStringBuilder copies the text with its spans, so later edits to the
		// caller's CharSequence do not change the stored value. Null is stored as null.
		SpannableStringBuilder spannableStringBuilder = surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
		editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
		editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
		editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
	}
}
