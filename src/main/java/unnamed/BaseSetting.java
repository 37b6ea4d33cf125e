/*
 * Abstract Configurable base whose constructor passes null to ServiceBase.
 */
package unnamed;

public abstract class BaseSetting extends ServiceBase implements Configurable {
    public static final int DEFAULT_FLAGS = 0;

    protected BaseSetting() {
        super(null);
    }
}
