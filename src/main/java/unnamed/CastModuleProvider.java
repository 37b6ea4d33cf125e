/*
 * Hands the superclass a default message instance from the cast library, chosen by an integer
 * selector. Values 2 through 7 each pick a different class, and any other value falls back to m;
 * the no-argument constructor uses a instead.
 */
package unnamed;

public final class CastModuleProvider extends MessageBuilder implements SessionProvider {
    public CastModuleProvider(int i) {
        super(i == 2 ? com.google.android.gms.internal.cast.s.n()
                : i == 3 ? com.google.android.gms.internal.cast.y.n()
                : i == 4 ? com.google.android.gms.internal.cast.e0.n()
                : i == 5 ? com.google.android.gms.internal.cast.k0.n()
                : i == 6 ? com.google.android.gms.internal.cast.q0.n()
                : i == 7 ? com.google.android.gms.internal.cast.w0.n()
                : com.google.android.gms.internal.cast.m.n());
    }

    public CastModuleProvider() {
        super(com.google.android.gms.internal.cast.a.n());
    }
}
