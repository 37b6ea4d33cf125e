/*
 * Shows a text view's text in upper case using the locale captured at construction, while the
 * stored text stays unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UppercaseTransformationMethod implements TransformationMethod {
    public final Locale locale;

    public UppercaseTransformationMethod(Context context) {
        // The locale is read once here, so a later change to the configuration locale is not
        // picked up by this instance.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Upper-casing depends on the locale; for example, under a Turkish locale "i" becomes "İ".
        // The result is a plain String, so any spans are dropped. Null input gives null.
        return (source != null ? source.toString().toUpperCase(locale) : null);
    }

    /** @noinspection EmptyMethod*/
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

    }
}
