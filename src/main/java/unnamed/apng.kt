package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.net.URL

/**
 * Shows an animated PNG from a URL. No APNG decoder is available, so the image's default frame is
 * shown (every APNG is also a plain PNG).
 */
object apng {
    @JvmStatic
    fun decodeInto(context: Context, url: URL, imageView: ImageView) {
        Glide.with(context).load(url.toString()).into(imageView)
    }
}
