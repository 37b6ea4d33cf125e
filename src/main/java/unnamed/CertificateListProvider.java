/*
 * Wraps a certificate list as a zero-argument Kotlin function whose invoke returns the very list
 * reference it was built with.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;
import kotlin.jvm.internal.Lambda;

public final class CertificateListProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final List<Certificate> certificates;

    public CertificateListProvider(List<? extends Certificate> list) {
        super(0);
        // The unchecked cast only narrows the wildcard type and makes no copy.
        this.certificates = (List<Certificate>) list;
    }

    @Override
    public final Object invoke() {
        return this.certificates;
    }
}
