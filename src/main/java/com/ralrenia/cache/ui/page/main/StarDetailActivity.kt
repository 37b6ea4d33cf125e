/*
 * Shows one star's detail page: it loads the star's profile once and the star's movies page by
 * page, and keeps a follow button in step with the follow state. onCreate injects the route extras
 * before anything reads starId, registers with EventBus, wires the views, and then starts both
 * requests. The profile response fills the header, picture pager, ad banner, top-five list and
 * counters, and only then measures the laid-out views to place the follow button. Follow state
 * lives in isSubscribed, which a follow request flips and which StarSubscribeEvent posts keep in
 * step.
 */
package com.ralrenia.cache.ui.page.main

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrenia.cache.PlayerApplication
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.adapter.MovieAdapter
import com.ralrenia.cache.adapter.StarTopMovieAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.Advertisment
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.StarDetailData
import com.ralrenia.cache.bean.TopMovie
import com.ralrenia.cache.ui.fragment.StarTopPicFragment
import com.stx.xhb.xbanner.XBanner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ActivityTransformer
import unnamed.AdNavigator
import unnamed.ApiClient
import unnamed.AppBarOffsetListener
import unnamed.FragmentTitlePagerAdapter
import unnamed.ImageLoader
import unnamed.MovieUtils
import unnamed.PageChangeBuilder
import unnamed.ResponseCallback
import unnamed.Router
import com.blankj.utilcode.util.ScreenUtils
import unnamed.StarInfoDialog
import unnamed.StarSubscribeEvent
import com.gyf.immersionbar.ImmersionBar
import unnamed.ToastUtil

/**
 *明星详情页
 **/
@Route(path = "/star/starDetail")
class StarDetailActivity : BaseActivity() {
    /**
     * Each of these getters calls findViewById on every access, so they are only usable after
     * setContentView in onCreate.
     */
    private val btnFollow: TextView get() = findViewById(R.id.btnFollow)
    private val btnBack: View get() = findViewById(R.id.btnBack)
    private val ivAds: XBanner get() = findViewById(R.id.ivAds)
    private val mRefresh: SmartRefreshLayout get() = findViewById(R.id.mRefresh)
    private val tvStarName: TextView get() = findViewById(R.id.tvStarName)
    private val topImageViewPager: ViewPager get() = findViewById(R.id.topImageViewPager)
    private val rvAllVideos: RecyclerView get() = findViewById(R.id.rvAllVideos)
    private val rvVideos: RecyclerView get() = findViewById(R.id.rvVideos)
    private val appbar: AppBarLayout get() = findViewById(R.id.appbar)
    private val tvPicIndex: TextView get() = findViewById(R.id.tvPicIndex)
    private val tvFollow: TextView get() = findViewById(R.id.tvFollow)
    private val tvAllVideosCount: TextView get() = findViewById(R.id.tvAllVideosCount)
    private val tvVideosCount: TextView get() = findViewById(R.id.tvVideosCount)
    private val tvVideoAmount: TextView get() = findViewById(R.id.tvVideoAmount)
    private val tvStaTopics: TextView get() = findViewById(R.id.tvStaTopics)
    private val tvPlay: TextView get() = findViewById(R.id.tvPlay)
    private val tvMore: TextView get() = findViewById(R.id.tvMore)
    private val tvInfo: TextView get() = findViewById(R.id.tvInfo)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val layoutTopInfo: View get() = findViewById(R.id.layoutTopInfo)

    private var topMovieAdapter: StarTopMovieAdapter? = null
    private var allMovieAdapter: MovieAdapter? = null
    /**
     * Stays null until the profile response arrives. The more-info dialog, the movie-list route
     * and the follow count all read it.
     */
    private var data: StarDetailData? = null
    /**
     * A value of 1 means followed; any other value is shown as not followed.
     */
    private var isSubscribed: Int = 0

    /**
     * Filled by ARouter.inject from the "id" extra and sent with every request. It stays empty if
     * the extra is absent.
     */
    @JvmField
    @Autowired
    var starId = ""

    @JvmField
    @Autowired
    var avatar = ""

    /**
     * Last movie page requested. It starts at 1, goes up once per load-more, and goes back down
     * when a later page fails.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_star_detail)
        // Must run before requestData and requestStarMovieList, because both send starId.
        ARouter.getInstance().inject(this@StarDetailActivity)
        EventBus.getDefault().register(this@StarDetailActivity)
        //设置状态栏
        initImmersionBar(toolbar)
        btnBack.setOnClickListener {
            finish()
        }

        initView()

        requestData()
        requestStarMovieList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this@StarDetailActivity)

    }

    /**
     * 初始化UI
     */
    private fun initView() {
        //关注
        btnFollow.setOnClickListener {
            // Visitors are routed to login and no subscribe request is sent.
            if (PlayerApplication.appContext.isVisitor) {
                Router.navigate("/app/login")
                return@setOnClickListener
            }
            followStar()
        }
        ivAds.setOnClickListener {
            // Does nothing when no tag has been set on the banner view.
            val tag = ivAds.tag ?: return@setOnClickListener
            AdNavigator.openLink(this@StarDetailActivity, tag.toString())
        }
        //更多信息
        tvMore.setOnClickListener {
            val dialog = StarInfoDialog()
            val bundle = Bundle()
            // Before the profile loads, data is null and the dialog receives a null "info".
            bundle.putSerializable("info", data)
            dialog.arguments = bundle
            dialog.show(supportFragmentManager, "BottomStarInfoDialog")
        }
        //全部
        tvAllVideosCount.setOnClickListener {
            // Before the profile loads, name falls back to an empty string and movieNum to "0".
            // The current isSubscribed is passed along as it stands.
            Router.navigate("/star/starMovieList",
                    "id", starId,
                    "name", data?.uname ?: "",
                    "movieNum", data?.movie_num ?: "0",
                    "isSubscribed", isSubscribed)
        }

        rvVideos.layoutManager = LinearLayoutManager(this@StarDetailActivity, LinearLayoutManager.HORIZONTAL, false)
        topMovieAdapter = StarTopMovieAdapter()
        topMovieAdapter?.bindToRecyclerView(rvVideos)
        // The safe cast yields null for an item that is not a TopMovie; a null movie id is then
        // passed on.
        topMovieAdapter?.setOnItemClickListener { _, _, pos ->
            val item = topMovieAdapter?.getItem(pos) as? TopMovie
            MoviesDetailActivity.startViewMovie(this@StarDetailActivity, item?.movie_id?.toString())
        }

        // Two-column grid, filled by requestStarMovieList.
        rvAllVideos.layoutManager = GridLayoutManager(this@StarDetailActivity, 2)
        allMovieAdapter = MovieAdapter()
        allMovieAdapter?.bindToRecyclerView(rvAllVideos)
        // Load-more comes from mRefresh, not from the adapter, so the adapter's own load-more
        // stays off.

        mRefresh.setEnableRefresh(false)
        // Page is raised before the request. The doOnError in requestStarMovieList lowers it again
        // if that page fails.
        mRefresh.setOnLoadMoreListener {
            page++
            requestStarMovieList()
        }
        allMovieAdapter?.setOnItemClickListener { _, _, pos ->
            val item = allMovieAdapter?.getItem(pos) as Movies
            MovieUtils.openMovie(requireActivity(), item, "", "")
        }

        val pageChangeBuilder = PageChangeBuilder()
        pageChangeBuilder.onPageSelected = StarPageIndexListener(this@StarDetailActivity)
        topImageViewPager.addOnPageChangeListener(pageChangeBuilder)

        // Each banner page uses the layout given in requestData, and this adapter loads the ad's
        // pic into its iv_ads image.
        ivAds.loadImage(XBanner.XBannerAdapter { _, model, view, _ ->
            val ivAds = view.findViewById<ImageView>(R.id.iv_ads)
            ImageLoader.loadImage(ivAds, (model as Advertisment).pic)
        })
        ivAds.setOnItemClickListener { _, model, _, _ ->
            AdNavigator.openAd(this@StarDetailActivity, model as Advertisment)
        }
    }

    private fun setBtnActionStyle() {
        // isSubscribed == 1 gives the normal background, normal colour and "已关注". Any other value
        // gives the light style and "+ 关注".
        btnFollow.setBackgroundResource(if (isSubscribed == 1) R.drawable.shape_btn_normal else R.drawable.shape_btn_light)
        btnFollow.setTextColor(resources.getColor(if (isSubscribed == 1) R.color.two_btn_txt_normal else R.color.two_btn_txt_light))
        btnFollow.text = if (isSubscribed == 1) "已关注" else "+ 关注"
    }

    /**
     * 关注
     */
    private fun followStar() {
        // The same subscribeStar call both follows and unfollows. Local state changes only in
        // onHandleSuccess, so a failed request leaves the button as it was.
        ApiClient.getApi().subscribeStar(starId).compose(ActivityTransformer(this)).subscribe(object : ResponseCallback<Any>(this@StarDetailActivity, true) {
            @SuppressLint("SetTextI18n")
            override fun onHandleSuccess(data2: Any?) {
                // Flips 1 to 0 and every other value to 1. For example, 0 becomes 1 and the shown
                // count goes from 41人 to 42人.
                isSubscribed = if (isSubscribed == 1) 0 else 1
                data?.set_subscrib(isSubscribed)

                if (isSubscribed == 1) {
                    ToastUtil.show(this@StarDetailActivity, getString(R.string.star_subscribed))
                    // If data or its follow_num is null, the count stays null and the text below
                    // shows "0人".
                    data?.follow_num = if (data != null) data?.follow_num?.plus(1) else data?.follow_num
                } else {
                    ToastUtil.show(this@StarDetailActivity, getString(R.string.cancel_star_subscribed))
                    data?.follow_num = if (data != null) data?.follow_num?.minus(1) else data?.follow_num
                }
                tvFollow.text = "${data?.follow_num ?: 0}人"

                // This activity receives its own event through eventReceiver, which reapplies the
                // same state. Other subscribers on the bus learn of the change the same way.
                EventBus.getDefault().post(StarSubscribeEvent(starId, isSubscribed))
                setBtnActionStyle()
            }
        })
    }

    /**
     *事件接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventReceiver(event: Any) {
        // Only a StarSubscribeEvent for this starId changes anything here, and it updates the
        // button only, not the follower count.
        when (event) {
            is StarSubscribeEvent -> {
                if (starId == event.starId) {
                    isSubscribed = event.subscribed
                    setBtnActionStyle()
                }
            }
        }
    }

    /**
     * 显示内容
     */
    private fun requestData() {
        ApiClient.getApi().getStarDetail(starId)
                .compose(ActivityTransformer(this))
                .subscribe(object : ResponseCallback<StarDetailData>(this@StarDetailActivity, true) {
                    override fun onHandleSuccess(data2: StarDetailData?) {
                        // Kept for later use by the follow toggle, the more-info dialog and the
                        // "all videos" route.
                        data = data2
                        data?.let {
                            isSubscribed = it.is_subscrib
                            setBtnActionStyle()

                            setToolBarTitle(it.uname)

                            // Lets the pager keep as many pages on each side as there are
                            // pictures, so none are recreated while swiping.
                            topImageViewPager.offscreenPageLimit = it.pics.size
                            // One StarTopPicFragment per picture, each given its URL under "url".
                            // The title list is empty.
                            topImageViewPager.adapter = FragmentTitlePagerAdapter(supportFragmentManager,
                                    it.pics.map { pic ->
                                        val fragment: Fragment = StarTopPicFragment()
                                        val bundle = Bundle()
                                        bundle.putString("url", pic.pic_url)
                                        fragment.arguments = bundle
                                        fragment
                                    }, emptyList())
                            // With 5 pictures the index shows "1/5". With none it is hidden.
                            tvPicIndex.visibility = if (it.pics.isEmpty()) View.GONE else View.VISIBLE
                            tvPicIndex.text = "1/${it.pics.size}"

                            tvInfo.text = it.detail
                            // The banner is hidden when middle_adv is null. With one ad it is
                            // shown but does not auto-play; with two or more it auto-plays.
                            ivAds.visibility = if (it.middle_adv == null) View.GONE else View.VISIBLE
                            it.middle_adv?.let {
                                ivAds.setAutoPlayAble(it.size > 1)
                                ivAds.setBannerData(R.layout.star_product_ad, it)
                            }

                            tvAllVideosCount.text = "全部${it.movie_num} >"
                            tvVideosCount.text = "代表作品（${it.top5.size}部）"

                            topMovieAdapter?.setNewData(it.top5)

                            tvStarName.text = it.uname
                            // A null boobs value becomes empty, which leaves a trailing space
                            // before the closing parenthesis.
                            tvStaTopics.text = "(${it.country} ${it.job} ${it.boobs ?: ""})"
                            tvPlay.text = StringBuilder().append(it.click_num ?: 0).append("播放量").toString()
                            tvFollow.text = StringBuilder().append(it.follow_num ?: 0).append("人").toString()
                            tvVideoAmount.text = StringBuilder().append(it.movie_num ?: 0).append("部").toString()

                            // Runs after the texts are set, because the button's start position
                            // depends on where tvStarName ends after layout.
                            setGlobalLayoutListener()
                        }
                    }
                })
    }

    private fun requestStarMovieList() {
        ApiClient.getApi().getStarMovieList(starId, page.toString(), "1")
                .compose(ActivityTransformer(this))
                .doOnError {
                    // A failed later page is requested again on the next load-more.
                    if (page > 1) {
                        page--
                    }
                    // Ends the load-more spinner in a failed state so the user can pull to load
                    // again.
                    mRefresh.finishLoadMore(false)
                }
                .subscribe(object : ResponseCallback<ListEntity<Movies>>(this@StarDetailActivity, false) {
                    override fun onHandleSuccess(data2: ListEntity<Movies>?) {
                        mRefresh.finishLoadMore()
                        // Page 1 replaces the list and shows the empty layout when it has no
                        // items. Later pages append to the list.
                        if (page == 1) {
                            data2?.list?.let {
                                allMovieAdapter?.setNewData(it)
                            }
                            if (data2!!.list.isEmpty()) {
                                allMovieAdapter?.setEmptyView(R.layout.empty_activity_two, rvAllVideos)
                            }
                        } else {
                            data2?.list?.let {
                                allMovieAdapter?.addData(it)
                            }
                        }
                        // A page with fewer than 12 items is treated as the last. For example, 7
                        // items turns off further load-more, while a full 12 leaves it on.
                        if (data2!!.list.size < 12) {
                            mRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                })
    }

    private fun setGlobalLayoutListener() {
        appbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback, so the positions are computed only once, from the
                // first completed layout.
                appbar.viewTreeObserver.removeOnGlobalLayoutListener(this)

                //计算按钮距离左侧
                val targetVisibleX = tvStarName.right + Router.dp2px(this@StarDetailActivity, 10)
                //按钮距离顶部的距离
                val targetVisibleY = layoutTopInfo.top - (btnFollow.height / 2 - tvStarName.height / 2)
                //按钮距离右侧
                val endVisibleX = ScreenUtils.getScreenWidth() - btnFollow.width - Router.dp2px(this@StarDetailActivity, 10)
                //最终按钮位置
                // The end position centers the button on the back button, which sits below the
                // status bar.
                val endVisibleY = ImmersionBar.getStatusBarHeight(this@StarDetailActivity) + btnBack.height / 2 - btnFollow.height / 2

                // The cast requires btnFollow's parent to be a FrameLayout.
                val layoutParams = btnFollow.layoutParams as FrameLayout.LayoutParams
                // Places the button at its start position beside the star name before any
                // scrolling.
                layoutParams.marginStart = targetVisibleX
                layoutParams.topMargin = targetVisibleY
                btnFollow.layoutParams = layoutParams

                // Passes each start coordinate followed by its distance to the end position. For
                // example, start x 300 and end x 900 give a distance of 600.
                appbar.addOnOffsetChangedListener(AppBarOffsetListener(this@StarDetailActivity, targetVisibleX, endVisibleX - targetVisibleX, targetVisibleY, endVisibleY - targetVisibleY, 1))
            }
        })
    }
}
