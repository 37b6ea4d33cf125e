/*
 * Immutable value pairing a non-null star id with a subscribed int, with equality and hash over
 * both fields.
 */
package unnamed;

public final class SubscribeChangeEvent {
    public final String starId;
    public final int subscribed;
    public SubscribeChangeEvent(String starId, int subscribed) {
		// A null starId is rejected here, before any field is set.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(starId, "starId");
		this.starId = starId;
		this.subscribed = subscribed;
	}

    public boolean equals(Object obj) {
		if (this ==obj) {
			return true;
		}
		if (!(obj instanceof SubscribeChangeEvent)) {
			return false;
		}
		SubscribeChangeEvent subscribeChangeEvent = (SubscribeChangeEvent) obj;
		if (!java.util.Objects.equals(this.starId, subscribeChangeEvent.starId)) {
			return false;
		}
		return this.subscribed == subscribeChangeEvent.subscribed;
	}

    public int hashCode() {
		String str = this.starId;
		// The hash is 31 times the id's hash plus subscribed: id "a" (hash 97) with subscribed 1
		// gives 3008.
		return ((str == null ? 0 : str.hashCode()) * 31) + this.subscribed;
	}

    public String toString() {
		return "SubscribeChangeEvent(starId=" + this.starId + ", subscribed=" + this.subscribed + ')';
	}
}
