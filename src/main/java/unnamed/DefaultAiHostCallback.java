package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Outside AI mode start-up has already continued when the AI hosts are checked, so nothing follows.
 */
public final class DefaultAiHostCallback implements Function0<Unit> {
    public static final DefaultAiHostCallback INSTANCE = new DefaultAiHostCallback();

    private DefaultAiHostCallback() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
