/*
 * Serves two unrelated roles, chosen by which constructor built it. The CastConnection constructor
 * prepares sendRequest, which writes the tag and a request string into a parcel, sends it to the
 * device service and records the task awaiting a reply. The SharedPreferences and ClientHelper
 * constructor prepares onSuccess, which builds a session tracker from the result bundle and
 * registers it. Each method casts owner and value to its own constructor's types, so calling the
 * other role's method throws ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;

public final class DeviceCallback implements TaskMethod, SuccessListener {
    public final String tag;
    public Object owner;
    public Object value;

    @Override
    public final void sendRequest(ApiDefinition.Client taskMethod, Object tcs) {
        CastConnection listener = (CastConnection)this.owner;
        String requestData = (String)this.value;
        DeviceClient client = (DeviceClient)taskMethod;
        TaskSource tcsObj = (TaskSource)tcs;

        // Stops before anything is written when the connection is down.
        Router.checkState(listener.isConnected(), "Not connected to device");
        DeviceControllerProxy service = (DeviceControllerProxy)client.getService();

        // The parcel carries the tag, the request string and a null binder, in that order, and is
        // sent as transaction code 14.
        Parcel requestParcel = service.obtainParcel();
        requestParcel.writeString(this.tag);
        requestParcel.writeString(requestData);
        ParcelHelper.writeBinder(requestParcel, null);
        service.transact(requestParcel, 14);

        // Under the connection's lock, any earlier pending task is failed with code 2477 before
        // this one replaces it, so at most one request awaits a reply.
        synchronized (listener.lock) {
            if (listener.pendingTask != null) {
                listener.failPending(2477);
            }
            listener.pendingTask = tcsObj;
        }
    }

    @Override
    public final void onSuccess(Object input) {
        ClientHelper clientHelper = (ClientHelper) this.owner;
        SharedPreferences prefs = (SharedPreferences) this.value;
        Bundle bundle = (Bundle) input;
        ApiClientHandle googleApiClient = clientHelper.apiClient;
        // A missing API client stops the method here, before any tracker is created.
        Router.checkNotNull(googleApiClient);
        PrefsSessionTracker result = new PrefsSessionTracker(prefs, clientHelper, bundle, this.tag);
        // The tracker's entry is added to shared state first, then the tracker is handed to the
        // client to run.
        clientHelper.state.trackers.add(result.entry);
        googleApiClient.execute(new TaskRunnable(8, result));
        SessionWatcher castSession = clientHelper.sessionWatcher;
        if (castSession != null) {
            SessionCallback callback = new SessionCallback(result);
            SessionWatcher.LOGGER.debug("register callback = %s", new Object[]{callback});
            // A callback is registered only when a session watcher exists, and this part must run
            // on the main thread.
            Router.checkMainThread("Must be called from the main thread.");
            castSession.callbacks.add(callback);
        }
    }

    public DeviceCallback(SharedPreferences value, ClientHelper owner, String tag) {
        this.owner = owner;
        this.tag = tag;
        this.value = value;
    }

    public DeviceCallback(CastConnection owner, String tag, String value) {
        this.owner = owner;
        this.tag = tag;
        this.value = value;
    }
}
