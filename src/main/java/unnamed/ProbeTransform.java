package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One probe in a line-selection report list: host@ip, then the error cut to 120 characters when
 * there is one.
 */
public final class ProbeTransform extends Lambda<CharSequence> implements Function1<LineSelectReport.ProbeRecord, CharSequence> {
    public static final ProbeTransform INSTANCE = new ProbeTransform();

    private ProbeTransform() {
        super(1);
    }

    @Override
    public CharSequence invoke(LineSelectReport.ProbeRecord probe) {
        StringBuilder sb = new StringBuilder(probe.host).append('@').append(probe.ip);
        if (probe.error != null && !probe.error.isEmpty()) {
            String error = probe.error.length() > 120 ? probe.error.substring(0, 120) : probe.error;
            sb.append(':').append(error);
        }
        return sb.toString();
    }
}
