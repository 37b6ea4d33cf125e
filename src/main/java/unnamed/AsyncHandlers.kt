/*
 * Builds Handlers whose messages are marked asynchronous, so a looper's sync barriers do not hold
 * them back, and keeps an optional dispatcher built on such a handler for the main looper.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object AsyncHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Stays null if building the handler context throws; the cast sits outside runCatching.
     */
    private val mainDispatcher: HandlerBackedDispatcher? =
        runCatching { HandlerBackedContext(createHandler(Looper.getMainLooper())) }.getOrNull() as HandlerBackedDispatcher?

    fun createHandler(looper: Looper): Handler {
        // On API 28 and up, Handler.createAsync is called through reflection. Older versions try
        // the (Looper, Callback, Boolean) constructor with async set to true.
        return if (Build.VERSION.SDK_INT >= 28) {
            val o = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            o as Handler
        } else {
            try {
                val declaredConstructor: Constructor<Handler> =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
                declaredConstructor.newInstance(looper, null, java.lang.Boolean.TRUE)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
