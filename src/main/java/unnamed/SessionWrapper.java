/*
 * Holds a SessionHandle given at construction and returns it from getSession; isActive always
 * returns false, and toString keeps the inherited text.
 */
package unnamed;

public final class SessionWrapper implements Session3 {
    public final SessionHandle session;

    public SessionWrapper(SessionHandle sessionHandle) {
        this.session = sessionHandle;
    }

    @Override // unnamed.Session3
    public final boolean isActive() {
        return false;
    }

    @Override // unnamed.Session3
    public final SessionHandle getSession() {
        return session;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
