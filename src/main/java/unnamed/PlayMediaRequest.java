/*
 * Builds a PLAY message with a fresh request id and the channel's media session id, sends it, and
 * registers this request's callback with playTracker under that same id.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayMediaRequest extends MediaRequest {

    public final MediaClient session;
    public final JSONObject customData;

    public PlayMediaRequest(MediaClient session) {
        super(session, false);
        this.session = session;
        this.customData = null;
    }

    @Override
    public final void execute() throws MediaChannelException {
        MediaChannel channel = session.channel;
        RequestCallback request = this.newRequestCallback();
        JSONObject jsonData = new JSONObject();
        // The id is taken once, so the message and the tracker entry carry the same value.
        long requestId = channel.nextRequestId();

        try {
            jsonData.put("requestId", requestId);
            jsonData.put("type", "PLAY");
            jsonData.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException exception) {
            // send what was built so far, without custom data
            channel.sendMessage(requestId, jsonData.toString());
            // The request is still sent and tracked under its id even when building the message
            // failed partway.
            channel.playTracker.track(requestId, request);
            return;
        }
        JSONObject customData = this.customData;
        if (customData != null) {
            try {
                jsonData.put("customData", customData);
            } catch (JSONException exception) {
            }
        }
        channel.sendMessage(requestId, jsonData.toString());
        channel.playTracker.track(requestId, request);
    }
}
