package unnamed;

/**
 * The tag under which the AI host list is requested.
 */
public final class AiHostRequester {
    public static final AiHostRequester INSTANCE = new AiHostRequester();

    private AiHostRequester() {
    }
}
