package unnamed;

/** Whether the video player factories were set up in this process (done by the first activity). */
public final class PlayerSetup {
    public static boolean playerInitialized;

    private PlayerSetup() {
    }
}
