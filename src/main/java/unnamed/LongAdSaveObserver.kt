/*
 * Saves a successful long-ad response as JSON under the key KEY_LONG_AD through Logger2, while
 * failures are ignored and a null response is still passed on.
 */
package unnamed

import com.ralrenia.cache.dc.LongAdData
import com.ralrenia.cache.base.BaseActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

class LongAdSaveObserver(activity: BaseActivity?) : ResponseObserver<LongAdData>(activity as RxAppCompatActivity, false) {

    override fun onFailure(msg: String) {

    }

    override fun onSuccess(t: LongAdData?) {
        Logger2.save(AppCache.gson.toJson(t), "KEY_LONG_AD")
    }
}
