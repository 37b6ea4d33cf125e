package unnamed;

/**
 * Supplies a credential and names which provider issued it.
 */
public abstract class AuthSource {

    public abstract Credential getCredential();

    public abstract Source getProvider();

    public enum Source {
        UNKNOWN,
        ANDROID_FIREBASE;

        Source() {
        }
    }
}
