/*
 * Shows one category's movies as a paged list with inline video playback, and handles like,
 * favorite, download and single-purchase actions on each row. loadMovies requests 16 items for the
 * current page, and the shared DataObserver replaces the rows on page 1 or appends them otherwise.
 * It also switches the LoadSir layer between content, empty and error views. EventBus is
 * registered in onCreateView and unregistered in onDestroy, and incoming events either reload from
 * page 1 or patch single rows in place. The scroll listener stops inline playback once the playing
 * row leaves the screen.
 */
package com.ralrenia.cache.ui.fragment.home.more

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PermissionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.like.LikeButton
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.LikeMovieAdapter
import com.ralrenia.cache.base.LazyFragment
import com.ralrenia.cache.bean.CollectEvent
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.MovieBuyEvent
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent
import com.ralrenia.cache.bean.VideoCacheEvent
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiClient
import unnamed.AuthHolder
import unnamed.ConfirmDialog
import unnamed.DownloadClickHandler
import unnamed.DownloadPermissionCallback
import unnamed.EmptyCallback
import unnamed.ErrorCallback
import org.greenrobot.eventbus.EventBus
import unnamed.toggleFavorite
import com.scwang.smart.refresh.layout.api.RefreshLayout as LayoutProvider
import unnamed.LikeCallback
import unnamed.OnLikeListener
import unnamed.ListUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.DownloadDbHelper
import unnamed.MovieUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.EventTracker
import unnamed.PurchaseConfirmListener
import unnamed.RequestHelper
import unnamed.ResponseCallback
import unnamed.Router
import io.reactivex.schedulers.Schedulers
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.greenrobot.eventbus.Subscribe
import unnamed.ToastUtil

/**
 * 首页-更多-1
 */
class HomeMoreOneFragment : LazyFragment(), OnRefreshLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener, OnLikeListener, Callback.OnReloadListener {

    private var rootView: View? = null
    private var refreshLayout: SmartRefreshLayout? = null
    var adapter: LikeMovieAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var loadService: LoadService<*>? = null
    private var paused = false
    /**
     * One observer instance receives the result of every list request, from first load, refresh,
     * load-more, reload and events alike.
     */
    private val dataObserver = DataObserver(activity)
    /**
     * The page number is 1-based: refresh and several events reset it to 1, and load-more
     * increments it. DataObserver reads it to choose between replacing and appending rows.
     */
    private var page = 1
    private var categoryId: String? = ""//分类id
    private var categoryType: String? = ""//分类类型

    /**
     * 滚动监听
     */
    private class ScrollListener internal constructor(
        private val manager: LinearLayoutManager,
        private val fragment: HomeMoreOneFragment
    ) : RecyclerView.OnScrollListener() {
        /**
         * Both positions are recomputed on every scroll callback from the layout manager.
         */
        var firstVisible = 0
        var lastVisible = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            firstVisible = manager.findFirstVisibleItemPosition()
            lastVisible = manager.findLastVisibleItemPosition()
            // A negative play position means nothing is playing. Example: the playing row is 5 and
            // rows 8..15 are visible, so outside full screen the video is released and row 5 is
            // rebound to its idle state.
            val n = GSYVideoManager.instance().playPosition
            if (n < 0) {
                return
            }
            if (n < firstVisible || n > lastVisible) {
                if (!GSYVideoManager.isFullState(fragment.mActivity)) {
                    GSYVideoManager.releaseAllVideos()
                    fragment.adapter?.notifyItemChanged(n)
                }
            }
        }
    }

    /**
     * Reads the arguments stored by newInstance; requireArguments throws if the fragment was
     * created without them. The views are looked up in rootView, so onCreateView must already have
     * inflated it.
     */
    override fun initView() {
        categoryId = requireArguments().getString("id")
        categoryType = requireArguments().getString("type")

        recyclerView = rootView?.findViewById(R.id.recyclerView)
        refreshLayout = rootView?.findViewById(R.id.mRefresh)
        refreshLayout?.setEnableLoadMore(true)
        val manager = LinearLayoutManager(mActivity)
        recyclerView?.layoutManager = manager
        adapter = LikeMovieAdapter()
        adapter!!.bindToRecyclerView(recyclerView)
        adapter?.setOnItemChildClickListener(this)
        refreshLayout?.setOnRefreshLoadMoreListener(this)
        // The adapter forwards like taps to onLikeClick and onLikeRejected through this listener.
        adapter?.likeListener = this@HomeMoreOneFragment
        //滚动监听
        recyclerView?.addOnScrollListener(ScrollListener(manager, this))
    }

    /**
     * The inflated list is wrapped by LoadSir, so the returned view is the load layout, not
     * rootView. The isRegistered check keeps a recreated view from registering the subscriber
     * twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.layout_refresh_list, container, false)
        loadService = LoadSir.getDefault().register(rootView, this)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        return loadService?.loadLayout
    }

    /**
     * The list is fetched only when the lazy fragment first becomes visible, not on creation.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        loadMovies()
    }

    override fun onInvisible() {
        super.onInvisible()
        GSYVideoManager.onPause()
    }

    /**
     * The configuration change is forwarded only while a row is playing and both the adapter's
     * player and its orientation helper exist.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentAdapter = adapter ?: return
        // While the fragment is paused, rotation is not passed on to the inline player.
        if (paused) {
            return
        }
        val activity = requireActivity()
        if (currentAdapter.playing) {
            val player = currentAdapter.activePlayer
            val orientationUtils = currentAdapter.orientationUtils
            if (player != null && orientationUtils != null) {
                player.onConfigurationChanged(activity, newConfig, orientationUtils, false, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        paused = true
    }

    /**
     * Unregisters from EventBus first so no event touches the adapter after teardown. It then
     * releases all players and the full-screen player, and clears the orientation listener so the
     * adapter no longer holds it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        GSYVideoManager.releaseAllVideos()
        val ma = adapter ?: return
        if (ma.playing) {
            val player = ma.fullscreenPlayer?.currentPlayer
            if (player != null) {
                player.release()
            }
        }
        val orientationUtils = ma.orientationUtils
        if (orientationUtils != null) {
            orientationUtils.releaseListener()
            ma.orientationUtils = null
        }
    }

    /**
     * 加载电影列表
     */
    private fun loadMovies() {
        // The page is captured at request time, and the filter drops a response if page has
        // changed before it arrives. Example: page 3 is in flight when a refresh sets page to 1,
        // so the page-3 rows are never appended to the fresh list.
        val requestPage = page
        val gp = ApiClient.instance().getMovieList(categoryId, categoryType, page, 16)
        gp.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { requestPage == page }
            .compose(bindToLifecycle())
            .subscribe(dataObserver)
    }

    override fun onRefresh(refreshLayout: LayoutProvider) {
        page = 1
        // Playback is reset before the list is replaced so that a row position cached by
        // GSYVideoManager does not point into the new data.
        GSYVideoManager.releaseAllVideos()
        // Footers from the previous list are removed before page 1 replaces the data.
        adapter?.removeAllFooterView()
        loadMovies()
    }

    override fun onLoadMore(refreshLayout: LayoutProvider) {
        // The page is incremented before the request, so DataObserver sees a value above 1 and
        // appends.
        page += 1
        loadMovies()
    }

    /**
     * Item Children点击事件  收藏，下载，点击
     */
    @SuppressLint("NonConstantResourceId")
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // The row is read before the fast-click check; a rapid second tap is ignored entirely.
        val movies = this@HomeMoreOneFragment.adapter?.getItem(position)
        if (ListUtils.isFastClick()) {
            return
        }
        val id2: Int = view.id
        when (id2) {
            R.id.cl_content -> {
                val activity: FragmentActivity? = getActivity()
                val s1 = this@HomeMoreOneFragment.adapter?.getItem(position)?.id
                MoviesDetailActivity.startViewMovie(requireActivity(), s1)
            }
            // Download gate: allow_download "0" does nothing, and visitors go to login. Type 2
            // opens a purchase dialog unless is_buy is 1, and types 1 and 3 need any VIP. Example:
            // type 2 with is_buy 0 shows the dialog and returns; with is_buy 1 it falls through to
            // downloadMovie.
            R.id.iv_cache, R.id.tv_down -> {
                if ("0" == movies?.allow_download) {
                    return
                } else if (PlayerApplication.appContext.isVisitor) {
                    Router.navigate("/app/login")
                    return
                } else {
                    val type = movies?.type
                    if (type != null && type == 2) {
                        if (movies?.is_buy != 1) {
                            //单片支付
                            val ss = "确认支付<font color='#FF940E'>" + movies?.price + "</font>元?"
                            val dialog = ConfirmDialog(requireContext(), Html.fromHtml(ss))
                            dialog.confirmListener = PurchaseConfirmListener(dialog, this, movies, view, position)
                            dialog.show()
                            return
                        }
                    } else if (type == 3 || type == 1) {
                        //vip
                        if (!PlayerApplication.appContext.isAnyVip) {
                            EventTracker.put("page_source", "1", true).put("page_source_id", movies?.id, true)
                            MovieUtils.showVipTips(context)
                            return
                        }
                    }
                    downloadMovie(movies, view, position)
                }
            }
            // Visitors are sent to login. Otherwise the current favorite state (is_folder == 1) is
            // passed so toggleFavorite can flip it, and nothing happens if the host activity is
            // not an RxAppCompatActivity.
            R.id.iv_favor, R.id.ll_collect -> {
                if (PlayerApplication.appContext.isVisitor) {
                    Router.navigate("/app/login")
                    return
                }
                toggleFavorite(
                    mActivity as? RxAppCompatActivity ?: return,
                    movies?.id,
                    movies?.is_folder == 1
                )
            }
        }
    }

    /**
     * The tracked action is "like" when is_like is 0 and "unlike" otherwise. The request always
     * sends 1, and LikeCallback receives the button and position to update the row from the
     * response.
     */
    override fun onLikeClick(likeButton: LikeButton, position: Int) {
        val movies = this@HomeMoreOneFragment.adapter?.getItem(position)
        val acId = movies?.id
        if (acId != null) {
            val type = if (movies?.is_like == 0) "like" else "unlike"
            AuthHolder.trackLike(acId, type, "HomeMoreOneFragment", movies?.title)
        }
        val gp = ApiClient.instance().likeMovie(movies?.id, 1)
        val boundGp = gp.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
        boundGp.subscribe(LikeCallback(movies, likeButton, this, position, mActivity))
    }

    override fun onLikeRejected(likeButton: LikeButton, position: Int) {
        // Called by the adapter when a like tap is refused; it only shows the already-liked
        // message.
        ToastUtil.show(mActivity, mActivity.getString(R.string.already_liked))
    }

    /**
     * A movie already recorded in the download database opens the cache page instead of
     * downloading again. Otherwise the tapped view is disabled before the storage permission
     * request so repeated taps cannot start it twice, and DownloadPermissionCallback receives the
     * view, row and fragment.
     */
    fun downloadMovie(movies: Movies?, view: View, position: Int) {
        val acId = movies?.id
        if (acId != null) AuthHolder.trackDownload(acId, "HomeMoreOneFragment", movies?.title)
        val cacheManager = DownloadDbHelper.dao
        if (DownloadDbHelper.contains(movies?.id)) {
            Router.navigate("/my/myMovieCache")
            return
        }
        val mActivity = mActivity;
        view.isEnabled = false
        val permissionUtils = PermissionUtils.permission("STORAGE")
        permissionUtils.callback(DownloadPermissionCallback(position, mActivity, view, movies, this))
        permissionUtils.request()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun CoverPlayerDurationEvent() {
        loadMovies()
    }

    /**
     * 视频收藏状态变化
     */
    @Subscribe
    fun onCollectEvent(collectEvent: CollectEvent) {
        for (movies in this@HomeMoreOneFragment.adapter?.data!!) {
            if (movies.id == collectEvent.id) {
                movies.is_folder = if (collectEvent.isCollect) 1 else 0
                adapter?.notifyDataSetChanged()
                break
            }
        }
    }

    @Subscribe
    fun onVideoCacheEvent(event: VideoCacheEvent) {
        // Only type -1 triggers a reload from page 1; every other cache event type is ignored
        // here.
        when (event.getType()) {
            -1 -> {
                page = 1
                loadMovies()
            }

            else -> {}
        }
    }

    /**
     * 用户本地数据更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserLocalDataEvent(event: UpdateUserLocalDataEvent?) {
        // Runs on the main thread and reloads from page 1 so per-user fields such as like,
        // favorite and purchase flags are fetched again.
        page = 1
        loadMovies()
    }

    /**
     * 购买单片成功
     */
    @Subscribe
    fun onMovieBuyEvent(event: MovieBuyEvent) {
        // Unlike onCollectEvent there is no break, so every row with the bought id is marked
        // is_buy = 1 and rebound individually.
        val id = event.id
        for (i in adapter?.data!!.indices) {
            val movie = adapter?.data?.get(i)
            if (movie?.id == id) {
                movie?.is_buy = 1
                adapter?.notifyItemChanged(i)
            }
        }
    }


    /**
     * 列表请求回调
     */
    private inner class DataObserver(activity: FragmentActivity?) :
        ResponseCallback<Any>(activity, false) {
        /**
         * Both refresh and load-more indicators are finished because the same observer serves both
         * paths. Load-more is re-enabled after the error path may have disabled it. A page shorter
         * than 16 means the end of the list; example: page 3 returning 10 rows marks no more data.
         * An empty adapter afterwards switches to the empty view.
         */
        override fun onHandleSuccess(o: Any?) {
            val data = o as ListEntity<Movies>?
            this@HomeMoreOneFragment.refreshLayout?.finishRefresh()
            this@HomeMoreOneFragment.refreshLayout?.finishLoadMore()
            this@HomeMoreOneFragment.refreshLayout?.setEnableLoadMore(true)

            this@HomeMoreOneFragment.loadService?.showSuccess()
            if (page == 1) {
                this@HomeMoreOneFragment.adapter?.setNewData(data?.list)
            } else {
                data?.list?.let { this@HomeMoreOneFragment.adapter?.addData(it) }
            }
            val size: Int = data?.list?.size ?: 0
            if (size < 16) {
                this@HomeMoreOneFragment.refreshLayout?.finishLoadMoreWithNoMoreData()
            }
            val empty = this@HomeMoreOneFragment.adapter?.data?.isEmpty() == true
            if (empty) {
                this@HomeMoreOneFragment.loadService?.showCallback(EmptyCallback::class.java)
            }
        }

        /**
         * Errors disable load-more until the next success. The error view replaces the list only
         * on page 1 with no rows shown, so an existing list stays visible after a failed refresh
         * or load-more.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            this@HomeMoreOneFragment.refreshLayout?.finishRefresh()
            this@HomeMoreOneFragment.refreshLayout?.finishLoadMore()
            this@HomeMoreOneFragment.refreshLayout?.setEnableLoadMore(false)
            if (page == 1) {
                val empty = this@HomeMoreOneFragment.adapter?.data?.isEmpty() == true
                if (empty) {
                    this@HomeMoreOneFragment.loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }

    /**
     * loadsir重新加载回调
     */
    override fun onReload(v: View) {
        // Retrying from the LoadSir view requests the current page value again rather than
        // resetting it.
        loadMovies()
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * 首页-更多-1
         */
        @JvmStatic
        fun newInstance(id: String, type: String?): HomeMoreOneFragment {
            val fragment = HomeMoreOneFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun fetchCacheUrl(position: Int, context: Context?, view: View, movies: Movies?, fragment: HomeMoreOneFragment) {
            val gp = ApiClient.instance().getCacheUrl(movies?.id)
            RequestHelper.withActivity(context as RxAppCompatActivity, gp)
                .subscribe(DownloadClickHandler(position, context, view, movies, fragment))
        }

    }
}
