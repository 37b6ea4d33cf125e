/*
 * Function reference to MatchResult.next: invoke casts its single argument to MatchResult, rejects
 * null under the parameter name p0, and returns next(); INSTANCE is one shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class MatchNextFunction extends FunctionReferenceImpl implements Function1 {
    public static final MatchNextFunction INSTANCE = new MatchNextFunction();

    @Override
    public final Object invoke(Object obj) {
        MatchResult matchResult = (MatchResult) obj;
        Intrinsics.checkNotNullParameter(matchResult, "p0");
        return matchResult.next();
    }

    public MatchNextFunction() {
        super(1, MatchResult.class, "next", "next()Lkotlin/text/MatchResult;");
    }
}
