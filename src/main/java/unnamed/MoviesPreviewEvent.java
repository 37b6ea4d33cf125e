package unnamed;

/**
 * Asks the movie page to jump to a preview point; time is "HH:mm:ss".
 */
public final class MoviesPreviewEvent {
    private final String time;

    public MoviesPreviewEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
