/*
 * Kotlin one-argument function over a captured text: it takes an IntRange and returns that range's
 * substring of the text.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CharSequenceMatchFunction extends Lambda implements Function1 {
    public final CharSequence text;

    public CharSequenceMatchFunction(CharSequence charSequence) {
        super(1);
        this.text = charSequence;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        IntRange it = (IntRange) o;
        // A null range throws here before the substring is taken.
        Intrinsics.checkNotNullParameter(it, "it");
        return StringUtils2.substring(this.text, it);
    }
}
