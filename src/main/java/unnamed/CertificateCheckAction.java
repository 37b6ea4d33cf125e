/*
 * Zero-argument Kotlin function object that defers a certificate check: when invoked, it reads the
 * session's certificate list at that moment and passes it with the server address host to the
 * owner's checker, returning the checker's result.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CertificateCheckAction extends Lambda
        implements Function0 {
    public final PinningPolicy owner;
    public final Session2 session;
    public final ServerAddress address;

    public CertificateCheckAction(final PinningPolicy owner, final Session2 session, final ServerAddress address) {
        super(0);
        this.owner = owner;
        this.session = session;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        final CertificateChecker certificateChecker = this.owner.checker;
        final List<Certificate> certificates = this.session.certificates();
        return certificateChecker.check(this.address.url.host, certificates);
    }
}
