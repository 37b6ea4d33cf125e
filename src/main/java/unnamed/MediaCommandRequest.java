/*
 * Sends a single queue command over the session's channel, carrying the request index given to the
 * constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class MediaCommandRequest extends MediaRequest {

    public final int requestIndex;
    public final MediaClient session;
    public final JSONObject customData;

    public MediaCommandRequest(MediaClient session, int requestIndex) {
        super(session, false);
        this.session = session;
        this.requestIndex = requestIndex;
        this.customData = null;
    }

    @Override
    public final void execute() throws MediaChannelException {
        // The arguments 0, -1L and 0 are passed as they are. customData is always null, because
        // the only constructor sets it that way.
        session.channel.sendQueueCommand(this.newRequestCallback(), 0, -1L, 0, requestIndex, customData);
    }
}
