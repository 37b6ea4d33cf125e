/*
 * Splits a memory budget derived from the device's memory class, its low-RAM flag and its screen
 * size into three byte sizes. One part is fixed at 2 or 4 MiB, and two parts are proportional to
 * screen size. The Builder collects the activity manager, the display metrics and a screen-count
 * factor, and the constructor computes all three sizes once from them.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;

    public static final class Builder {
        /**
         * Below API 26 this is 4 screens, and from API 26 on it is 1; it also seeds the
         * memoryCacheScreens factor.
         */
        public static final int BITMAP_POOL_TARGET_SCREENS = Build.VERSION.SDK_INT < 26 ? 4 : 1;
        public final ActivityManager activityManager;
        public float memoryCacheScreens = ((float) BITMAP_POOL_TARGET_SCREENS);
        public final Context context;
        public final ScreenDimensions screenDimensions;

        public Builder(Context context) {
            this.context = context;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            this.activityManager = activityManager;
            this.screenDimensions = new ScreenDimensions(context.getResources().getDisplayMetrics());
            // On low-RAM devices at API 26 or higher the factor is 0, which later makes
            // arrayPoolSize 0.
            if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
                this.memoryCacheScreens = 0.0f;
            }
        }
    }

    public static final class ScreenDimensions {
        public final DisplayMetrics displayMetrics;

        public ScreenDimensions(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public MemorySizeCalculator(Builder builder) {
        Context context = builder.context;
        ActivityManager activityManager = builder.activityManager;
        // This part is fixed at 2 MiB on low-RAM devices and 4 MiB otherwise.
        this.memoryCacheSize = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // The upper bound is the memory class in MiB converted to bytes, times 0.33 on low-RAM
        // devices or 0.4 otherwise; e.g. class 256 gives 268435456 * 0.4, which rounds to
        // 107374182.
        int maxSize = Math.round(activityManager.getMemoryClass() * 1024 * 1024
                * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = builder.screenDimensions.displayMetrics;
        // One screen takes 4 bytes per pixel; e.g. 1080x1920 gives 8294400 bytes.
        float screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        float memoryCacheScreens = builder.memoryCacheScreens;
        int i = Math.round(screenSize * memoryCacheScreens);
        int round = Math.round(screenSize * 2.0f);
        int i2 = maxSize - this.memoryCacheSize;
        // If two screens plus the factor-scaled screens fit in the space left after the fixed
        // part, both sizes are used as computed.
        if (round + i <= i2) {
            this.bitmapPoolSize = round;
            this.arrayPoolSize = i;
        } else {
            // Otherwise the remaining bytes are split into factor+2 equal parts, two going to
            // bitmapPoolSize and factor parts to arrayPoolSize; e.g. 20000000 with factor 1 gives
            // part 6666666.67, hence 13333333 and 6666667.
            float part = i2 / (memoryCacheScreens + 2.0f);
            this.bitmapPoolSize = Math.round(2.0f * part);
            this.arrayPoolSize = Math.round(part * memoryCacheScreens);
        }
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Formatter.formatFileSize(context, (long) this.bitmapPoolSize);
            Formatter.formatFileSize(context, (long) this.arrayPoolSize);
            Formatter.formatFileSize(context, (long) this.memoryCacheSize);
            Formatter.formatFileSize(context, (long) maxSize);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
