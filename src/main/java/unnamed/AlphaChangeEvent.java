package unnamed;

/** The star cover's sharp picture fades in by alpha (0 to 1) as the page scrolls. */
public final class AlphaChangeEvent {
    public final float alpha;

    public AlphaChangeEvent(float alpha) {
        this.alpha = alpha;
    }
}
