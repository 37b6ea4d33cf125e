/*
 * Reads the bytes at a URL, passes them to ApngDecoder's companion to get a Drawable, and shows
 * that Drawable in an ImageView, starting it if it animates. The read and the decode run on the
 * caller's dispatcher. Only the view update switches to Dispatchers.Main, and an exception thrown
 * before that leaves the view unchanged.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.net.URL

suspend fun ApngDecodeCoroutine(context: Context, url: URL,
                                scale: Float,
                                config: Bitmap.Config, image: ImageView): Unit {
    var result : Drawable? = null
    ApngDecoder.Companion.also { loader ->
        try {
            val buff = UrlLoader.read(url) as ByteArray
            result = loader.a(context, ByteArrayInputStream(buff), scale, config)
            // Views must be changed on the main thread, so only this block switches dispatcher.
            withContext(Dispatchers.Main) {
                image.setImageDrawable(result)
                (result as? AnimationDrawable)?.start()

                // AnimatedImageDrawable exists only from API 28, so the start call is guarded by
                // the SDK check.
                if (Build.VERSION.SDK_INT >= 28) {
                    (result as? AnimatedImageDrawable)?.start()
                }
            }
        } catch (ex: Exception) {
            // failures are not reported
            withContext(Dispatchers.Main) {
            }
        }
    }
}
