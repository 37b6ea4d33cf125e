/*
 * Picks a dialog width from a dimension resource: the minor one when the display is taller than
 * wide, and the major one otherwise, including on a square display.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.media3.cast.R;

public final class DialogWidthHelper {
	public static int getDialogFixedWidth(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		boolean isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels;
		TypedValue typedValue = new TypedValue();
		context.getResources().getValue(isPortrait ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major, typedValue, true);
		int i = typedValue.type;
		// TYPE_DIMENSION (5) is converted to pixels and TYPE_FRACTION (6) is taken of the screen
		// width, e.g. 80% of 1080 gives 864. Any other type returns -2.
		return (int) (i == 5 ? typedValue.getDimension(displayMetrics) : i == 6 ? typedValue.getFraction(displayMetrics.widthPixels, displayMetrics.widthPixels) : -2.0f);
	}
}
