/*
 * Client builder that builds a RemoteDisplayClient from the context, looper, auth options and both
 * connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderImpl extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, AuthOptions authOptions, ServiceApi.Options clientSettings, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options are only cast, never read; passing any Options type other than NoOptions
        // throws ClassCastException.
        ServiceApi.Options.NoOptions noOptions = (ServiceApi.Options.NoOptions) clientSettings;
        return new RemoteDisplayClient(context, looper, authOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
