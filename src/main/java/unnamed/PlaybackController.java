/*
 * Playback contract: lifecycle calls plus position, duration and media info queries.
 */
package unnamed;

public interface PlaybackController {
    int getCurrentPosition();
    void pause();
    void play();

    MediaInfo getMediaInfo();

    void prepare();

    int getDuration();

    void release();
}
