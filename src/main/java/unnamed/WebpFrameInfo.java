/*
 * Holds one WebP frame's position, size, duration and blend/dispose flags, copied from the
 * WebpFrame at construction so later reads do not touch the frame, with a readable toString.
 */
package unnamed;

import com.bumptech.glide.integration.webp.WebpFrame;

public final class WebpFrameInfo {
    public final int durationMs;
    public final int frameNumber;
    public final int xOffset;
    public final int yOffset;
    public final int width;
    public final int height;
    public final boolean blendWithPreviousFrame;
    public final boolean disposeToBackground;

    /**
     * frameNumber comes from the caller, not from the frame.
     */
    public WebpFrameInfo(final int frameNumber, final WebpFrame webpFrame) {
        this.frameNumber = frameNumber;
        this.xOffset = webpFrame.getXOffest();
        this.yOffset = webpFrame.getYOffest();
        this.width = webpFrame.getWidth();
        this.height = webpFrame.getHeight();
        this.durationMs = webpFrame.getDurationMs();
        this.blendWithPreviousFrame = webpFrame.isBlendWithPreviousFrame();
        this.disposeToBackground = webpFrame.shouldDisposeToBackgroundColor();
    }

    @Override
    public final String toString() {
        // Produces text such as "frameNumber=0, xOffset=0, yOffset=0, width=100, height=50,
        // duration=80, blendPreviousFrame=true, disposeBackgroundColor=false".
        final StringBuilder obj = new StringBuilder();
        obj.append("frameNumber=");
        obj.append(this.frameNumber);
        obj.append(", xOffset=");
        obj.append(this.xOffset);
        obj.append(", yOffset=");
        obj.append(this.yOffset);
        obj.append(", width=");
        obj.append(this.width);
        obj.append(", height=");
        obj.append(this.height);
        obj.append(", duration=");
        obj.append(this.durationMs);
        obj.append(", blendPreviousFrame=");
        obj.append(this.blendWithPreviousFrame);
        obj.append(", disposeBackgroundColor=");
        obj.append(this.disposeToBackground);
        return obj.toString();
    }
}
