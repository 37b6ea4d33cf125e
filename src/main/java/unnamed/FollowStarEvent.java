package unnamed;

/** A star was followed (status 1) or unfollowed (status 0). */
public final class FollowStarEvent {
    public final String starId;
    public final int status;

    public FollowStarEvent(String starId, int status) {
        this.starId = starId;
        this.status = status;
    }
}
