/*
 * A single listener class implements several callback interfaces; each callback casts the
 * constructor's target and payload to the types its branch expects, then forwards them to a
 * handler or does the work inline. Only the two-argument-plus-position item click, the analytics
 * event and the confirm callback consult tag, while the other callbacks ignore it. An instance
 * built with a target or payload that does not match its branch fails at the first cast.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Tracks
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.AudioSink
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.Home5GridAdAdapter
import com.ralrenia.cache.adapter.MineAdapter
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.SearchLikeWordsItem
import com.ralrenia.cache.ui.ai.AIMainActivity
import com.ralrenia.cache.ui.fragment.MineFragment
import com.ralrenia.cache.ui.fragment.home.more.HomeMoreTwoFragment
import com.ralrenia.cache.ui.page.dialogAct.HintDialog1BtnActivity
import com.ralrenia.cache.ui.page.dialogAct.RestartAppDialogActivity
import com.ralrenia.cache.ui.page.search.SearchTagFragment
import com.ralrenia.cache.widget.XTabLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared listener; [tag] selects which behaviour a callback runs,
 * with [target] and [payload] as the captured values.
 */
class TaggedListener(
    val target: Any?,
    val tag: Int,
    val payload: Any?
) : BaseQuickAdapter.OnItemClickListener,
    Repository.FutureResolver,
    ListenerSet.Event<AnalyticsListener>,
    MessageDialog.ConfirmListener,
    XTabLayout.OnTabItemClickListener,
    RestartDialog.RestartListener {

    /**
     * Tags 0, 1 and 2 each fix the casts of target and payload, and every other tag value falls
     * into the search-suggestion branch.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (tag) {
            0 -> {
                val mineAdapter = target as MineAdapter
                val fragment = payload as MineFragment
                // The item is read from the captured adapter, not from the adapter argument, so
                // position only matches when both are the same adapter.
                Router.handleMineItemClick(mineAdapter.getItem(position), fragment)
            }
            1 -> {
                val recyclerView = target as RecyclerView
                val gridAdapter = payload as Home5GridAdAdapter
                // The activity is the RecyclerView's context, which must be an
                // RxAppCompatActivity, and the ad is taken by index from the captured adapter's
                // data.
                AdNavigator.openAd(
                    recyclerView.context as RxAppCompatActivity,
                    gridAdapter.data[position] as AdDataItem
                )
            }
            2 -> {
                val fragment = target as HomeMoreTwoFragment
                val recyclerView = payload as RecyclerView
                // A null fragment adapter skips getItem, and the cast of that null to Movies then
                // fails.
                val movies = fragment.adapter?.getItem(position) as Movies
                MovieUtils.openMovie(
                    recyclerView.context as RxAppCompatActivity,
                    movies,
                    fragment.categoryName,
                    fragment.subCategoryName
                )
            }
            else -> {
                val list = target as List<*>?
                val fragment = payload as SearchTagFragment
                // A null list yields a null item rather than throwing, since the cast to a
                // nullable type lets null through.
                val likeItem = list?.get(position) as SearchLikeWordsItem?
                if (likeItem?.title.isNullOrContainsOnlyXmlTagsOrEmpty()) {
                    // The toast is the only effect of a click in this branch; otherwise nothing
                    // happens.
                    ToastUtil.show(PlayerApplication.appContext, fragment.getString(R.string.contain_emoji))
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun registerCancelKey(completer: Repository.Completer): Any {
        // The completer is placed in the shared reference so whoever holds that reference can
        // complete it later.
        val reference = target as AtomicReference<Repository.Completer>
        val key = payload as String?
        reference.set(completer)
        // For example, a payload of "load" returns "load-cancellation", and a null payload returns
        // "null-cancellation".
        return "$key-cancellation"
    }

    override fun invoke(listener: AnalyticsListener) {
        // Tags 1 to 4 each pick one payload type, and any other tag, including 0, treats payload
        // as AudioAttributes.
        when (tag) {
            1 -> DefaultAnalyticsCollector.e0(target as AnalyticsListener.EventTime, payload as Exception, listener)
            2 -> DefaultAnalyticsCollector.g0(target as AnalyticsListener.EventTime, payload as String, listener)
            3 -> DefaultAnalyticsCollector.k(target as AnalyticsListener.EventTime, payload as Tracks, listener)
            4 -> DefaultAnalyticsCollector.p0(
                target as AnalyticsListener.EventTime,
                payload as AudioSink.AudioTrackConfig,
                listener
            )
            else -> DefaultAnalyticsCollector.i0(
                target as AnalyticsListener.EventTime,
                payload as AudioAttributes,
                listener
            )
        }
    }

    override fun onRestart() {
        RestartAppDialogActivity.handleCancelClick(target as RestartAppDialogActivity, payload as RestartDialog)
    }

    override fun onConfirm() {
        when (tag) {
            // For tag 6 the activity is finished before the dialog is dismissed, and every other
            // tag is delegated.
            6 -> {
                val activity = target as Activity
                val dialog = payload as MessageDialog
                activity.finish()
                dialog.dismiss()
            }
            else -> HintDialog1BtnActivity.handleConfirm(target as HintDialog1BtnActivity, payload as MessageDialog)
        }
    }

    override fun onItemClick(pos: Int, view: View) {
        AIMainActivity.onTabItemClick(target as List<*>, payload as AIMainActivity, pos, view)
    }
}
