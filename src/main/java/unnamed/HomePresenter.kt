/*
 * Supplies the home screen's category channels to a CategoryView. loadCategories uses the cached
 * category config when onlineFirst is set and a cache exists. Otherwise, or if reading the cache
 * throws, it requests the list from the server through ChannelListCallback. refreshChannels sorts
 * the held categories and passes a copy to the view. It also runs again whenever the
 * "refresh_home_categories" event arrives on the EventBus.
 */
package unnamed

import android.text.TextUtils
import com.ralrenia.cache.bean.Category
import com.ralrenia.cache.bean.ConfigEntity
import com.ralrenia.cache.utils.GsonHolder
import com.trello.rxlifecycle2.components.support.RxFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class HomePresenter(mView: CategoryView) {
    val view: CategoryView = mView
    var categories: List<Category>? = null

    init {
        // Registration happens on construction, so eventReceiver can receive events as soon as the
        // presenter exists.
        EventBus.getDefault().register(this)
    }

    fun loadCategories(onlineFirst: Boolean) {
        if (onlineFirst && AppCache.categoryHome != null) {
            try {
                // A cached object of another type throws here, and the catch below turns that into
                // a network request.
                val cataHome = AppCache.categoryHome as ConfigEntity.CategoryHome
                categories = cataHome.list
                val list = cataHome.list
                if (list.isNotEmpty()) {
                    Logger2.put(GsonHolder.getGson().toJson(list), "channelsKey")
                }
                val myChannelIds = AppCache.myChannelIds
                // With no saved channel selection, every cached category id is selected and the
                // joined id list is persisted.
                if (myChannelIds.isEmpty()) {
                    for (item in categories!!) {
                        myChannelIds.add("${item.id}")
                    }
                    Logger2.put(TextUtils.join(",", myChannelIds), "myChannelIds")
                }
                refreshChannels()
            } catch (e: Exception) {
                requestCategories()
            }
        } else
            requestCategories()
    }

    /**
     * view must also be an RxFragment, or the cast for lifecycle binding throws; the request runs
     * on the IO scheduler, delivers on the main thread and is bound to the fragment's lifecycle.
     */
    fun requestCategories() {
        // ChannelListCallback extends the raw ResponseCallback, so the stream is seen untyped.
        @Suppress("UNCHECKED_CAST")
        (ApiClient.instance().categoryList() as io.reactivex.Observable<com.ralrenia.cache.bean.BaseEntity<Any?>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose((view as RxFragment).bindToLifecycle<com.ralrenia.cache.bean.BaseEntity<Any?>>())
            .subscribe(ChannelListCallback(this, view.activity) as io.reactivex.Observer<com.ralrenia.cache.bean.BaseEntity<Any?>>)
    }


    fun refreshChannels() {
        // Nothing is sent to the view until categories has been set.
        if (categories == null) return
        val myChannelIds = AppCache.myChannelIds
        val items = ArrayList<Category>()
        for (id in myChannelIds) {
            for (item in categories!!) {
                if (id == "${item.id}") {
                    items.add(item)
                }
            }
        }
        // Uses Category's natural ordering, then hands the view a new list so it does not share
        // the presenter's instance.
        Collections.sort(categories)
        view.onCategoriesLoaded(ArrayList(categories!!))
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReceiver(eventType: String) {
        if (eventType == "refresh_home_categories") {
            refreshChannels()
        }
    }
}
