/*
 * Decodes animated WebP images frame by frame. Each getNextFrame call composes the current frame
 * onto a pooled bitmap: it starts from the nearest cached composed frame or key frame, replays the
 * frames in between with their blend and dispose-to-background rules, then draws the current frame
 * and caches a copy of the result. currentFrame starts at -1, so advance must run before the first
 * getNextFrame.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.integration.webp.WebpFrame;
import com.bumptech.glide.integration.webp.WebpImage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class WebpFrameDecoder implements AnimatedImageDecoder {
    private static final String TAG = "WebpDecoder";
    /**
     * Output size, which is the image size divided by the power-of-two sample size.
     */
    public int width;
    public int height;
    public final AnimatedImageDecoder.BitmapProvider  provider;
    public WebpImage webpImage;
    public final Paint paint;
    /**
     * Composed frames keyed by frame index, reused as starting points when later frames are built.
     */
    public final FrameBitmapCache  frameCache;

    public ByteBuffer buffer;
    /**
     * Index of the frame that getNextFrame renders; it stays -1 until the first advance.
     */
    public int currentFrame = -1;
    public int sampleSize;

    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public final int[] frameDurations;
    public final WebpFrameInfo[] frameInfos;
    public final LevelSpec options;

    public WebpFrameDecoder(PooledBitmapProvider provider,
                            WebpImage webpImage,
                            ByteBuffer byteBuffer,
                            int sampleSize,
                            LevelSpec options) {
        this.provider = provider;
        this.webpImage = webpImage;
        this.frameDurations = webpImage.getFrameDurations();
        this.frameInfos = new WebpFrameInfo[this.webpImage.getFrameCount()];
        for (int i = 0; i < this.webpImage.getFrameCount(); i++) {
            this.frameInfos[i] = this.webpImage.getFrameInfo(i);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                this.frameInfos[i].toString();
            }
        }
        this.options = options;
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Option value 4 sizes the cache to hold every frame; any other value caps it at 5.
        boolean isDisposeBg1 = (options.value == 4);
        int maxFrames = (isDisposeBg1 ? webpImage.getFrameCount() : Math.max(5, 0));
        frameCache = new FrameBitmapCache(this, maxFrames);
        List<WebpFrameInfo> disposeToBackgroundFrameInfo = new ArrayList<>();
        if (sampleSize <= 0) {
            throw new IllegalArgumentException(StringConcat.concat("Sample size must be >=0, not: ", sampleSize));
        }
        // Round the sample size down to a power of 2.
        sampleSize = Integer.highestOneBit(sampleSize);
        this.buffer = byteBuffer.asReadOnlyBuffer();
        this.buffer.position(0);
        this.sampleSize = sampleSize;
        // Example: a 500x300 image with sample size 6 rounds down to 4 and yields 125x75.
        this.width = this.webpImage.getWidth() / sampleSize;
        this.height = this.webpImage.getHeight() / sampleSize;
    }

    @Override
    public final void advance() {
        // Wraps from the last frame back to 0, for example from 9 to 0 with ten frames; a frame
        // count of zero throws ArithmeticException here.
        currentFrame = (currentFrame + 1) % webpImage.getFrameCount();
    }

    @Override
    public final int getFrameCount() {
        return webpImage.getFrameCount();
    }

    @Override
    public final int getCurrentFrameIndex() {
        return currentFrame;
    }

    @Override
    public final ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    public final int getFrameDuration() {
        // Returns 0 when there are no durations or before the first advance, -1 for an index past
        // the durations array, and otherwise the current frame's duration.
        return (frameDurations.length == 0 || currentFrame < 0)
                ? 0
                : (currentFrame >= 0 && currentFrame < frameDurations.length ? frameDurations[currentFrame] : -1);
    }

    @Override
    public final int getSize() {
        return webpImage.getSizeInBytes();
    }

    @Override
    public final void clear() {
        // Disposes the native image and empties the cache; after this, calls that use webpImage
        // throw NullPointerException.
        webpImage.dispose();
        webpImage = null;
        frameCache.evictAll();
        this.buffer = null;
    }

    @Override
    public final Bitmap getNextFrame() {
        int frameNumber = currentFrame;
        Bitmap.Config targetConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = ((PooledBitmapProvider) provider).bitmapPool.acquire(width, height, targetConfig);
        bitmap.eraseColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bitmap.setDensity(DisplayMetrics.DENSITY_DEVICE_STABLE);
        }
        Canvas canvas = new Canvas(bitmap);
        // Reset the canvas to transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        // With option value 1 the cache is never read for the current frame, so each call composes
        // it afresh, though results are still cached below.
        boolean isDisposeBg1 = (options.value == 1);
        if (!isDisposeBg1) {
            Bitmap cached = (Bitmap) frameCache.get(frameNumber);
            if (cached != null) {
                // Cached value found, our work here is done.
                Log.isLoggable(TAG, Log.DEBUG);
                cached.setDensity(canvas.getDensity());
                canvas.drawBitmap(cached, 0, 0, null);
                return bitmap;
            }
        }
        boolean isKeyFrame = isKeyFrame(frameNumber);

        // Prepare the canvas for the current frame, starting from the closest usable earlier frame.
        int renderFrameNumber;
        if (isKeyFrame) {
            renderFrameNumber = frameNumber;
        } else {
            renderFrameNumber = frameNumber - 1;
            while (renderFrameNumber >= 0) {
                WebpFrameInfo renderFrameInfo = frameInfos[renderFrameNumber];

                // A frame that covers the whole image and disposes to background leaves a blank
                // canvas, so composition can start right after it without drawing anything.
                if (!(renderFrameInfo.disposeBackgroundColor && isFullFrame(renderFrameInfo))) {
                    Bitmap previous = (Bitmap) frameCache.get(renderFrameNumber);
                    // With no usable cached bitmap, a key frame ends the search and is itself
                    // replayed; otherwise the search steps one frame further back.
                    if (previous == null || previous.isRecycled()) {
                        if (isKeyFrame(renderFrameNumber)) {
                            break;
                        }
                        renderFrameNumber--;
                        continue;
                    }

                    previous.setDensity(canvas.getDensity());
                    canvas.drawBitmap(previous, 0, 0, null);
                    // The cached copy shows that frame before its own dispose, so the dispose is
                    // applied now, before later frames draw over it.
                    if (renderFrameInfo.disposeBackgroundColor) {
                        disposeFrame(canvas, renderFrameInfo);
                    }
                }
                // Composition resumes at the frame after the one just used; for example, for frame
                // 5 with frame 4 uncached and frame 3 cached, frame 3 is drawn and replay starts
                // at 4.
                renderFrameNumber++;
                break;
            }
            // Reaching -1 means no start point was found, so replay starts from frame 0.
            if (renderFrameNumber < 0) {
                renderFrameNumber = 0;
            }
        }

        Log.isLoggable(TAG, Log.DEBUG);

        for (int i = renderFrameNumber; i < frameNumber; i++) {
            WebpFrameInfo frameInfo = frameInfos[i];
            // A frame that does not blend first clears its own rectangle, so its pixels replace
            // what lies beneath instead of mixing with it.
            if (!frameInfo.blendPreviousFrame) {
                disposeFrame(canvas, frameInfo);
            }
            renderFrame(i, canvas);
            Log.isLoggable(TAG, Log.DEBUG);
            if (frameInfo.disposeBackgroundColor) {
                disposeFrame(canvas, frameInfo);
            }
        }
        // The current frame's own dispose is not applied, so the returned bitmap and its cached
        // copy show the frame as displayed.
        WebpFrameInfo frameInfo = frameInfos[frameNumber];
        if (!frameInfo.blendPreviousFrame) {
            disposeFrame(canvas, frameInfo);
        }
        renderFrame(frameNumber, canvas);
        Log.isLoggable(TAG, Log.DEBUG);
        // Free the old values.
        frameCache.remove(frameNumber);

        // Cache a copy of the rendered bitmap.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // The copy is taken from the pool at the composed bitmap's size and config, so the caller
        // can keep or release the returned bitmap independently of the cache.
        Bitmap currentFrameCopy =
                ((PooledBitmapProvider) provider).bitmapPool.acquire(bitmapWidth, bitmapHeight, bitmap.getConfig());
        currentFrameCopy.eraseColor(Color.TRANSPARENT);
        currentFrameCopy.setDensity(bitmap.getDensity());
        Canvas currentFrameCanvas = new Canvas(currentFrameCopy);
        currentFrameCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        currentFrameCanvas.drawBitmap(bitmap, 0, 0, null);
        frameCache.put(frameNumber, currentFrameCopy);
        return bitmap;
    }

    /**
     * Decodes one frame into a pooled bitmap at its sample-scaled size and draws it at its scaled
     * offset; a frame that scales to zero width or height, such as width 1 with sample size 2, is
     * skipped.
     */
    public final void renderFrame(int frameNumber, Canvas canvas) {
        AnimatedImageDecoder.BitmapProvider provider = this.provider;
        WebpFrameInfo frameInfo = frameInfos[frameNumber];
        int xOffset = frameInfo.xOffset;
        int yOffset = frameInfo.yOffset;
        int renderWidth = frameInfo.width / sampleSize;
        int renderHeight = frameInfo.height / sampleSize;
        int renderXOffset = xOffset / sampleSize;
        int renderYOffset = yOffset / sampleSize;
        if (renderWidth == 0 || renderHeight == 0) return;
        WebpFrame frame = webpImage.getFrame(frameNumber);
        try {
            Bitmap.Config config = this.bitmapConfig;
            Bitmap bitmap = ((PooledBitmapProvider) provider).bitmapPool.acquire(renderWidth, renderHeight, config);
            bitmap.eraseColor(Color.TRANSPARENT);
            bitmap.setDensity(canvas.getDensity());
            frame.renderFrame(renderWidth, renderHeight, bitmap);
            canvas.drawBitmap(bitmap, renderXOffset, renderYOffset, null);
            ((PooledBitmapProvider) provider).bitmapPool.release(bitmap);
        } catch (IllegalStateException ignored) {
        } catch (IllegalArgumentException ignored){

        } finally {
            // Disposal in finally frees the native frame even when decoding throws.
            frame.dispose();
        }
    }

    /**
     * Clears the area of the frame rectangle with {@link Color#TRANSPARENT}.
     */
    public final void disposeFrame(Canvas canvas, WebpFrameInfo frameInfo) {
        // paint uses SRC mode, so the transparent fill replaces pixels instead of blending;
        // offsets are divided as integers before widening, so xOffset 5 with sample size 2 gives
        // 2.0.
        float left = frameInfo.xOffset / sampleSize;
        float top = frameInfo.yOffset / sampleSize;
        float right = (frameInfo.xOffset + frameInfo.width) / sampleSize;
        float bottom = (frameInfo.yOffset + frameInfo.height) / sampleSize;
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Compares the unscaled frame rectangle with the full image size.
     */
    public final boolean isFullFrame(WebpFrameInfo frameInfo) {
        return (frameInfo.xOffset == 0)
                && (frameInfo.yOffset == 0)
                && (frameInfo.width == webpImage.getWidth())
                && (frameInfo.height == webpImage.getHeight());
    }

    /**
     * Frame 0 is always a key frame; any other frame is a key frame when it covers the whole image
     * without blending, or when the previous frame covered the whole image and disposes to
     * background, since in either case nothing earlier shows through.
     */
    public final boolean isKeyFrame(int frameNumber) {
        if (frameNumber == 0) return true;
        WebpFrameInfo currentFrameInfo = frameInfos[frameNumber];
        WebpFrameInfo prevFrameInfo = frameInfos[frameNumber - 1];
        if (!currentFrameInfo.blendPreviousFrame && isFullFrame(currentFrameInfo)) {
            return true;
        }
        return prevFrameInfo.disposeBackgroundColor && isFullFrame(prevFrameInfo);
    }
}
