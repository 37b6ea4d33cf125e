/*
 * Sends a QUEUE_GET_ITEM_IDS message on the media channel and then registers the callback with the
 * channel's queue item id tracker. The same request id is used for both, which links the callback
 * to this request.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class QueueItemIdsRequest extends BaseRequest {

    public final MediaClient mCastSession;

    public QueueItemIdsRequest(MediaClient castSession) {
        super(castSession, true);
        mCastSession = castSession;
    }

    @Override
    public final void requestQueueItemIds() throws CastException {
        MediaChannel channel = mCastSession.channel;
        RequestCallback callback = createCallback();
        JSONObject object = new JSONObject();
        // The id is taken before the message is built, so the message and the tracker entry share
        // it.
        long requestId = channel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "QUEUE_GET_ITEM_IDS");
            object.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException e) {
        }
        channel.sendMessage(requestId, object.toString());
        channel.queueItemIdsTracker.start(requestId, callback);
    }
}
