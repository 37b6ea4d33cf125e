/*
 * Abstract operation base that passes null to the ServiceBase constructor.
 */
package unnamed;

public abstract class BaseOperation extends ServiceBase implements OperationContract {

    public final static int NONE = 0;

    protected BaseOperation() {
        super(null);
    }
}
