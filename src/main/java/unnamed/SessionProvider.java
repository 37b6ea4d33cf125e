/*
 * Supplies the current session object through a single getter that takes no arguments.
 */
package unnamed;

public interface SessionProvider {
    com.google.android.gms.internal.cast.e1 getSession();
}
