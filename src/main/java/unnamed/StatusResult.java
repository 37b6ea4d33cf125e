/*
 * Immutable holder that returns the Status it was constructed with.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements ResultTypes.HasStatus{
    public final Status status;
    public StatusResult(Status status) {
        this.status = status;
    }
    @Override
    public final Status getStatus() {
        return this.status;
    }
}
