/*
 * Adapts a GameTokenCallback to ResponseCallback, casting each successful response to ObGameToken
 * and forwarding it with code 0.
 */
package unnamed

import android.app.Activity
import com.ralrenia.cache.bean.ObGameToken

/**
 * 游戏Token请求回调
 */
class GameTokenCallbackTask(callback: GameTokenCallback, activity: BaseActivity2?) : ResponseCallback(activity as Activity, true) {

    val callback: (ObGameToken, Int) -> Unit = callback

    override fun onHandleSuccess(o: Any?) {
        val body = o as ObGameToken
        callback.invoke(body, 0)
    }

}
