/*
 * One-argument Kotlin lambda: given an IOException, it sets hadIoError on its DiskCache and
 * returns Unit.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExceptionFlagger extends Lambda implements Function1 {
    public ExceptionFlagger(DiskCache cache) {
        super(1);
        this.target = cache;
    }

    @Override
    public final Object invoke(Object invoke) {
        IOException exception = (IOException) invoke;
        // A null argument throws before the flag is set.
        Intrinsics.checkNotNullParameter(exception, "it");
        byte[] bytes = Util2.EMPTY_BYTE_ARRAY;
        this.target.hadIoError = true;
        return Unit.INSTANCE;

    }
    public final DiskCache target;
}
