/*
 * Binder whose constructor passes the shared static RechargeMoneyCreator to BaseBinder. The
 * creator declares no members of its own.
 */
package unnamed;

public final class RechargeMoneyAdapterFactory extends BaseBinder {
    public static final RechargeMoneyCreator CREATOR = new RechargeMoneyCreator();

    public RechargeMoneyAdapterFactory() {
        super(CREATOR);
    }

    public static final class RechargeMoneyCreator implements Factory.Creator<RechargeMoneyAdapterFactory> {
    }
}
