/*
 * Hands g.p() to MessageBuilder; both constructors do the same, and the int argument goes unread.
 */
package unnamed;

public final class CastMessageBuilder extends MessageBuilder implements BuilderContract {
	public CastMessageBuilder() {
		super(com.google.android.gms.internal.cast.g.p());
	}

	public CastMessageBuilder(int flag) {
		super(com.google.android.gms.internal.cast.g.p());
	}
}
