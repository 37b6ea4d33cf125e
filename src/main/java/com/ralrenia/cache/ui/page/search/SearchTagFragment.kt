/*
 * Shows the results of one keyword search: a header with the keyword, the number of related tags
 * and the hit count, up to 30 clickable tags, two ad banners and a two-column grid of movies
 * loaded page by page. getInstance packs the inputs into the arguments bundle, initView reads them
 * back and wires the views, and onFirstLoad makes the first request. Refresh and load-more share
 * the page field: each sets it before calling loadSearchResults, and a failed later page steps it
 * back.
 */
package com.ralrenia.cache.ui.page.search

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrenia.cache.adapter.MovieMatchKeywordsAdapter
import com.ralrenia.cache.adapter.SearchKeywordsTagAdapter
import com.ralrenia.cache.base.LazyFragment
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.SearchLikeWordsItem
import com.stx.xhb.xbanner.XBanner
import f4bzgksh10.onci.q6l5agx.R
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.AuthHolder
import org.greenrobot.eventbus.EventBus
import unnamed.ListUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout as LayoutProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ResponseCallback
import unnamed.ResultClickListener
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.TagClickListener

class SearchTagFragment : LazyFragment(), OnRefreshLoadMoreListener {

    companion object {
        private const val defaultInt = 0

        /** A page for keywords with itemCount hits, listing the matched tags. */
        @JvmStatic
        fun getInstance(keywords: String?, itemCount: Int, tags: ArrayList<SearchLikeWordsItem>?): SearchTagFragment {
            // The three keys must match the ones initView reads back; a missing keywords or tags
            // value is read there as an empty string or an empty list.
            val fragment = SearchTagFragment()
            val args = Bundle()
            args.putString("keywords", keywords)
            args.putInt("itemCount", itemCount)
            args.putSerializable("tags", tags)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sub_search, null)
        return view
    }

    /**
     * Each of these looks its view up again on every access through requireView, so it is only
     * usable while the fragment's view exists.
     */
    private val tv_search_hint: TextView get() = requireView().findViewById(R.id.tv_search_hint)
    private val rvSearchResult: RecyclerView get() = requireView().findViewById(R.id.rvSearchResult)
    private val mRefresh: SmartRefreshLayout get() = requireView().findViewById(R.id.mRefresh)

    private var adapter: MovieMatchKeywordsAdapter? = null

    /**
     * Holds the total number of tags passed in, not just the ones shown, and stays 0 when none are
     * passed.
     */
    private var tagCount = defaultInt

    private var itemCount = defaultInt

    /**
     * 1-based index of the page to request next.
     */
    private var page = 1
    private var keywords = ""

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        //广告
        val adDataList = AppCache.bannerAd
        AuthHolder.bindBanner<Any?>(requireView().findViewById<XBanner>(R.id.banner1), adDataList?.s_top)
        AuthHolder.bindBanner<Any?>(requireView().findViewById<XBanner>(R.id.banner2), adDataList?.s_under)
        keywords = arguments?.getString("keywords") ?: ""
        itemCount = arguments?.getInt("itemCount") ?: 0
        val data: ArrayList<SearchLikeWordsItem> =
            arguments?.getSerializable("tags") as? ArrayList<SearchLikeWordsItem> ?: ArrayList()
        if (data.size > 0) {
            tagCount = data.size
            // At most 30 tags are listed, and the click listener gets the same trimmed list so its
            // positions match the rows shown.
            val temp = if (data.size > 30) data.subList(0, 30) else data
            val tagRecyclerView = requireView().findViewById<RecyclerView>(R.id.rlv_tag_search_hint)
            tagRecyclerView.layoutManager = FlexboxLayoutManager(context)
            SearchKeywordsTagAdapter(temp).apply {
                bindToRecyclerView(tagRecyclerView)
                setOnItemClickListener(TagClickListener(temp, 3, this@SearchTagFragment))
            }
        }
        val searchHint =
            "关键词:$keywords,关联标签${tagCount}个 搜到$itemCount" + "部电影"
        var spannableStringBuilder = SpannableStringBuilder(searchHint)
        // Colours the tag count. The header ends with the tag count, four fixed characters, the
        // item count and three fixed characters, so the tag count starts 7 plus both digit lengths
        // from the end. With 5 tags and 12 hits the span runs from length-10 to length-9, which is
        // just the digit 5.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ListUtils.getColor(context, R.color.colorPrimary)),
            searchHint.length - (7 + tagCount.toString().length + itemCount.toString().length),
            searchHint.length - (7 + itemCount.toString().length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Colours the item count just before the closing three characters: with 12 hits the span
        // runs from length-5 to length-3.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(ListUtils.getColor(context, R.color.colorPrimary)),
            searchHint.length - (itemCount.toString().length + 3),
            searchHint.length - (3),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv_search_hint.text = spannableStringBuilder
        tv_search_hint.visibility = View.VISIBLE
        rvSearchResult.isNestedScrollingEnabled = false
        mRefresh.setOnRefreshLoadMoreListener(this)
        adapter = MovieMatchKeywordsAdapter(keywords)
        // Load-more starts on; it is turned off once a later page comes back empty, and onRefresh
        // turns it back on.
        mRefresh.setEnableLoadMore(true)
        rvSearchResult.layoutManager = GridLayoutManager(mActivity, 2)
        rvSearchResult.adapter = adapter
        adapter?.setOnItemClickListener(ResultClickListener(this, 11))
    }


    override fun onFirstLoad() {
        super.onFirstLoad()
        loadSearchResults()
    }

    override fun onRefresh(refreshLayout: LayoutProvider) {
        mRefresh.setEnableLoadMore(true)
        page = 1
        loadSearchResults()
    }

    override fun onLoadMore(refreshLayout: LayoutProvider) {
        page++
        loadSearchResults()
    }

    fun loadSearchResults() {
        // Asks for 20 movies of the current page; the result is handled on the main thread and
        // dropped once the fragment's lifecycle ends.
        ApiClient.getService().searchMovies(keywords, page, 20, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : ResponseCallback<ListEntity<Movies>>(mActivity, false) {
                    override fun onHandleSuccess(data: ListEntity<Movies>?) {
                        val list = data?.list
                        mRefresh.finishRefresh()
                        mRefresh.finishLoadMore()
                        if (list != null && !list.isEmpty()) {
                            // Page 1 replaces the rows so a refresh drops old results; later pages
                            // append to them.
                            if (page == 1) {
                                adapter?.setNewData(list)
                            } else {
                                adapter?.addData(list)
                            }
                        } else {
                            // An empty answer with no rows shown means no hits, so the empty
                            // layout is shown; with rows already shown it means there are no more
                            // pages, so load-more is switched off.
                            if (adapter?.itemCount == 0) {
                                adapter?.setEmptyView(
                                    LayoutInflater.from(context).inflate(
                                        R.layout.empty_activity_two,
                                        rvSearchResult, false
                                    )
                                )
                            } else {
                                mRefresh.setEnableLoadMore(false)
                            }
                        }
                    }

                    override fun onHandleError(errorMsg: String?) {
                        super.onHandleError(errorMsg)
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again.
                        if (page > 1) page--
                        mRefresh.finishRefresh()
                        mRefresh.finishLoadMore()
                    }

                })
    }
}
