/*
 * Handles a click on an ad image in the short-video fragment. If an ad url is present, it first
 * reports the click through the API, with the request bound to the hosting activity's lifecycle. A
 * click on the top ad slot then opens the VIP purchase page and records where the visit came from.
 * A click on any other slot opens jumpUrl, either in a browser or in an in-app web page, as
 * jumpType decides.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView

import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R as UmR
class AdClickListener(val fragment: ShortVideoFragment,
                      val url: String?,
                      val adImage: ImageView,
                      val jumpUrl: String?, //跳转url
                      val jumpType: Int?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val videoFragment = fragment
        val context = videoFragment.context as Activity?
        if (url != null) {
            val request = ApiManager.getApi().reportAdClick(url)
            // The fragment's context must be an RxAppCompatActivity here, or the cast throws.
            RequestHelper.bindLifecycle(context as RxAppCompatActivity, request)
                .subscribe(RequestObserver(context))
        }
        // Only the view ids are compared, so any ImageView carrying the ivAdShortTop1 id counts as
        // the top slot.
        if (adImage.id == videoFragment.requireView().findViewById<ImageView>(R.id.ivAdShortTop1).id)
        {
            Router.navigateTo("/pay/buyVip")
            PrefStore.getInstance().putString("page_source", "3", true)
            PrefStore.getInstance().putString("page_source_id", url, true)
        } else if (jumpUrl != null) {
            // Example: jumpType null or 1 goes to the browser, and only 0 opens the in-app page
            // titled with the app name.
            if (jumpType == null || jumpType != 0) {
                AdNavigator.openUrlInBrowser(videoFragment.requireContext(), jumpUrl)
            }
            else {
                AdNavigator.openWebPageWithDefaults(jumpUrl, videoFragment.getString(UmR.string.app_name), 8)
            }
        }
    }

}
