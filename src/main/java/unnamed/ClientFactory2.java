/*
 * Client factory whose b override casts the options to r33 and then executes throw null, so each
 * call ends in an exception.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory2 extends ga.a<wc2, r33> {
    @Override
    public final ga.e b(Context context, Looper looper, ny settings, ga.c options, du0.a connectionCallbacks, du0.b failureListener) {
        r33 config = (r33) options;
        throw null;
    }
}
