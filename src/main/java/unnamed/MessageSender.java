/*
 * Forwards each status callback to the owner's handler as message what=1 carrying the boolean, so
 * it is handled on that handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class MessageSender implements StatusNotifier.Callback {
    public final ProgressOwner owner;

    public MessageSender(ProgressOwner progressOwner) {
        this.owner = progressOwner;
    }

    @Override
    public final void postStatus(boolean z) {
        ProgressOwner progressOwner = this.owner;
        Handler handler = progressOwner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
