package unnamed

import com.ralrenia.cache.dc.LongAdData
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

/**
 * Caches the long-ad response as JSON under "KEY_LONG_AD" and shows no messages.
 */
class LongAdSaveObserver(activity: BaseActivity2?) : ResponseObserver<LongAdData>(activity as RxAppCompatActivity, false) {

    override fun showMessage(msg: String) {

    }

    override fun onNext(t: LongAdData?) {
        // A null response is still serialised and saved.
        Logger2.save(AppCache.gson.toJson(t), "KEY_LONG_AD")
    }
}
