package unnamed;

/**
 * The movie and line the detail player is on; both are cleared before another movie is loaded.
 */
public final class PlayerState {
    public static String currentId = "";
    public static String currentSource = "";

    private PlayerState() {
    }
}
