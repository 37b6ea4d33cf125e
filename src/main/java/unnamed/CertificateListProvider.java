package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public final class CertificateListProvider extends r71 implements yp0 {
    public final List<Certificate> certificates;

    /**
     * The list is stored as given and handed back unchanged on each invoke call.
     */
    public CertificateListProvider(List<? extends Certificate> list) {
        super(0);
        this.certificates = (List<Certificate>) list;
    }

    @Override
    public final Object invoke() {
        return this.certificates;
    }
}
