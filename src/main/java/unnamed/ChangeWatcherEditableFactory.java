/*
 * Editable.Factory that wraps new text in ChangeWatcherEditable when the framework's DynamicLayout
 * ChangeWatcher class can be found by reflection. Otherwise it falls back to the default Editable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class ChangeWatcherEditableFactory extends Editable.Factory {
    public static volatile ChangeWatcherEditableFactory INSTANCE;
    public static Class<?> changeWatcherClass;
    public static final Object LOCK = new Object();

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        Class<?> cls = changeWatcherClass;
        if (cls != null) {
            return new ChangeWatcherEditable(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }

    @SuppressLint({"PrivateApi"})
    public ChangeWatcherEditableFactory() {
        try {
            // Passing false loads the class without running its static initialisers. Any failure
            // is swallowed, which leaves the static field null so that newEditable falls back to
            // the default.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ChangeWatcherEditableFactory.class.getClassLoader());
        } catch (Throwable unused) {
        }
    }
}
