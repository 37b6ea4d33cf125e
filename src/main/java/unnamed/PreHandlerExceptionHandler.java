/*
 * On API levels 26 and 27 only, dispatchUncaught passes an uncaught throwable to the handler
 * returned by Thread's getUncaughtExceptionPreHandler, found by reflection. On other levels it
 * does nothing. The reflected method is looked up once and cached in _preHandler.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends BaseBinder implements ExceptionHandler {
    // Holds "this" until the pre-handler method has been looked up, then the method or null
    private volatile Object _preHandler = this;

    @Override
    public void dispatchUncaught(Factory factory, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int i = Build.VERSION.SDK_INT;
        // Inclusive range 26 to 27; e.g. SDK 28 skips all of this.
        if (26 <= i && i < 28) {
            Method method = null;
            Object preHandlerMethod = this._preHandler;
            // The field holds this only before the first lookup, so a cached null, meaning the
            // method is missing or unusable, is not looked up again.
            if (preHandlerMethod != this) {
                method = (Method) preHandlerMethod;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method is kept, because it is invoked below with a null
                    // receiver.
                    boolean isPublicStatic = Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers());
                    if (!isPublicStatic) {
                        declaredMethod = null;
                    }
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }
                // The volatile write makes the cached result visible to other threads; two threads
                // making their first call at once may each perform the lookup.
                this._preHandler = method;
                }
            // Errors from invoking the method are not caught here and propagate as
            // IllegalAccessException or InvocationTargetException.
            Object preHandler = method != null ? method.invoke(null, new Object[0]) : null;
            // A null result, or anything that is not an UncaughtExceptionHandler, is ignored.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (uncaughtExceptionHandler != null) {
                // The handler is given the current thread, which is the thread running
                // dispatchUncaught.
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    public PreHandlerExceptionHandler() {
        super(ExceptionHandler.Key.INSTANCE);
    }
}
