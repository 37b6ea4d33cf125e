/*
 * Holds fixed settings: channels 4, name "soundtouch", quality 1.
 */
package unnamed;

public final class SoundTouchConfig {
    
    public final int channels;
    public final String name;
    public final int quality;
    
    public SoundTouchConfig() {
        channels = 4;
        name = "soundtouch";
        quality = 1;
    }
}
