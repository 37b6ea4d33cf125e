/*
 * Wraps another edge decoration and shifts the center it draws around by a fixed offset,
 * delegating everything else unchanged.
 */
package unnamed;

public final class OffsetBoundsWrapper extends EdgeDecoration {
    public final EdgeDecoration delegate;
    public final float offset;

    public OffsetBoundsWrapper(InnerEdgeDecoration delegate, float offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override // unnamed.EdgeDecoration
    public final boolean forcesIntersection() {
        return this.delegate.forcesIntersection();
    }

    @Override // unnamed.EdgeDecoration
    public final void buildEdgePath(float length, float center, float interpolation, PathBuilder path) {
        // The offset is subtracted, so center 10 with offset 4 reaches the delegate as 6.
        this.delegate.buildEdgePath(length, center - this.offset, interpolation, path);
    }
}
