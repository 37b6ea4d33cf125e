/*
 * A BaseJob producing Unit whose exception hook reports each throwable against its target and then
 * returns true.
 */
package unnamed;

import kotlin.Unit;

public class ErrorLoggingObserver extends BaseJob<Unit>
{
    @Override
    public final boolean handleException(final Throwable t) {
        ListUtils.reportException(this.target, t);
        return true;
    }
    
    public ErrorLoggingObserver(final Factory factory, final boolean flag) {
        super(factory, flag);
    }
}
