/*
 * Holds a cast controller listener and an identity-based key that identifies it.
 */
package unnamed;

import android.os.Looper;

public final class ListenerHolder2<L> {
    public volatile L listener;
    public volatile ListenerKey<L> listenerKey;

    public ListenerHolder2(Looper looper, CastControllerListener listener) {
        new LooperHandler(looper);
        // A null listener throws before any key is created.
        if(listener == null) throw new NullPointerException("Listener must not be null");
        this.listener = (L) listener;
        Checks.checkNonEmpty("castDeviceControllerListenerKey");
        this.listenerKey = new ListenerKey<>(listener);
    }

    /**
     * Two keys are equal only when they hold the same listener object and the same key name.
     * hashCode uses identityHashCode, which stays consistent with that reference comparison.
     */
    public static final class ListenerKey<L> {
        public final L listener;
        public final String keyName;

        public ListenerKey(CastControllerListener listener) {
            this.listener = (L) listener;
            this.keyName =  "castDeviceControllerListenerKey";
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof ListenerKey)) return false;
            ListenerKey other = (ListenerKey) object;
            Object otherListener = other.listener;
            return this.listener == otherListener && this.keyName.equals(other.keyName);


        }

        @Override
        public final int hashCode() {
            return System.identityHashCode(this.listener) * 31 + this.keyName.hashCode();
        }
    }
}
