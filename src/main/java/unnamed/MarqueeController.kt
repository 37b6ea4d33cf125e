/*
 * Shows scrolling text messages one at a time in a MarqueeView. start2 fills the list from the
 * long or short entries of AppCache's scroll ad, and a Timer task then posts one item per tick to
 * a main-looper handler, which writes the text, starts scrolling and sets the click target. The
 * timer, task, handler, view and flag are shared object state, so start2 always replaces the
 * current run, and stop ends it.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.ralrenia.cache.bean.AdMsgEvent
import com.ralrenia.cache.dc.MarqueeDataItem
import com.ralrenia.cache.ui.widget.MarqueeView
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

/**
 * Holds one marquee run at a time; start2 replaces the item list, timer, task and handler, and the
 * previous timer is cancelled.
 */
object MarqueeController {
    var marqueeItems: ArrayList<MarqueeDataItem>? = null
    var currentTask: MarqueeTask? = null
    var timer: Timer? = null

    @SuppressLint("StaticFieldLeak")
    var marqueeView: MarqueeView? = null
    var handler: MarqueeHandler? = null

    /**
     * Chooses which list start2 loads and whether each shown item is also posted as an AdMsgEvent.
     */
    var isLongData = false

    fun start2(view: MarqueeView, isLongData: Boolean) {
        this.isLongData = isLongData
        marqueeItems = ArrayList<MarqueeDataItem>()
        if (isLongData) {
            AppCache.getScrollAd()?.long?.let { marqueeItems?.addAll(it) }
        } else {
            AppCache.getScrollAd()?.short?.let { marqueeItems?.addAll(it) }
        }
        marqueeView = view
        handler = MarqueeHandler()
        // The old timer is cancelled before it is replaced, so two tasks never feed the same view.
        timer?.cancel()
        timer = Timer()
        currentTask = MarqueeTask()
        // Shows the next item right away and then every two minutes.
        timer?.schedule(currentTask!!, 0L, 120 * 1000L)
    }

    /**
     * Ends the run: no further items are shown, a running scroll stops and the view is hidden.
     */
    fun stop() {
        timer?.cancel()
        timer = null
        currentTask = null
        // Drops messages already queued, so no item appears after stop.
        handler?.removeCallbacksAndMessages(null)
        marqueeView?.scrollTask?.interrupt()
        marqueeView?.visibility = View.GONE
    }

    class MarqueeTask : TimerTask() {
        var position: Int = 0
        override fun run() {
            // Runs on the timer thread and shows each item once: with 3 items they appear at 0, 2
            // and 4 minutes, and the run at 6 minutes cancels the task; an empty list cancels on
            // the first run.
            if (position < (marqueeItems?.size ?: 0)) {
                val msg = Message().apply {
                    what = 0
                    obj = marqueeItems?.get(position)
                }
                // The view is updated only on the main looper, through the handler.
                handler?.sendMessage(msg)
                marqueeItems?.get(position)?.msg
                position++
            } else {
                cancel()
            }
        }
    }


    class MarqueeHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val dataItem = msg.obj as MarqueeDataItem
                    val pos = dataItem.id
                    val text = dataItem.msg
                    val url = dataItem.url
                    marqueeView?.apply {
                        visibility = View.VISIBLE

                        isFocusable = true
                        requestFocus()

                        setText(text)
                        // A new scroll thread starts only when none is running; otherwise the
                        // running one keeps scrolling the new text.
                        if (scrollTask == null || !scrollTask!!.isRunning) {
                            scrollTask = this.ScrollThread(scrollSpeed).apply {
                                start()
                            }
                        }
                        // The click listener is rebuilt for each item, so a tap uses that item's
                        // id, url and text.
                        setOnClickListener(ViewClickDispatcher(this, pos, url, text, 1))
                    }

                    if (isLongData) {
                        EventBus.getDefault().post(AdMsgEvent(dataItem.id, dataItem.msg, dataItem.url))
                    }
                }
            }
        }
    }
}
