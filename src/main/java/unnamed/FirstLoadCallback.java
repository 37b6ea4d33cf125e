/*
 * Kotlin one-argument function object that ignores its String argument and tells the fragment to
 * run its first-load handling.
 */
package unnamed;

import com.ralrenia.cache.ui.ai2.place.AIPlaceFragmentNew;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FirstLoadCallback extends Lambda implements Function1 {
    public final AIPlaceFragmentNew fragment;

    public FirstLoadCallback(AIPlaceFragmentNew aIPlaceFragmentNew) {
        super(1);
        this.fragment = aIPlaceFragmentNew;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException for a non-String argument and NullPointerException for null,
        // before the fragment is called.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        this.fragment.onFirstLoad();
        // Returns Unit because the Kotlin function type expects a result.
        return Unit.INSTANCE;
    }
}
