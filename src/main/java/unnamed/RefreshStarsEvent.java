package unnamed;

/** Asks the star list of the given type to reload. */
public final class RefreshStarsEvent {
    public final int type;

    public RefreshStarsEvent(int type) {
        this.type = type;
    }
}
