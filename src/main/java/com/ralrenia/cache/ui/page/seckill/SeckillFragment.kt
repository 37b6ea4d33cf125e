/*
 * Lists the products of one timed sale, chosen by its start time, in a paged list with
 * pull-to-refresh and load-more. initView reads the start time and activity status from the
 * arguments, makes the first request and wires the list. Both refresh listeners go through
 * getKillProducts, which reads the shared page field. Tapping a row opens a detail screen unless
 * the status is 1. Purchase events arriving over EventBus mark the matching row as bought; the
 * fragment registers in onCreateView and unregisters in onDestroy.
 */
package com.ralrenia.cache.ui.page.seckill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.base.LazyFragment
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.MovieBuyEvent
import f4bzgksh10.onci.q6l5agx.R
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiClient
import androidx.core.content.ContextCompat
import unnamed.DividerItemDecoration
import org.greenrobot.eventbus.EventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import unnamed.ResponseCallback
import io.reactivex.schedulers.Schedulers
import com.shuyu.gsyvideoplayer.GSYVideoManager
import org.greenrobot.eventbus.Subscribe

class SeckillFragment : LazyFragment() {


    companion object {
        fun newInstance(start_time: String, activity_status: Int): SeckillFragment {
            val fragment = SeckillFragment()
            val args = Bundle()
            args.putString(START_TIME, start_time)
            args.putInt(ACTIVITY_STATUS, activity_status)
            fragment.arguments = args
            return fragment
        }

        private const val START_TIME = "start_time"
        private const val ACTIVITY_STATUS = "activity_status"
    }

    private lateinit var seckillAdapter: SeckillAdapter
    private var mStartTime = ""
    private var mActivityStatus = 0
    private var page = 1
    /**
     * These getters look their views up on every access through requireView, so they only work
     * while the view exists.
     */
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val secKillRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.secKillRefreshLayout)
    override fun initView() {
        if (arguments != null) {
            mStartTime = arguments?.getString("start_time").toString()
            mActivityStatus = arguments?.getInt("activity_status") ?: 1
        }
        // This request starts before seckillAdapter is assigned. Its callback uses the adapter, so
        // it relies on the result arriving on the main thread only after initView has finished.
        getKillProducts()
        seckillAdapter = SeckillAdapter()
        recyclerView.adapter = seckillAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this@SeckillFragment.mActivity, ContextCompat.getColor(
                    this@SeckillFragment.mActivity, R.color.page_bg
                ), 0f, 10f
            )
        )
        seckillAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view1: View, i: Int ->
            forwardItemClick(adapter, view1, i)
        }
        secKillRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { forwardLoadMore(it) })
        secKillRefreshLayout.setOnRefreshListener {
            forwardRefresh(it)
        }
    }

    private fun forwardItemClick(adapter: BaseQuickAdapter<*, *>?,view: View?, position: Int) {
        // Rows do nothing on click while the status is 1; otherwise the row's id, its movie id and
        // the status go to the detail screen.
        if (mActivityStatus != 1) {
            val item = seckillAdapter.getItem(position) as SeckillProductEntity
            SeckillDetailActivity.Companion.newInstance(mActivity, item.id, item.movie_id, mActivityStatus)
        }
    }

    private fun forwardRefresh(refreshLayout: RefreshLayout) {
        // A refresh restarts at page 1; the success callback then turns load-more back on.
        page = 1
        getKillProducts()
    }

    private fun forwardLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request, and a failed request steps it back so the same
        // page is tried again.
        page++
        getKillProducts()
    }

    private fun getKillProducts() {
        ApiClient.getService().getSeckillProducts(page, mStartTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : ResponseCallback<ListEntity<SeckillProductEntity>>(activity, false) {
                    override fun onHandleError(errorMsg: String?) {
                        super.onHandleError(errorMsg)
                        // A failure on page 1 only stops the refresh indicator; a failure on a
                        // later page also rolls the page back.
                        if (page == 1) {
                            secKillRefreshLayout.finishRefresh(false)
                        } else {
                            page--
                            secKillRefreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onHandleSuccess(data: ListEntity<SeckillProductEntity>?) {
                        // Page 1 replaces all rows and turns load-more back on, because an earlier
                        // short page may have turned it off.
                        if (page == 1) {
                            secKillRefreshLayout.finishRefresh()
                            secKillRefreshLayout.setEnableLoadMore(true)
                            seckillAdapter.setNewData(data?.list)
                        } else {
                            secKillRefreshLayout.finishLoadMore()
                            data?.list?.let { seckillAdapter.addData(it) }
                        }
                        // A page with 1 to 9 items is taken as the last one: load-more is turned
                        // off and the no-more footer is skipped. A full page of 10 or more keeps
                        // load-more on. An empty or null page reaches the block below, which
                        // marks no more data.
                        if ((data?.list?.size ?: 0) > 0) {
                            if ((data?.list?.size ?: 0) < 10) {
                                secKillRefreshLayout.setEnableLoadMore(false)
                                return
                            }
                            return
                        }
                        secKillRefreshLayout.setEnableLoadMore(false)
                        secKillRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The check prevents a second registration when the view is created again for the same
        // fragment instance, since EventBus refuses to register a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_seckill, container, false)
    }

    override fun onInvisible() {
        super.onInvisible()
        // Pauses any playing video when the page goes out of sight.
        GSYVideoManager.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video player and stops event delivery once the fragment is destroyed.
        GSYVideoManager.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Nothing is loaded here; the first request is made from initView instead.
     */
    override fun onFirstLoad() {
    }

    /**
     * Runs on the main thread because it changes adapter rows. Each row whose id equals the event
     * id, converted to Int, gets its bought flag set to 1 and its goods status set to 5, and then
     * only that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMovieBuyEvent(event: MovieBuyEvent) {
        val id = event.id
        for (index in seckillAdapter.data?.indices!!) {
            val data = seckillAdapter.data?.get(index)
            if (data?.id == id?.toInt()) {
                data?.set_buy(1)
                data?.setGoods_status(5)
                seckillAdapter.notifyItemChanged(index)
            }
        }
    }


}
