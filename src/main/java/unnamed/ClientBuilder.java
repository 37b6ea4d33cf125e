/*
 * Builds the sign-in client by casting the generic options to SignInConfig.Options and creating an
 * AuthClient from the context, looper, auth options and both connection listeners.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Looper;

public final class ClientBuilder extends ServiceApi.AbstractClientBuilder {

  @Override
  public final ServiceApi.Client buildClient(
      final Context context,
      final Looper looper,
      final AuthOptions authOptions,
      final ServiceApi.ApiOptions apiOptions,
      final ConnectionClient.ConnectionCallbacks callbacks,
      final ConnectionClient.FailedListener listener) {
    // The cast throws ClassCastException for any other options type, and the getClass call below
    // throws NullPointerException when the options are null.
    SignInConfig.Options apiOptions2 = (SignInConfig.Options) apiOptions;
    BaseBundle args = new Bundle();
    apiOptions2.getClass();
    args.putInt("configuration", 0);
    return new AuthClient(context, looper, authOptions, callbacks, listener);
  }
}
