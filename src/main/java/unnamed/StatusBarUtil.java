package unnamed;

import android.content.Context;
import android.view.animation.Animation;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Status bar height, the games screen's refresh spin (one at a time), and the response type a
 * callback declares.
 */
public final class StatusBarUtil {
    public static Animation rotateAnimation;
    public static boolean isRotating;

    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The type argument the callback's class (or the nearest generic superclass) gives its generic
     * parent, e.g. List&lt;Movies&gt; for a BeanCallback&lt;List&lt;Movies&gt;&gt;; Object when none
     * is given.
     */
    public static Type getGenericType(Object callback) {
        Class<?> type = callback.getClass();
        while (type != null && type != Object.class) {
            Type parent = type.getGenericSuperclass();
            if (parent instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) parent).getActualTypeArguments()[0];
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
            }
            type = type.getSuperclass();
        }
        return Object.class;
    }
}
