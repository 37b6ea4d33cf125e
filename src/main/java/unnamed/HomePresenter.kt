package unnamed

import android.text.TextUtils
import com.ralrenia.cache.bean.Category
import com.ralrenia.cache.bean.ConfigEntity
import com.trello.rxlifecycle2.components.support.RxFragment
import unnamed.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

/**
 * Registers with EventBus on construction so eventReceiver gets "refresh_home_categories".
 */
class HomePresenter(mView: CategoryView) {
    val view: CategoryView = mView
    var categories: List<Category>? = null

    init {
        EventBus.getDefault().register(this)
    }

    fun loadCategories(onlineFirst: Boolean) {
        // The cached category home is used only when onlineFirst is set. Any exception, such as a
        // wrong cached type, falls back to a network request.
        if (onlineFirst && AppCache.getCategoryHome() != null) {
            try {
                val cataHome = AppCache.getCategoryHome() as ConfigEntity.CategoryHome
                categories = cataHome.list
                val list = cataHome.list
                if (list.isNotEmpty()) {
                    Logger2.INSTANCE.put(AppCache.gson.toJson(list), "channelsKey")
                }
                val myChannelIds = AppCache.getMyChannelIds()
                // On first run with no saved channels, every category id becomes a channel. For
                // example, ids 1, 2, 3 are stored as "1,2,3".
                if (myChannelIds.isEmpty()) {
                    for (item in categories!!) {
                        myChannelIds.add("${item.id}")
                    }
                    Logger2.INSTANCE.put(TextUtils.join(",", myChannelIds), "myChannelIds")
                }
                refreshChannels()
            } catch (e: Exception) {
                requestCategories()
            }
        } else
            requestCategories()
    }

    fun requestCategories() {
        ApiClient.instance().categoryList()
            .subscribeOn(SchedulerHolder.BACKGROUND)
            .observeOn(MainThreadScheduler.get())
            .compose((view as RxFragment).bindToLifecycle<Any?>())
            .enqueue(ChannelListCallback(this, view.activity))
    }


    fun refreshChannels() {
        // Nothing is shown until categories have been loaded.
        if (categories == null) return
        val myChannelIds = AppCache.getMyChannelIds()
        val items = ArrayList<Category>()
        for (id in myChannelIds) {
            for (item in categories!!) {
                if (id == "${item.id}") {
                    items.add(item)
                }
            }
        }
        // Sorts the shared list in place, so Category must be Comparable. The view gets a copy.
        Collections.sort(categories)
        view.showCategories(ArrayList(categories!!))
    }




    /**
     * MAIN thread mode, so the view update runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReceiver(eventType: String) {
        if (eventType == "refresh_home_categories") {
            refreshChannels()
        }
    }
}
