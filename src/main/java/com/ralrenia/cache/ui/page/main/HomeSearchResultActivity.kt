/*
 * Shows paged movie results for a keyword in a two-column grid, with tabs that change the sort
 * order. onCreate reads the keyword and source extras before initView, because initView ends by
 * calling getData, which sends them. Refresh, tab clicks and reload set page back to 1, and
 * load-more increments it; every path goes through getData. Its callbacks read the current page
 * and ignore any answer that is not for the latest request. Each first-page answer is also
 * reported to AuthHolder with its counts.
 */
package com.ralrenia.cache.ui.page.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.ralrenia.cache.adapter.MovieAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.MvSearchType
import com.ralrenia.cache.bean.home.HomeSearchTabBean
import com.ralrenia.cache.widget.XTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import f4bzgksh10.onci.q6l5agx.R
import unnamed.ApiClient
import unnamed.AuthHolder
import unnamed.EmptyCallback
import unnamed.HomeSearchTabAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout as LayoutProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.MovieUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.ResponseCallback

class HomeSearchResultActivity : BaseActivity(), OnRefreshLoadMoreListener, Callback.OnReloadListener {
    private var page = 1
    /**
     * Incremented once per getData call; each callback compares its captured number with it, so
     * only the newest request updates the screen.
     */
    private var requestSeq = 0

    private lateinit var tabs: XTabLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var movieAdapter: MovieAdapter
    private lateinit var mRefresh: SmartRefreshLayout
    private var keywords: String = ""
    private var searchSource: String = "manual"
    private var orderType: String = "1"
    private var loadService: LoadService<*>? = null

    override fun getStatusBarColor(): Int = R.color.statusBarColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_search_result)
        initToolbarStatus()
        keywords = intent.getStringExtra("keywords") ?: ""
        searchSource = intent.getStringExtra("search_source") ?: "manual"
        initView()
        setToolBarTitle("搜索结果")
    }

    private fun getData() {
        val params: MutableMap<String?, Any?> = LinkedHashMap()
        params.put("keywords", keywords)
        params.put("page", page)
        params.put("page_size", 10)
        params.put("order_type", orderType)
        // Example: a tab tapped while the first page is loading makes seq 1 and then 2. When
        // answer 1 arrives late, 1 != 2 and it is ignored, so it cannot overwrite results for the
        // new order or stop the refresh indicator early.
        val seq = ++requestSeq
        val movies = ApiClient.getInstance()!!.searchMovies(params)
        movies.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe(object : ResponseCallback<MvSearchType>(this@HomeSearchResultActivity, true) {
                public override fun onHandleSuccess(result: MvSearchType?) {
                    if (seq != requestSeq) return
                    val data = result
                    mRefresh.finishRefresh()
                    mRefresh.finishLoadMore()
                    loadService?.showSuccess()

                    val movies = data?.movies ?: ArrayList<Movies>()
                    // On page 1 the report sends the number of movies returned, the server's
                    // movie_count (or that same number when movie_count is missing), and whether
                    // anything came back.
                    if (page == 1) {
                        val returnedCount = movies.size
                        val totalCount = data?.movie_count ?: returnedCount
                        AuthHolder.reportSearchResult(
                            keywords,
                            searchSource,
                            returnedCount,
                            totalCount,
                            returnedCount > 0
                        )
                    }
                    if (page == 1) {
                        movieAdapter.setNewData(movies)
                    } else {
                        movieAdapter.addData(movies)
                    }
                    // The request asks for 10 per page, so a shorter page counts as the last one:
                    // 7 results end load-more, while exactly 10 clear the no-more flag and allow
                    // another request.
                    if (movies.size < 10) {
                        mRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        mRefresh.setNoMoreData(false)
                    }
                    if (movieAdapter.data.isEmpty()) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    }
                }

                public override fun onHandleError(message: String?) {
                    if (seq != requestSeq) return
                    mRefresh.finishRefresh()
                    mRefresh.finishLoadMore()
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again: a failed page 3 leaves page at 2, and the next pull
                    // requests page 3.
                    if (page > 1) {
                        page--
                    }
                    // Only a page-1 failure with an empty list switches to the empty view; a
                    // failed later page keeps the results already shown.
                    if (page == 1) {
                        if (movieAdapter.data.isEmpty()) {
                            loadService?.showCallback(EmptyCallback::class.java)
                        }
                    }
                }
            })
    }

    /**
     * tab[index]!! throws when the tab entry is null. Clearing the no-more flag lets load-more
     * work again after the previous order reached its last page.
     */
    private fun onTabItemClick(tab: List<HomeSearchTabBean?>, index: Int, v: View?) {
        orderType = tab[index]!!.id
        page = 1
        mRefresh.setNoMoreData(false)
        getData()
    }

    private fun initView() {
        tabs = findViewById<XTabLayout>(R.id.tabs)
        mRefresh = findViewById<SmartRefreshLayout>(R.id.mRefresh)
        val loadSir = LoadSir.getDefault()
        // Wraps the refresh layout so LoadSir can swap in the empty view. This activity is the
        // reload listener, and onReload sets page back to 1.
        loadService = loadSir.register(mRefresh, this)

        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar))

        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        // Each tab's id is sent as order_type; the first id equals the default orderType, so the
        // first load matches the first tab.
        val homeSearchTabBeans: MutableList<HomeSearchTabBean?> = ArrayList()
        homeSearchTabBeans.add(HomeSearchTabBean("1", "最近更新"))
        homeSearchTabBeans.add(HomeSearchTabBean("2", "本月最热"))
        homeSearchTabBeans.add(HomeSearchTabBean("4", "最佳推荐"))

        tabs.setAdapter(HomeSearchTabAdapter(this, homeSearchTabBeans))
        tabs.setOnItemClickListener { index, view -> onTabItemClick(homeSearchTabBeans, index, view) }
        mRefresh.setOnRefreshLoadMoreListener(this)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.setHasFixedSize(true)
        movieAdapter = MovieAdapter()
        movieAdapter.bindToRecyclerView(recyclerView)
        movieAdapter.openLoadAnimation()
        movieAdapter.setOnItemClickListener { adapter, view, position ->
            onMovieItemClick(adapter, view, position)
        }

        getData()
    }

    override fun onLoadMore(refreshLayout: LayoutProvider) {
        page++
        getData()
    }

    override fun onRefresh(refreshLayout: LayoutProvider) {
        page = 1
        getData()
    }

    private fun onMovieItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val movies = movieAdapter.getItem(position) as Movies
        MovieUtils.openMovie(this, movies, "", "")
    }

    override fun onReload(v: View?) {
        page = 1
        getData()
    }
}
