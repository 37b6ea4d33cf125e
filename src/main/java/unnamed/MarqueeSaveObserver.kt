/*
 * Saves a successful marquee response as JSON under KEY_SCROLL_AD through Logger2, and a null
 * response is skipped so nothing is saved.
 */
package unnamed

import com.ralrenia.cache.dc.MarqueeData
import com.ralrenia.cache.base.BaseActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class MarqueeSaveObserver(activity: BaseActivity?) : ResponseObserver<MarqueeData>(activity as RxAppCompatActivity, false) {
    override fun onSuccess(t: MarqueeData?) {
        t?.apply {
            Logger2.save(AppCache.gson.toJson(this), "KEY_SCROLL_AD")
        }
    }
}
