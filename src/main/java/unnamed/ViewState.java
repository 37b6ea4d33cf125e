/*
 * Holds the state of one WebSocket connection. reset restores the same values the field
 * initializers give.
 */
package unnamed;

import okhttp3.WebSocket;

public final class ViewState {
    public String url = "";
    public boolean connecting;
    public boolean canceled;
    public WebSocket mSession;

    public final void reset() {
        this.url = "";
        this.connecting = false;
        this.canceled = false;
        this.mSession = null;
    }
}
