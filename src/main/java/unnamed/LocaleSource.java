/*
 * Indexed collection of Locale values with size and emptiness checks, plus a tag and an associated
 * value.
 */
package unnamed;

import java.util.Locale;

public interface LocaleSource {

    public abstract Locale get (int i);
    public abstract boolean isEmpty ();
    public abstract int size ();

    public abstract String getTag ();

    public abstract Object getValue ();
}
