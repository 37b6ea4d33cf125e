/*
 * No-argument callback run when a cached API line fails. It records a failed phase-one step for
 * the record's host in the startup trace, blocks that host in the line selector and then starts
 * the cached selection phase, returning Unit as a Kotlin Function0 must.
 */
package unnamed;

import com.ralrenia.cache.cdnline.LineSelectCache;
import com.ralrenia.cache.cdnline.LineSelectStartupTrace;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiLineFailureAction extends Lambda implements Function0 {
    public final LineSelectCache.ApiLineRecord record;

    public ApiLineFailureAction(LineSelectCache.ApiLineRecord record) {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
        this.record = record;
    }

    @Override
    public final Object invoke() {
        LineSelectStartupTrace lineSelectStartupTrace = LineSelectStartupTrace.INSTANCE;
        LineSelectCache.ApiLineRecord apiLineRecord = this.record;
        lineSelectStartupTrace.step("phase1_failed", "缓存 API 不可用", apiLineRecord.getHost(), Boolean.FALSE);
        // The host is blocked first, so it is already in the blocked set when the cached phase
        // begins.
        CdnLineSelector2.INSTANCE.addBlockedHost(apiLineRecord.getHost());
        CdnLineSelector2.INSTANCE.startCachedPhase();
        return Unit.INSTANCE;
    }
}
