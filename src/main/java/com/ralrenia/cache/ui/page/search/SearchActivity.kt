/*
 * Runs a keyword search screen with a text field, history and hot keyword tags, and a tabbed pager
 * of result fragments. The search key, a tag tap, the launch intent and setNewTag all go through
 * search, which stores the trimmed keyword and its source, requests page 1 and passes the response
 * to initTag. initTag either shows the not-found layout with the tag lists, or refills
 * fragmentList and titleList and notifies the pager adapter and tab strip. initView builds that
 * adapter on those lists, so onCreate runs it before initEventListener and initData.
 */
package com.ralrenia.cache.ui.page.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.KeywordsTagAdapter
import com.ralrenia.cache.adapter.SearchTagAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.KeyWords
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.MvSearchType
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.bean.VideoTag
import com.ralrenia.cache.presenter.StatisticsPresenter
import f4bzgksh10.onci.q6l5agx.R
import unnamed.ApiClient
import unnamed.AuthHolder
import unnamed.LifecycleTransformer
import unnamed.ListUtils
import unnamed.ResponseCallback
import unnamed.FragmentTitlePagerAdapter as TabPagerAdapter
import unnamed.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * 搜索页面
 */
class SearchActivity : BaseActivity(), View.OnClickListener {

    private var mBackButton: ImageView? = null              //清空搜索
    private var mMainSearchText: EditText? = null           //搜索输入框
    private var mCancelButton: TextView? = null             //取消搜索
    private var mlyMoviesList: LinearLayout? = null         //显示搜索列表
    private var mlyNotFoundLayout: LinearLayout? = null     //显示没有找到页面
    private var mPageAdapter: TabPagerAdapter? = null       //主适配器
    private var mViewPager: ViewPager? = null               //ViewPager
    private var mTabs: SlidingTabLayout? = null             //tabs
    private var mIvDelKey: ImageView? = null                //删除历史记录
    private var mKeyWords: String = ""                      //关键字
    private var mTvNotFound: TextView? = null               //没找到搜索关键字提示
    /**
     * Source label for analytics. search overwrites it before each request, and initTag reports it
     * with the results.
     */
    private var lastSearchSource: String = "manual"
    /**
     * Keyword from the strTag intent extra. The clear button empties it, and setNewTag only
     * searches while it is non-empty.
     */
    private var mStrTag: String? = ""
    private var mTflHistory: RecyclerView? = null           //历史搜索词容器
    private var mTflHot: RecyclerView? = null               // 热门搜索词容器
    private var mSmsScrollView: ScrollView? = null

    //fragment容器
    private val fragmentList: MutableList<Fragment> = ArrayList()
    //title容器
    private val titleList: MutableList<String> = ArrayList()

    //搜索记录
    private var mHistoryList: ListEntity<KeyWords>? = null
    // 热门搜索词
    private var mHotKeyList: ListEntity<VideoTag>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initImmersionBar(findViewById(R.id.search_bar))
        initView()
        initEventListener()
        initData()
    }

    /**
     * 清理搜索记录
     */
    private fun deleteSearchHistory() {
        // On success this only hides the history header and list. mHistoryList is not touched, so
        // a later showListTags first draws the cached entries and then redraws from the server
        // response.
        ApiClient.getApi().deleteSearchHistory().compose(LifecycleTransformer(this))
                .subscribe(object : ResponseCallback<Any>(this, false) {
                    override fun onHandleSuccess(data: Any?) {
                        findViewById<View>(R.id.rl_his_search).visibility = View.GONE
                        findViewById<View>(R.id.tfl_history).visibility = View.GONE
                    }
                })
    }


    /**
     * 标签与列表相关
     */
    @SuppressLint("SetTextI18n")
    private fun initTag(mvSearchType: MvSearchType?) {
        // A missing count, or a null response, becomes 0, so a null body ends in the not-found
        // branch.
        val movieCount: Int = mvSearchType?.movie_count ?: 0
        val tag_movie_countCount: Int = mvSearchType?.tag_movie_count ?: 0
        val star_countCount: Int = mvSearchType?.star_count ?: 0
        val products_countCount: Int = mvSearchType?.products_count ?: 0
        // Example: counts 3, 0, 2, 1 give resultcount 6, and the hit flag becomes true.
        val resultcount = movieCount + tag_movie_countCount + star_countCount + products_countCount

        // Sent before the UI changes, with the movie count reported separately from the total.
        AuthHolder.reportSearchResult(mKeyWords, lastSearchSource, movieCount, resultcount, resultcount > 0)

        if (movieCount == 0 && products_countCount == 0 && star_countCount == 0 && tag_movie_countCount == 0) {
            mlyNotFoundLayout?.visibility = View.VISIBLE
            mlyMoviesList?.visibility = View.GONE
            mSmsScrollView?.visibility = View.VISIBLE
            mTvNotFound?.text = "抱歉~ 没有找到" + mKeyWords + "相关内容"
            // With no results, the tag area is shown again so the user can pick another keyword.
            showListTags()
        } else {

            //清空fragmentList和titleList
            fragmentList.clear()
            // Both lists are cleared together, so a new search replaces the previous tabs instead
            // of adding to them.
            titleList.clear()

            //影片显示
            if (movieCount > 0) {
                // Tabs follow a fixed order: movie, tag, star, product. Only positive counts get a
                // tab. Example: counts 3, 0, 2, 0 give two tabs, with movie at index 0 and star at
                // index 1.
                titleList.add(getString(R.string.search_movie, mvSearchType?.movie_count))
                fragmentList.add(SearchMovieFragment.getInstance(mKeyWords, mvSearchType?.movie_count ?: 0))
            }

            //标签显示
            if (tag_movie_countCount > 0) {
                val searchTitle = getString(R.string.search_tag, mvSearchType?.tag_movie_count)
                titleList.add(searchTitle)
                // Only the tag fragment also receives the tag list from the response.
                fragmentList.add(SearchTagFragment.getInstance(mKeyWords, mvSearchType?.tag_movie_count ?: 0, mvSearchType?.tags))
            }

            //演员显示
            if (star_countCount > 0) {
                titleList.add(getString(R.string.search_star, mvSearchType?.star_count))
                fragmentList.add(SearchStarFragment.getInstance(mKeyWords!!, mvSearchType?.star_count ?: 0))
            }

            //商品信息
            if (products_countCount > 0) {
                titleList.add(getString(R.string.search_product, mvSearchType?.products_count))
                fragmentList.add(SearchProductFragment.getInstance(mKeyWords!!, mvSearchType?.products_count ?: 0))
            }

            // The pages are notified before the tab strip, so the tabs are rebuilt from the
            // updated titles.
            mPageAdapter?.notifyDataSetChanged()
            mTabs?.notifyDataSetChanged()

            mSmsScrollView?.visibility = View.GONE
            mlyMoviesList?.visibility = View.VISIBLE
        }
    }

    /**
     * 根据关键字进行搜索
     */
    private fun search(keyWords: String?, searchSource: String = "preset") {
        // Null, empty or whitespace-only input stops here with a toast, and no request or
        // analytics is sent.
        if (TextUtils.isEmpty(keyWords?.trim())) {
            ToastUtil.show(this, "搜索关键字不能为空")
        } else {
            // Shows tag and intent keywords in the field. This also fires the text watcher, which
            // reveals the clear button.
            mMainSearchText?.setText(keyWords)
            // mKeyWords holds the trimmed text, while the request parameter below holds keyWords
            // as passed.
            mKeyWords = keyWords?.trim() ?: ""
            lastSearchSource = searchSource
            val param: MutableMap<String, Any?> = LinkedHashMap()
            param["keywords"] = keyWords
            // Always page 1 here. The result fragments receive the keyword and their category
            // count.
            param["page"] = "1"
            ApiClient.getApi().search(param)
                    .compose(LifecycleTransformer(this))
                    .subscribe(object : ResponseCallback<Any>(this, true) {
                        override fun onHandleSuccess(data: Any?) {
                            // Cast to nullable, so null data reaches initTag, which treats it as
                            // zero results.
                            val mvSearchType = data as MvSearchType?
                            initTag(mvSearchType)
                        }
                    })
            // Sent right after subscribing, whatever the request's outcome. Only the manual source
            // uses the manual tag; history, hot, deeplink and preset all use the preset tag.
            val statisticsBean = if (searchSource == "manual") {
                StatisticsBean.searchManualTag(keyWords.toString())
            } else {
                StatisticsBean.searchPresetTag(keyWords.toString())
            }
            StatisticsPresenter.instance.sendMessage(statisticsBean.toJson())
        }
    }


    /**
     * 搜索标签展示
     */
    private fun showListTags() {
        // Draws the cached history at once, then redraws it when the request below returns.
        initHistoryTag(mHistoryList?.list)
        // Hot tags are only rebuilt when the list is non-empty.
        if (mHotKeyList?.list != null && !mHotKeyList?.list.isNullOrEmpty()) {
            initHotTag(mHotKeyList?.list)
        }
        //检索历史记录
        ApiClient.getApi().getSearchHistory().compose(LifecycleTransformer(this))
                .subscribe(object : ResponseCallback<Any>(this, false) {
                    override fun onHandleSuccess(data: Any?) {
                        // Replaces the cache, so the next showListTags draws this response first.
                        mHistoryList = data as ListEntity<KeyWords>?
                        initHistoryTag(mHistoryList?.list)
                    }
                })
    }


    /**
     * 初始化数据
     */
    private fun initData() {
        // A non-empty strTag sends the launch straight into a search with the deeplink source.
        // Otherwise the field takes focus and the tag lists are shown.
        mStrTag = intent.getStringExtra("strTag")
        // If the extra is missing, the value is null, which initHistoryTag treats as empty and
        // hides the history section.
        mHistoryList = intent.getSerializableExtra("mHistoryList") as ListEntity<KeyWords>?
        mHotKeyList = intent.getSerializableExtra("mHotKeyList") as ListEntity<VideoTag>?
        if (!mStrTag.isNullOrEmpty()) {
            search(mStrTag, "deeplink")
        } else {
            mMainSearchText?.requestFocus()
            showListTags()
        }
    }

    /**
     * 初始化事件监听器
     */
    private fun initEventListener() {
        mCancelButton?.setOnClickListener(this)
        mBackButton?.setOnClickListener(this)
        mIvDelKey?.setOnClickListener(this)
        mMainSearchText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The clear button is visible only while the field has text.
                    mBackButton?.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                }
            })
            // Returning true consumes the search action. Any other IME action returns false.
            setOnEditorActionListener { v, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key = mMainSearchText?.text.toString()
                    // This check does not trim, so whitespace-only text passes here and is then
                    // rejected inside search with the same toast.
                    if (!TextUtils.isEmpty(key)) {
                        if (ListUtils.containsEmoji(key)) {
                            ToastUtil.show(PlayerApplication.appContext, getString(R.string.contain_emoji))
                            // Text containing emoji returns false, so the action is not consumed
                            // and no search runs.
                            return@setOnEditorActionListener false
                        } else
                            search(key, "manual")
                    } else {
                        ToastUtil.show(this@SearchActivity, "搜索关键字不能为空")
                    }
                    true
                } else {
                    false
                }
            }
        }
        mViewPager?.addOnPageChangeListener(PageChangeListener())
    }

    // 生成tag,显示历史搜索词
    private fun initHistoryTag(mTagLis: MutableList<KeyWords>?) {
        // Shows at most 30 tags. Example: 45 saved keywords show the first 30, as a subList view
        // of the passed list.
        var tagList = if (mTagLis?.size ?: 0 > 30) {
            mTagLis?.subList(0, 30)
        } else {
            mTagLis
        }
        // 历史搜索词为空的话，隐藏历史搜索一栏
        if (mTagLis.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.rl_his_search).visibility = View.GONE
            findViewById<RecyclerView>(R.id.tfl_history).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rl_his_search).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.tfl_history).visibility = View.VISIBLE
            // Each call installs a new layout manager and adapter, replacing the previous ones.
            val manager = FlexboxLayoutManager(this)
            mTflHistory?.layoutManager = manager

            val adapter = KeywordsTagAdapter(tagList)
            adapter.bindToRecyclerView(mTflHistory)
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val keywords = tagList?.get(position)?.keywords
                if (keywords != null) {
                    // Set before the emoji check, so mKeyWords changes even when the search is
                    // refused.
                    mKeyWords = keywords
                }
                if (ListUtils.containsEmoji(keywords))
                    ToastUtil.show(PlayerApplication.appContext, getString(R.string.contain_emoji))
                else
                    search(keywords, "history")
            }
        }
    }

    private fun initHotTag(mTagLis: MutableList<VideoTag>?) {
        // Same 30-tag cap as the history list.
        var tagList = if (mTagLis?.size ?: 0 > 30) {
            mTagLis?.subList(0, 30)
        } else {
            mTagLis
        }
        val manager = FlexboxLayoutManager(this)
        mTflHot?.layoutManager = manager
        val adapter = SearchTagAdapter(tagList)
        adapter.bindToRecyclerView(mTflHot)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val key = tagList?.get(position)?.title
            if (ListUtils.containsEmoji(key))
                ToastUtil.show(PlayerApplication.appContext, getString(R.string.contain_emoji))
            else
                search(key, "hot")
        }
    }

    /**
     * 初始化 View
     */
    private fun initView() {
        //查询关键字删除按钮
        mIvDelKey = findViewById(R.id.iv_del_key)
        //搜索输入框
        mMainSearchText = findViewById(R.id.mian_search_text)
        //清空搜索
        mBackButton = findViewById(R.id.back_button)
        //取消搜索
        mCancelButton = findViewById(R.id.cancel_button)
        mSmsScrollView = findViewById(R.id.sv_lable)
        //历史搜索词容器
        mTflHistory = findViewById(R.id.tfl_history)
        //热门搜索词容器
        mTflHot = findViewById(R.id.tfl_hot)
        //查询失败
        mTvNotFound = findViewById(R.id.tv_not_found)
        //显示列表布局
        mlyMoviesList = findViewById(R.id.ly_movies_list)
        //没找到搜索结果
        mlyNotFoundLayout = findViewById(R.id.not_found_layout)
        //标签
        mTabs = findViewById(R.id.searchResultTabs)

        //清空titleList
        titleList.clear()
        //实例化pageradapter
        mPageAdapter = supportFragmentManager?.let { TabPagerAdapter(it, fragmentList, titleList) }
        //viewpager
        mViewPager = findViewById(R.id.searchViewPager)
        // The adapter holds the same list instances that initTag later fills, and titleList
        // supplies the tab labels.
        mViewPager?.adapter = mPageAdapter

        // Bound after the adapter is set, so the tab strip reads titles from it.
        mTabs?.setViewPager(mViewPager)

        // Keeps four pages on each side alive, which covers all four possible result tabs.
        mViewPager?.offscreenPageLimit = 4

    }

    /**
     * 关闭动画
     */
    override fun finish() {
        super.finish()
        // Called after super.finish, so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
    }

    /**
     * 点击事件处理
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            //清空搜索
            R.id.back_button -> {
                // After this, setNewTag no longer searches, because it needs a non-empty mStrTag.
                mStrTag = ""
                // The empty text also hides the clear button through the text watcher.
                mMainSearchText?.setText("")
                mlyMoviesList?.visibility = View.GONE
                mSmsScrollView?.visibility = View.VISIBLE
                mlyNotFoundLayout?.visibility = View.GONE
                showListTags()
            }
            //取消
            R.id.cancel_button -> finish()
            //删除搜索记录
            R.id.iv_del_key -> deleteSearchHistory()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销事件订阅
        EventBus.getDefault().unregister(this)
    }

    /**
     * Acts only if the activity was opened with a non-empty strTag and clear has not been pressed
     * since. The new tag then replaces mStrTag and is searched with the deeplink source.
     */
    fun setNewTag(tag: String) {
        if (!TextUtils.isEmpty(mStrTag)) {
            mStrTag = tag
            search(mStrTag, "deeplink")
        }
    }

    /**
     * viewpager监听器
     */
    class PageChangeListener : ViewPager.OnPageChangeListener {
        /**
         * All three callbacks are empty, so page changes trigger nothing beyond the pager's own
         * behaviour.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageScrollStateChanged(value: Int) {

        }

        override fun onPageSelected(value: Int) {

        }

    }
}
