/*
 * Supplier that turns the peer certificates of the owner's TLS handshake into a list of
 * X509Certificate. Each invoke reads the handshake at call time and builds a new list.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CertificateListSupplier extends Lambda implements Function0 {
    public final CacheOwner2 owner;

    public CertificateListSupplier(CacheOwner2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TlsHandshake handshake = this.owner.handshake;
        Iterable certificates = handshake.peerCertificates();
        // The list is presized with the capacity from collectionSizeOrDefault; a certificate that
        // is not an X509Certificate fails the cast when added.
        ArrayList certificateList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(certificates));
        for (Certificate certificate : (Iterable<Certificate>) certificates) {
            certificateList.add((X509Certificate) certificate);
        }
        return certificateList;
    }
}
