/*
 * Immutable result of a cast application connection. It carries a status, the application
 * metadata, a session id, an application name and a launched flag, all set once in the constructor
 * and returned unchanged by the interface getters.
 */
package unnamed;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

public final class LaunchResult implements CastApi.ConnectionResult {
    public final ApplicationMetadata applicationMetadata;
    public final String applicationName;
    public final boolean launched;
    public final String sessionId;
    public final Status status;

    public LaunchResult(Status status, ApplicationMetadata applicationMetadata, String sessionId, String applicationName, boolean launched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.applicationName = applicationName;
        this.launched = launched;
    }

    @Override
    public final ApplicationMetadata getApplicationMetadata() {
        return this.applicationMetadata;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final String getApplicationName() {
        return this.applicationName;
    }

    @Override
    public final boolean wasLaunched() {
        // The flag is returned exactly as constructed, with no check against the status.
        return this.launched;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }
}
