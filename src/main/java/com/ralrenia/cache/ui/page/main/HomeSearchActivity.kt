/*
 * Builds the search landing screen as one vertical list of sections and sends typed or tapped
 * keywords to HomeSearchResultActivity. onCreate must run initView before initData, because every
 * section goes through the adapter created there, and adapter?.addItems does nothing while that
 * adapter is null. The cached banner and the saved history are added at once. The banner request
 * (when nothing is cached), the hot-keyword request and the recommendation request each append
 * their section to the shared list when they answer, so those sections appear in arrival order.
 * Search history is written only in navigateSearch.
 */
package com.ralrenia.cache.ui.page.main

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.AdData
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.MvSearchType
import com.ralrenia.cache.bean.VideoTag
import f4bzgksh10.onci.q6l5agx.R
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.HeaderData
import unnamed.HomeBannerItem
import unnamed.HomeHeaderItem
import unnamed.HomeHistoryItem
import unnamed.HomeHotItem
import unnamed.HomeItem
import unnamed.HomeRecommendItem
import unnamed.HomeSearchAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ListUtils
import unnamed.ResponseCallback
import unnamed.SearchHistoryStore
import unnamed.HomeSearchAdapter.SearchListener
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.toStringSet

class HomeSearchActivity : BaseActivity() {
    private lateinit var mRv: RecyclerView

    /**
     * Holds every section in the order it was added and is shared by initData and the getBannerAd
     * and getRecommendData callbacks; observeOn runs all of those callbacks on the main thread.
     */
    val list: MutableList<HomeItem> = ArrayList<HomeItem>()

    private var adapter: HomeSearchAdapter? = null
    private lateinit var mEtSearch: AppCompatEditText
    private lateinit var mActivity: Activity

    override fun getStatusBarColor(): Int = R.color.statusBarColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_search)
        mActivity = this
        initView()
        initData()
    }

    private fun initData() {
        getBannerAd()

        val sharedPreferences: SharedPreferences = SearchHistoryStore.preferences()
        val set = sharedPreferences.getStringSet("search_home_history_list", emptySet())
        // Reads the same key that navigateSearch writes; copying the returned set into an
        // ArrayList keeps edits off the instance SharedPreferences hands out. When nothing is
        // stored, neither the header nor the history item is added.
        val historyList = ArrayList(set ?: emptySet())
        if (historyList.isNotEmpty()) {
            val data = HeaderData(R.drawable.ic_search_history, 0, "历史搜索", false, 10)
            list.add(HomeHeaderItem(data))
            list.add(HomeHistoryItem(historyList))
            adapter?.addItems(list)
        }
        // Hot keywords add a header and a HomeHotItem only when the response carries a non-empty
        // list; a null result or an empty list leaves out that section.
        val observable = ApiClient.getInstance()!!.hotSearch
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe(object : ResponseCallback<ListEntity<VideoTag>>(this@HomeSearchActivity, false) {
                public override fun onHandleSuccess(result: ListEntity<VideoTag>?) {
                    val listEntity = result

                    if (listEntity?.list != null && !listEntity.list.isEmpty()) {
                        val header = HeaderData(0, R.drawable.ic_search_hot, "热门搜索", false, 9)
                        list.add(HomeHeaderItem(header))
                        list.add(HomeHotItem(listEntity))
                        adapter?.addItems(list)
                    }
                }
            })

        getRecommendData("1")
    }

    /**
     * Fills the search box with the keyword, saves it to history when it is not empty, and opens
     * the result screen with the keyword and its source as extras. keyword!! throws on null; an
     * empty keyword still opens the result screen but leaves history unchanged.
     */
    private fun navigateSearch(keyword: String?, source: String?) {
        mEtSearch.setText(keyword)
        if (!StringUtils.isEmpty(keyword!!)) {
            val sharedPreferences: SharedPreferences = SearchHistoryStore.preferences()
            val set = sharedPreferences.getStringSet("search_home_history_list", emptySet())
            val historyList = ArrayList(set ?: emptySet())
            // Removing the keyword and then inserting it at index 0 keeps one copy of a repeated
            // keyword and moves it to the front. Entries past ten are then cut: with ten saved
            // entries and a new keyword, the list grows to eleven and the last entry is dropped.
            historyList.remove(keyword)
            historyList.add(0, keyword)
            if (historyList.size > 10) {
                historyList.subList(10, historyList.size).clear()
            }
            SearchHistoryStore.save(toStringSet(historyList))
        }
        val intent = Intent(mActivity, HomeSearchResultActivity::class.java)
        intent.putExtra("keywords", keyword)
        intent.putExtra("search_source", source)
        startActivity(intent)
    }

    /**
     * Uses the banner entries from AppCache when there are any and returns without a request.
     * Otherwise it fetches the ad data and caches the whole result, even when search_ranking_top
     * is empty. A HomeBannerItem is added only for a non-empty list.
     */
    fun getBannerAd() {
        val cachedAd: AdData? = AppCache.bannerAd
        val adDataList = cachedAd?.search_ranking_top
        if (adDataList != null && adDataList.isNotEmpty()) {
            list.add(HomeBannerItem(adDataList))
            adapter?.addItems(list)
            return
        }

        val observable = ApiClient.getInstance()!!.searchAd
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe(object : ResponseCallback<AdData>(this@HomeSearchActivity, false) {
                public override fun onHandleSuccess(result: AdData?) {
                    val bannerAd = result
                    if (bannerAd != null) {
                        AppCache.saveBannerAd(bannerAd)

                        val data = bannerAd.search_ranking_top
                        if (data != null && data.isNotEmpty()) {
                            list.add(HomeBannerItem(data))
                            adapter?.addItems(list)
                        }
                    }
                }
            })
    }

    /**
     * Requests page 1 of a movie search with no keyword in the given order. The first answer adds
     * a header and a HomeRecommendItem; later answers replace that item's movies in place, so the
     * section is not added twice. A null result becomes an empty movie list.
     */
    fun getRecommendData(orderType: String) {
        val params: MutableMap<String?, Any?> = LinkedHashMap<String?, Any?>()
        params["keywords"] = ""
        params["page"] = "1"
        params["order_type"] = orderType
        val observable = ApiClient.getInstance()!!.searchMovies(params)
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe(object : ResponseCallback<MvSearchType>(this@HomeSearchActivity, true) {
                public override fun onHandleSuccess(result: MvSearchType?) {
                    val data: MvSearchType? = result
                    val movies = data?.movies ?: ArrayList<Movies>()

                    // The section is found in list by type() 5, but the position to refresh is
                    // taken from adapter.items, because notifyItemChanged needs that index; if the
                    // adapter holds no HomeRecommendItem, nothing is updated.
                    val item = list.firstOrNull { it.type() == 5 }
                    if (item is HomeRecommendItem) {
                        val adapter = adapter
                        if (adapter != null) {
                            adapter.items.indexOfFirst { it is HomeRecommendItem }
                                .takeIf { it != -1 }?.let {
                                    (adapter.items[it] as HomeRecommendItem).movies = movies
                                    adapter.notifyItemChanged(it)
                                }
                        }
                    } else {
                        val header = HeaderData(R.drawable.ic_search_recommend, 0, "精彩推荐", true, 2)
                        list.add(HomeHeaderItem(header))
                        list.add(HomeRecommendItem(movies))
                        adapter?.addItems(list)
                    }
                }
            })
    }

    private fun initView() {
        initImmersionBar(findViewById(R.id.ll_search_top))

        mEtSearch = findViewById<AppCompatEditText>(R.id.et_search)
        mRv = findViewById<RecyclerView>(R.id.rv)

        val layoutManager: LayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRv.layoutManager = layoutManager
        mRv.setHasFixedSize(true)
        mRv.setItemViewCacheSize(15)
        // A keyword tap reports either an order type, which reloads the recommendations, or a
        // keyword with a source, which starts a search; type!! throws if the adapter passes a null
        // type.
        val adapter = HomeSearchAdapter(this, object : SearchListener {
            override fun onKeywordClick(type: String?) {
                getRecommendData(type!!)
            }

            override fun onKeywordPairClick(keyword: String?, type: String?) {
                navigateSearch(keyword, type)
            }
        }).also { this@HomeSearchActivity.adapter = it }
        mRv.setAdapter(adapter)

        mEtSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }
        findViewById<AppCompatTextView>(R.id.tv_search)
            .setOnClickListener { view -> onSearchClick(view) }
    }

    /**
     * An emoji in the keyword blocks the search with a toast, and an empty box shows a toast
     * instead of navigating; searches started here carry the source "manual".
     */
    private fun onSearchClick(view: View?) {
        val keyword = mEtSearch.getText().toString()
        if (!TextUtils.isEmpty(keyword)) {
            if (ListUtils.containsEmoji(keyword)) {
                ToastUtil.show(PlayerApplication.appContext, getString(R.string.contain_emoji))
            } else {
                navigateSearch(keyword, "manual")
            }
        } else {
            ToastUtil.show(this, "搜索关键字不能为空")
        }
    }

    /**
     * Handles only the keyboard's search action; returning false for other actions leaves them to
     * default handling. An emoji keyword also returns false, while an empty keyword shows a toast
     * and returns true, which marks the action as handled.
     */
    private fun onSearchEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        val keyword = mEtSearch.getText().toString()
        if (!TextUtils.isEmpty(keyword)) {
            if (ListUtils.containsEmoji(keyword)) {
                ToastUtil.show(PlayerApplication.appContext, getString(R.string.contain_emoji))
                return false
            }
            navigateSearch(keyword, "manual")
        } else {
            ToastUtil.show(this, "搜索关键字不能为空")
        }
        return true
    }
}
