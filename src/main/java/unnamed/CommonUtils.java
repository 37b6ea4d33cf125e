/*
 * Static helpers for bitmap byte size, dimension checks, hash combining, null-safe equality and
 * main-thread checks, plus thin forwards to Router navigation and AuthHolder tracking. The
 * main-thread Handler is created lazily once and then shared by all callers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Set;

public final class CommonUtils {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final char[] scratchBuffer = new char[64];
    public static volatile Handler mainHandler;

    /**
     * Each side must be positive or exactly Integer.MIN_VALUE. For example, (100, MIN_VALUE)
     * passes, while (0, 50) and (-1, 10) fail.
     */
    public static boolean areDimensionsValid(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }

    @TargetApi(19)
    public static int getBitmapByteSize(Bitmap bitmap) {
        // A recycled bitmap cannot report its size, so this throws instead of returning a number.
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "[" + bitmap.getWidth() + "" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        try {
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException unused) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    public static ArrayList getNonNullMembers(Set set) {
        ArrayList arrayList = new ArrayList(set.size());
        for (Object next : set) {
            if (next != null) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built Handler, and
     * the second null check inside the lock stops two threads from each creating one.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (CommonUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * This is the usual multiply-by-31 hash step, and a null object contributes 0. For example,
     * hashCombine(1, null) is 31.
     */
    public static int hashCombine(int hash, Object obj) {
        return (hash * 31) + (obj == null ? 0 : obj.hashCode());
    }

    /**
     * A true value adds 1 and false adds 0. For example, hashCombineBoolean(2, true) is 63.
     */
    public static int hashCombineBoolean(int hash, boolean value) {
        return (hash * 31) + (value ? 1 : 0);
    }

    public static void assertMainThread() {
        // Throws IllegalArgumentException on any thread other than the main looper's thread,
        // including threads with no looper, where myLooper returns null.
        if (!(Looper.myLooper() == Looper.getMainLooper())) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static boolean equalsNullSafe(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    public static void navigate(String path) {
        Router.navigateTo(path);
    }

    /** Reports where a recharge page is being opened from (its apm position, page and content). */
    public static void recordApmSource(String position, String page, String content) {
        AuthHolder.trackEntry(position, page, content);
    }
}
