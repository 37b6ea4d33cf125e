package unnamed;

/** A star was subscribed (1) or unsubscribed (0), for every star screen showing it. */
public final class StarSubscribeEvent {
    public final String starId;
    public final int subscribed;

    public StarSubscribeEvent(String starId, int subscribed) {
        this.starId = starId;
        this.subscribed = subscribed;
    }
}
