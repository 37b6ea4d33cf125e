/*
 * Runs the long-video playback page: it fetches one movie's detail by id, works out from its type,
 * purchase flag and membership whether the user may watch, and then drives the main player, an
 * optional ad player, a countdown top banner and a two-tab detail/discussion pager. Control flows
 * getData → setUIData → playVideo → isCanSeeMovie and addPlay, and the addPlay server reply sets
 * isCanSee and picks the overlay that showStatusView displays. Player callbacks from the base
 * detail activity feed a LoadTimingTracker and several analytics sinks, while EventBus events
 * update purchase, favorite and ad state. The exit report is guarded so it is sent at most once
 * across onBackPressed and onDestroy, and onDestroy stores the resume position before it releases
 * the players.
 */
package com.ralrenia.cache.ui.page.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.reportdemo.utils.ReportManager
import com.google.android.material.tabs.TabLayout
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.ralrenia.cache.PlayerApplication
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.base.BaseApplication
import com.ralrenia.cache.base.GSYBaseADActivityDetail
import com.ralrenia.cache.bean.AdMsgEvent
import com.ralrenia.cache.bean.Advertisment
import com.ralrenia.cache.bean.CollectEvent
import com.ralrenia.cache.bean.Definition
import com.ralrenia.cache.bean.ImageModel
import com.ralrenia.cache.bean.MovieBuyEvent
import com.ralrenia.cache.bean.MovieBuyResult
import com.ralrenia.cache.bean.MoviesDetail
import com.ralrenia.cache.bean.Quality
import com.ralrenia.cache.bean.SheetFolder
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.bean.UpdateBuyEvent
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent
import com.ralrenia.cache.bean.WatchCountChangesEvent
import com.ralrenia.cache.cdnline.CdnLineFacade
import com.ralrenia.cache.cdnline.CdnLineFeature
import com.ralrenia.cache.cdnline.CdnLineKind
import com.ralrenia.cache.cdnline.CdnLinePlaybackRetry
import com.ralrenia.cache.dc.LongAdDataItem
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.ui.fragment.VideoDetailFragment
import com.ralrenia.cache.ui.fragment.VideoDiscussFragment
import com.ralrenia.cache.ui.widget.GSYADVideoPlayer
import com.ralrenia.cache.ui.widget.SmartPickVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.stx.xhb.xbanner.XBanner
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AdNavigator
import unnamed.AiSourceConfig
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.AppConfig
import unnamed.AuthHolder
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.BarProperties
import unnamed.BlurTransform
import unnamed.DnsHostManager
import unnamed.EventTracker
import unnamed.FolderMode
import unnamed.FolderPickDialog
import unnamed.FolderSheet
import unnamed.FragmentTitlePagerAdapter
import unnamed.ImageLoader
import unnamed.LifecycleTransformer
import unnamed.ListUtils
import unnamed.ErrorCallback
import unnamed.LoadTimingTracker
import unnamed.LogConfig
import unnamed.Logger2
import unnamed.MessageDialog
import unnamed.MovieUtils
import unnamed.MoviesPreviewEvent
import unnamed.PrefsStore
import unnamed.ResponseCallback
import unnamed.Router
import io.reactivex.schedulers.Schedulers
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.gyf.immersionbar.ImmersionBar
import unnamed.SwitchVideoLineDialog
import unnamed.TextUtil
import unnamed.ToastUtil
import unnamed.UserManager

/**
 *视频详情
 */
@Route(path = "/movie/player")
class MoviesDetailActivity : GSYBaseADActivityDetail<SmartPickVideo, GSYADVideoPlayer>(), View.OnClickListener,
    Callback.OnReloadListener {
    /**
     * Sheet bound into the folder overlay while that overlay is showing, and null once it is
     * hidden. While its busy flag is true, both rebuilding and closing the panel are refused.
     */
    private var collectFolderUi: FolderSheet? = null

    /**
     * Status codes are passed to showStatusView. STATUS_HIDE has no branch of its own there, so it
     * falls through to the else case, which only hides layoutOther.
     */
    companion object {
        const val STATUS_FAIL_VIEW = 0 // 加载失败
        const val STATUS_PAY_VIEW = 1 // 支付
        const val STATUS_HIDE = 3 // 隐藏状态视图
        const val STATUS_PAY_PREVIEW_VIEW = 4//支付 模式
        const val STATUS_PREVIEW_PLAY_VIEW = 6//预览模式
        const val STATUS_PREVIEW_FINISH_VIEW = 5//预览结束
        const val STATUS_PREVIEW_TIMES_OUT = 7//预览次数用完
        const val STATUS_BUY_VIP = 8 //会员用完
        const val EXTRA_MOVIES_ID = "movieId"
        const val EXTRA_APM_REFERRER = "apm_referrer"

        /**
         * 启动影片播放，referrer 为空时使用默认来源
         */
        @JvmStatic
        fun startViewMovie(context: Context, movieId: String?) {
            // Passes a null referrer, which the three-argument overload replaces with the default
            // referrer.
            startViewMovie(context, movieId, null)
        }

        @JvmStatic
        fun startViewMovie(context: Context, movieId: String?, referrerToken: String?) {
            // A null movieId navigates nowhere. A null or blank referrer becomes
            // AiSourceConfig.defaultReferrer. The pairs go to "/movie/player", the same path as
            // this class's @Route, and onCreate reads them back under the same keys.
            if (movieId != null) {
                val ref = referrerToken?.takeIf { it.isNotBlank() } ?: AiSourceConfig.defaultReferrer(context)
                Router.navigate("/movie/player", EXTRA_MOVIES_ID, movieId, EXTRA_APM_REFERRER, ref)
            }
        }
    }

    /**
     * Set only from the addPlay reply (true unless the remaining-views string is "0") and cleared
     * by playVideo when isCanSeeMovie refuses. onResume and onPrepared read it to decide whether
     * playback may run.
     */
    private var isCanSee = false
    /**
     * True for type 2 (purchase) movies and false for type 3 (membership) ones. onClick uses it to
     * choose buyMovie over payVip, and the preview-play view uses it for the right-button text.
     */
    private var isBuyMovie = false
    /**
     * Reset to false at the start of every isCanSeeMovie and set true only when the movie is
     * locked but preview == 1. While true, the player builder starts at 0 instead of the saved
     * position, addPlay checks the preview field instead of the remaining count, and onDestroy
     * skips saving the position.
     */
    private var isPreviewModel = false
    /**
     * Latest detail from getData, null until the first successful reply. Reads use ?., so anything
     * built before loading contains "null", for example the resume key "play_timenull".
     */
    var mMoviesDetail: MoviesDetail? = null
    /**
     * Passed as the second ResponseCallback argument in getData and addPlay. updateUserInfo sets
     * it to true, and nothing in this class sets it back.
     */
    @JvmField
    var isShowDialog = false
    /**
     * Set true by a successful exchange. It makes the next addPlay reply skip the view-limit
     * checks and start playback directly.
     */
    private var isViewCoupon = false
    @JvmField
    @Autowired(name = EXTRA_MOVIES_ID)
    var id: String = ""
    private var videoDetailFragment: VideoDetailFragment? = null
    private var videoDiscussFragment: VideoDiscussFragment? = null
    private var titles = ArrayList<String>()
    private var fragments = ArrayList<Fragment>()
    /**
     * Set by addPlay and by the member-or-bought path of playVideo. Until it is set, the
     * switch-line button only shows a toast.
     */
    private var isFinishedAd = false
    /**
     * The 6-second banner countdown. setUIData and onDestroy cancel it and null it, so a re-fetch
     * never leaves an older timer that later calls addPlay.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while addPlay has chosen preview playback. It lets onPrepared keep playing even when
     * isCanSee is false, and it makes playback completion show the preview-finished view.
     */
    private var isPreviewPlaying = false
    /**
     * Wall-clock time of the last onPrepared. The value 0 means there is nothing to report, so
     * playEnd returns early; playEnd also resets it to 0 after reporting.
     */
    private var startTime: Long = 0
    /**
     * LoadSir wrapper around contentView. getData switches it between showSuccess and
     * ErrorCallback, and a reload tap reaches onReload.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Kept as one lambda instance so that onDestroy can compare VideoDetailFragment.callback
     * against it by identity and clear the callback only if no other page has replaced it since.
     */
    private val buyMovieHook: () -> Unit = { buyMovie() }

    /** 页面停留时间统计起点，用于 video_page_exit */
    private var pageEnterMs: Long = 0L
    /**
     * Set by the first onPrepared. The exit report uses it to fill both "played" and
     * "exit_before_play".
     */
    private var videoPlayed = false
    /**
     * Both flags are reset on every onPrepared, so each prepared source can send its 30s and 60s
     * progress events once.
     */
    private var reported30s = false
    private var reported60s = false
    /** 当前正在播放视频的开始 prepare 时间戳，用于计算加载时长 */
    private var playPrepareStartMs: Long = 0L

    /** 防止 onBackPressed + onDestroy 双发 video_page_exit */
    private var videoExitReported = false

    /**
     * Created on first use. The lambdas read id and the title when the tracker calls them, so a
     * detail loaded later is still picked up. Its timestamp fields use 0L to mean "not yet
     * recorded".
     */
    private val loadTimingTracker by lazy {
        LoadTimingTracker(
            { id },
            { mMoviesDetail?.title }
        )
    }

    /**
     * The order matters here. inject must run before id is read for the enter event, and both
     * EventBus and LoadSir are registered before getData so that the reply and any events find
     * them in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_detail)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ARouter.getInstance().inject(this)
        // Start point for dwell_ms in reportVideoExitIfNeeded.
        pageEnterMs = System.currentTimeMillis()
        // Same fallback as startViewMovie: a missing or blank extra uses the default referrer.
        val referrerRaw = intent.getStringExtra(EXTRA_APM_REFERRER)
            ?.takeIf { it.isNotBlank() }
            ?: AiSourceConfig.defaultReferrer(this)
        AuthHolder.track(
            "video_detail_enter",
            mapOf(
                "video_id" to id,
                "referrer" to AuthHolder.safe(referrerRaw),
                "title" to AuthHolder.safe(null)
            )
        )

        initImmersionBar()
        initView()
        initEventListener()
        // For info code 702, only the first renderStartMs is kept. Code 3 records renderedMs once,
        // but it calls onRendered every time that code arrives.
        findViewById<SmartPickVideo>(R.id.video_player).setApmInfoListener { what, _ ->
            when (what) {
                702 -> {
                    if (loadTimingTracker.renderStartMs == 0L) {
                        loadTimingTracker.renderStartMs = SystemClock.elapsedRealtime()
                    }
                }

                3 -> {
                    if (loadTimingTracker.renderedMs == 0L) {
                        loadTimingTracker.renderedMs = SystemClock.elapsedRealtime()
                    }
                    loadTimingTracker.onRendered("rendering")
                }
            }
        }

        // Unregistered in onDestroy. The @Subscribe methods below need this registration.
        EventBus.getDefault().register(this)
        // Passing this as the reload listener routes a tap on the LoadSir error view to onReload,
        // which calls getData.
        loadService = LoadSir.getDefault().register(findViewById<LinearLayout>(R.id.contentView), this)
        getData()

        // Sends the page-entry statistic once per onCreate. onNewIntent does not repeat it.
        StatisticsPresenter.instance.sendMessage(
            StatisticsBean.enterVideoPage(id).toJson()
        )

    }

    /**
     * 初始化事件监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initEventListener() {
        // Each view is looked up as nullable, so a layout without one of these ids skips it. All
        // of them route to onClick.
        findViewById<TextView?>(R.id.tv_retry)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_back)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_charge)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_right_btn)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_preview_play)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_replay_preview)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_preview_buy)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.tv_coupon_play)?.setOnClickListener(this)

        // 触摸时收起软键盘
        findViewById<View?>(R.id.vw_full)?.setOnTouchListener { _, _ ->
            val videoPlayer = findViewById<SmartPickVideo>(R.id.video_player)
            try {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(videoPlayer, InputMethodManager.SHOW_FORCED)
                inputMethodManager.hideSoftInputFromWindow(videoPlayer.windowToken, 0)
            } catch (e: Exception) {
                e.toString()
            }
            false
        }

        // If adList has items, every item with type 2 leaves fullscreen, rebuilds the ad player
        // with its own url_path and calls startAdPlay in turn. The preview-finished view appears
        // only when adList is empty and a preview is playing.
        findViewById<SmartPickVideo>(R.id.video_player).setPlayCompletionCallback {
            if (adList.isNotEmpty()) {
                for (item in adList) {
                    // Every ad item is cast to LongAdDataItem, so an item of any other class
                    // throws a ClassCastException here.
                    if ((item as LongAdDataItem).type == 2) { // 播放完弹出视频
                        if (findViewById<SmartPickVideo>(R.id.video_player).isIfCurrentIsFullscreen) {
                            findViewById<SmartPickVideo>(R.id.video_player).removeFullWindowViewOnly()
                        }
                        getGSYADVideoOptionBuilder().setUrl(item.url_path).build(getGSYADVideoPlayer())
                        startAdPlay()
                    }
                }
            } else if (isPreviewPlaying) {
                showStatusView(STATUS_PREVIEW_FINISH_VIEW)
            }
        }

        findViewById<SmartPickVideo>(R.id.video_player).setSwitchClarityCallback {
            // Records this page and the movie id as the page source whenever the clarity changes.
            EventTracker.put("page_source", "1", true)
                .put("page_source_id", id, true)
        }

        val tvSwitchLine = findViewById<AppCompatTextView>(R.id.tv_switch_line)
        val movieDomains = AppCache.config?.movie_domain_list
        // The button is hidden only when the domain list exists and is empty. A null config or
        // null list still shows the button and passes null to the dialog.
        if (movieDomains != null && movieDomains.isEmpty()) {
            tvSwitchLine.visibility = View.GONE
        } else {
            tvSwitchLine.visibility = View.VISIBLE
            tvSwitchLine.setOnClickListener {
                // Line switching is refused until addPlay, or the member path of playVideo, has
                // set isFinishedAd.
                if (!isFinishedAd) {
                    ToastUtil.show(this, "暂无切换权限！")
                    return@setOnClickListener
                }
                SwitchVideoLineDialog(this, movieDomains, QualityListener(this)).show()
            }
        }

    }

    private fun adjustView(insets: BarProperties) {
        // Pads cstl by the status bar height only on notch screens. On other screens its padding
        // is left as it was.
        if (insets.isNotchScreen) findViewById<View>(R.id.cstl).setPadding(0, insets.statusBarHeight, 0, 0)
    }

    private fun initView() {
    }

    /**
     * 沉浸状态栏
     */
    override fun initImmersionBar() {
        // The two branches differ only in status-bar color and font darkness. A failure is logged
        // rather than allowed to stop the activity.
        try {
            val builder: ImmersionBar

            if (AppConfig.isDarkStyle()) {
                builder = ImmersionBar.with(this)
                builder.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                builder.statusBarColor(R.color.page_bg)
                builder.fitsSystemWindows(true)
                builder.fullScreen(false)
                builder.statusBarDarkFont(false)
                builder.setOnBarListener { insets ->
                    adjustView(insets)
                }
            } else {
                builder = ImmersionBar.with(this)
                builder.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                builder.statusBarColor(f4bzgksh10.onci.q6l5agx.R.color.white)
                builder.fitsSystemWindows(true)
                builder.fullScreen(false)
                builder.statusBarDarkFont(true)
                builder.setOnBarListener { insets ->
                    adjustView(insets)
                }
            }
            builder.init()
        } catch (e: Exception) {
            com.blankj.utilcode.util.LogUtils.e(e.toString())
        }
    }

    /**
     * 获取详情数据
     */
    fun getData() {
        // LifecycleTransformer binds the request to this activity. A non-null detail is stored and
        // then hidden overlay, visible player and setUIData follow. A null payload only clears the
        // loading state. onHandleError shows the fail view and the LoadSir error page.
        ApiClient.movieApi().moviePlay(id)
            .compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<Any?>(this, isShowDialog) {
                override fun onHandleSuccess(data: Any?) {
                    // A payload of any other class fails this cast and throws.
                    val detail = data as MoviesDetail?
                    loadService?.showSuccess()
                    if (detail != null) {
                        mMoviesDetail = detail
                        showStatusView(STATUS_HIDE)
                        findViewById<SmartPickVideo?>(R.id.video_player)?.visibility =
                            View.VISIBLE
                        setUIData(detail)
                        Analytics.report(
                            "video_long_detail", detail.url, detail.title, id
                        )
                    }
                }

                override fun onHandleError(msg: String?) {
                    super.onHandleError(msg)
                    showStatusView(STATUS_FAIL_VIEW)
                    findViewById<SmartPickVideo?>(R.id.video_player)?.visibility = View.GONE
                    loadService?.showCallback(ErrorCallback::class.java)
                }

                override fun onHandleNetError(throwable: Throwable?, msg: String?) {
                    super.onHandleNetError(throwable, msg)
                    // Only this exact server message shows the LoadSir error page. Any other
                    // network error builds a diagnostic string from host, id, throwable message
                    // and msg, then reports it and shows it.
                    if (msg == "该片源已下架") {
                        loadService?.showCallback(ErrorCallback::class.java)
                    } else {
                        val error =
                            ("播放错误，接口报错：" + AppCache.apiHost() + "/api/movie/play,参数id=" + id + "\n错误信息：【" + throwable?.message + "】\n msg=" + msg).trimIndent()
                        Analytics.report("key_long_interface_error", mMoviesDetail?.url, mMoviesDetail?.title + error, "")
                        Analytics.showError(this@MoviesDetailActivity, error)
                    }
                }
            })
    }

    /**
     * 设置UI相关数据
     *
     * @param it
     */
    private fun setUIData(it: MoviesDetail?) {
        // Called again on every re-fetch (retry, reload, new intent, purchase, user update). That
        // is why it resets the source index and cancels the previous countdown before playVideo
        // may start a new one.
        findViewById<SmartPickVideo?>(R.id.video_player)?.setSourcePosition(0)
        countDownTimer?.cancel()
        countDownTimer = null
        // Comes from the base class. It runs before playVideo, which may call startPlayLogic
        // straight away.
        initVideoBuilderMode()
        playVideo()
        findViewById<SmartPickVideo?>(R.id.video_player)
            ?.titleTextView?.textSize = 14f
        findViewById<SmartPickVideo?>(R.id.video_player)
            ?.titleTextView?.maxLines = 1
        findViewById<SmartPickVideo?>(R.id.video_player)
            ?.titleTextView?.isSingleLine = true
        findViewById<SmartPickVideo?>(R.id.video_player)
            ?.titleTextView?.ellipsize = TextUtils.TruncateAt.END

        findViewById<SmartPickVideo?>(R.id.video_player)
            ?.backButton?.setOnClickListener { finish() }
        // The second tab title carries the comment count; for example 12 gives the discuss label
        // followed by "(12)".
        titles = ArrayList()
        titles.add(getString(R.string.video))
        titles.add(getString(R.string.discuss) + "(" + mMoviesDetail?.comment_num + ")")


        // A purchase request from the detail fragment now calls this activity's buyMovie.
        // onDestroy clears it only while it is still this hook.
        VideoDetailFragment.callback = buyMovieHook
        // Both fragments get the same detail object under the "detail" key. New fragment instances
        // are built on each setUIData.
        videoDetailFragment = VideoDetailFragment().apply {
            arguments = Bundle().apply { putSerializable("detail", mMoviesDetail) }
        }

        videoDiscussFragment = VideoDiscussFragment().apply {
            arguments = Bundle().apply { putSerializable("detail", mMoviesDetail) }
        }
        fragments = ArrayList()
        fragments.add(videoDetailFragment!!)
        fragments.add(videoDiscussFragment!!)
        val vpAdapter = FragmentTitlePagerAdapter(supportFragmentManager, fragments, titles)

        findViewById<ViewPager?>(R.id.viewPager)?.adapter = vpAdapter
        // Three is more than the two pages, so both tabs stay alive while the other one is shown.
        findViewById<ViewPager?>(R.id.viewPager)?.offscreenPageLimit = 3
        findViewById<TabLayout?>(R.id.tabs)
            ?.setupWithViewPager(findViewById(R.id.viewPager))
    }

    /**
     * Configures the player in place instead of returning a builder. The resume position comes
     * from Logger2 under "play_time" plus the movie id, which onDestroy writes, and defaults to 0.
     * In preview mode it is always 0. A stored value that is not a Long fails the cast.
     */
    override fun getGSYVideoOptionBuilder() {
        val logger = Logger2
        val key = "play_time${mMoviesDetail?.id}"
        val seekPosition = if (isPreviewModel) 0L else logger.get(0L, key) as Long
        val videoPlayer = findViewById<SmartPickVideo?>(R.id.video_player)
        videoPlayer?.let { player ->
            player.loadCoverImage(R.drawable.empty_drawable, mMoviesDetail?.cover)
            player.setRotateViewAuto(false)
            player.setShowFullAnimation(false)
            player.setNeedLockFull(true)
            player.setSeekOnStart(seekPosition)
            player.setSeekRatio(20f)
            player.setLooping(false)

            // An empty list skips setUp, so the player keeps whatever source it had before. The
            // second argument is true only when there is at most one quality.
            val urlList = getUrlList(mMoviesDetail?.definition)
            if (urlList.isNotEmpty()) {
                player.setUp(
                    urlList, urlList.size <= 1,
                    ListUtils.getCommonHeadMap(true), mMoviesDetail?.title
                )
            }
            // Runs onBackPressed first so the exit report and the folder-panel check still happen,
            // then finishes.
            player.backButton.setOnClickListener {
                onBackPressed()
                finish()
            }
        }
    }

    /**
     * Only the first ad's URL is used. With the CDN line feature on, a non-null resolved URL
     * replaces it. Otherwise every occurrence of the source host is replaced when both hosts are
     * non-empty, for example "a/x.mp4" with hosts a→b becomes "b/x.mp4". With no ads, the builder
     * gets an empty URL.
     */
    override fun getGSYADVideoOptionBuilder(): GSYVideoOptionBuilder {
        return if (adList?.isNotEmpty() == true) {
            var urlPath = (adList[0] as LongAdDataItem).url_path
            LogConfig.level
            if (CdnLineFeature.enabled()) {
                val newUrl = CdnLineFacade.resolve(CdnLineKind.VIDEO, urlPath)
                if (newUrl != null) urlPath = newUrl
            } else {
                val fromHost = DnsHostManager.sourceHost()
                val toHost = DnsHostManager.targetHost()
                if (!TextUtils.isEmpty(fromHost) && !TextUtils.isEmpty(toHost)) {
                    urlPath = urlPath?.replace(fromHost, toHost)
                }
            }
            getCommonBuilder().setUrl(urlPath)
                .setMapHeadData(ListUtils.getCommonHeadMap(true))
        } else {
            getCommonBuilder().setUrl("")
        }
    }

    /**
     * Clears the timing state for each new source: the started flag, any pending timeout, and the
     * prepared and render marks. This way a line switch or retry is measured from its own prepare
     * start, not the previous one.
     */
    override fun onStartPrepared(url: String, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
        playPrepareStartMs = System.currentTimeMillis()
        loadTimingTracker.started.set(false)
        loadTimingTracker.handler.removeCallbacks(loadTimingTracker.timeoutRunnable)
        loadTimingTracker.prepareStartMs = SystemClock.elapsedRealtime()
        loadTimingTracker.preparedMs = 0L
        loadTimingTracker.renderStartMs = 0L
        loadTimingTracker.renderedMs = 0L
        loadTimingTracker.url = url
    }

    /**
     * Records the start of playback for playEnd and for the exit report. If onStartPrepared did
     * not run, prepareStartMs falls back to now, which gives a zero prepare time instead of an
     * uptime-sized one.
     */
    override fun onPrepared(url: String, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        startTime = System.currentTimeMillis()
        videoPlayed = true
        if (loadTimingTracker.prepareStartMs == 0L) {
            loadTimingTracker.prepareStartMs = SystemClock.elapsedRealtime()
        }
        loadTimingTracker.preparedMs = SystemClock.elapsedRealtime()
        // 1.2s 后执行超时任务
        loadTimingTracker.handler.removeCallbacks(loadTimingTracker.timeoutRunnable)
        loadTimingTracker.handler.postDelayed(loadTimingTracker.timeoutRunnable, 1200L)
        // Whole seconds from prepare start to prepared, using integer division; for example 2500
        // ms gives "2". It is "0" when no prepare start was recorded.
        val bufferSec = (if (playPrepareStartMs > 0) (startTime - playPrepareStartMs) / 1000 else 0L).toString()
        LogConfig.level
        getCurrentPosition()

        ReportManager.report("watch-video", emptyMap<String, String>())
        AuthHolder.track(
            "video_start_play",
            AuthHolder.baseParams(id, mMoviesDetail?.title) + mapOf("buffer_sec" to bufferSec)
        )
        reported30s = false
        reported60s = false
        StatisticsPresenter.instance.sendMessage(
            StatisticsBean.playVideo(id).toJson()
        )

        // Replaces the progress listener on every onPrepared. Any progress above 0 marks the video
        // as rendered. Each call also sends a seek statistic with the target
        // duration*progress/100; for example 600000 ms at 25 gives 150000 ms.
        findViewById<SmartPickVideo>(R.id.video_player).setOnProgress { progress ->
            if (progress > 0) {
                if (loadTimingTracker.renderedMs == 0L) {
                    loadTimingTracker.renderedMs = SystemClock.elapsedRealtime()
                }
                loadTimingTracker.onRendered("rendering")
            }
            // Whole seconds, so 30 is reached at 30000 ms. The flags make each threshold fire once
            // per prepared source.
            val positionSec = getCurrentPosition() / 1000
            if (!reported30s && positionSec >= 30) {
                reported30s = true
                AuthHolder.trackProgress(id, "30s", mMoviesDetail?.title)
            }
            if (!reported60s && positionSec >= 60) {
                reported60s = true
                AuthHolder.trackProgress(id, "60s", mMoviesDetail?.title)
            }
            StatisticsPresenter.instance.sendMessage(
                StatisticsBean.fastForwardVideo(
                    TextUtil.formatDuration(getCurrentPosition()),
                    TextUtil.formatDuration(getDuration() * progress / 100)
                ).toJson()
            )
        }

        // A locked movie that is not in preview is paused as soon as it is prepared, so it never
        // runs behind the pay overlay.
        if (!isCanSee && !isPreviewPlaying) {
            findViewById<SmartPickVideo?>(R.id.video_player)?.onVideoPause()
        }
    }


    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        // Tracks the "end" progress mark, next to the 30s and 60s marks sent from the progress
        // listener.
        AuthHolder.trackProgress(id, "end", mMoviesDetail?.title)
    }

    override fun onPlayError(url: String, vararg objects: Any?) {
        // If the retry helper takes over the player, the base error handling, tracking and fail
        // view are all skipped. Otherwise the player is hidden and the fail view shows the
        // play-failure tip.
        if (CdnLinePlaybackRetry.tryResume(
                findViewById<SmartPickVideo>(R.id.video_player)
            )
        ) {
            return
        }
        super.onPlayError(url, *objects)
        AuthHolder.track(
            "video_play_fail",
            AuthHolder.baseParams(id, mMoviesDetail?.title) + mapOf("url" to AuthHolder.safe(url))
        )
        ToastUtil.show(this, getString(R.string.video_play_error))
        showStatusView(STATUS_FAIL_VIEW)
        findViewById<SmartPickVideo?>(R.id.video_player)?.visibility = View.GONE
        findViewById<TextView?>(R.id.fail_tips)?.setText(R.string.video_fail_tips)

        StatisticsPresenter.instance.sendMessage(
            StatisticsBean.playError(id).toJson()
        )
        Analytics.report("key_long_play_error", mMoviesDetail?.url, mMoviesDetail?.title, "")
    }

    override fun onClickStartIcon(url: String?, vararg objects: Any?) {
        super.onClickStartIcon(url, *objects)
        // Tracks only the manual start-icon tap; automatic starts are not included.
        AuthHolder.track(
            "video_click_play",
            AuthHolder.baseParams(id, mMoviesDetail?.title)
        )
    }

    override fun onClick(v: View) {
        // The three purchase buttons share one path, and isBuyMovie chooses between a direct
        // purchase and the membership page. The preview button calls addPlay, whose reply decides
        // between preview, full play and the limit views.
        when (v.id) {
            R.id.tv_retry -> getData()

            R.id.tv_charge, R.id.tv_preview_buy, R.id.tv_right_btn -> {
                if (isBuyMovie) {
                    buyMovie()
                } else {
                    payVip()
                }
            }


            R.id.tv_coupon_play -> exchange()
            R.id.tv_preview_play -> {
                StatisticsPresenter.instance.sendMessage(
                    StatisticsBean.tryVideo(id).toJson()
                )
                addPlay()
            }

            R.id.tv_replay_preview -> { //重新试看
                // Restarts the preview from the first frame and brings back the preview-play
                // overlay that the completion callback replaced.
                findViewById<SmartPickVideo?>(R.id.video_player)?.seekTo(0)
                findViewById<SmartPickVideo>(R.id.video_player).startPlayLogic()
                showStatusView(STATUS_PREVIEW_PLAY_VIEW)
            }

            R.id.tv_back -> { // 返回
                // Goes through onBackPressed so that an open folder panel and the exit report are
                // handled the same way as the system back key.
                onBackPressed()
                finish()
            }
        }

    }

    override fun onClickStop(url: String?, vararg objects: Any?) {
        // Sends a pause statistic with the formatted current position. The fullscreen variants
        // below delegate here.
        LogConfig.level
        getCurrentPosition()

        StatisticsPresenter.instance.sendMessage(
            StatisticsBean.pauseVideo(id, TextUtil.formatDuration(getCurrentPosition())).toJson()
        )
    }

    override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
        onClickStop(url, *objects)
    }

    /**
     * Sends a resume statistic with the formatted position, mirroring onClickStop.
     */
    override fun onClickResume(url: String?, vararg objects: Any?) {
        LogConfig.level
        getCurrentPosition()

        StatisticsPresenter.instance.sendMessage(
            StatisticsBean.continuePlayVideo(id, TextUtil.formatDuration(getCurrentPosition())).toJson()
        )
    }

    override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
        onClickResume(url, *objects)
    }

    /**
     * Shares its name with the CollectEvent handler. EventBus picks the handler by parameter type,
     * so only AdMsgEvent posts arrive here.
     */
    @Subscribe
    fun onCollectEvent(adMsgEvent: AdMsgEvent) {
        findViewById<SmartPickVideo>(R.id.video_player).adMsgEvent = adMsgEvent
    }

    /**
     * Only hides the pay panel; it does not re-fetch the detail or start playback.
     */
    @Subscribe
    fun onBuyEvent(event: UpdateBuyEvent) {
        findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
    }

    /**
     * 跳转到预览时间点
     */
    @Subscribe
    fun onPreViewEvent(moviesPreview: MoviesPreviewEvent) {
        // Converts "HH:mm:ss" to milliseconds using calendar fields; for example "01:02:03" gives
        // 3*1000 + 2*60000 + 1*3600000 = 3723000. A parse failure gives 0, which seeks to the
        // start.
        val time = moviesPreview.time
        val duration = getDuration()
        val format: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val position: Long = try {
            val date = format.parse(time)!!
            calendar.time = date
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            (calendar.get(Calendar.SECOND) * 1000 + (minute * 60 * 1000 + hour * 60 * 60 * 1000)).toLong()
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
        // A time inside the duration seeks there and starts playback if needed. Otherwise the
        // player only seeks to the end. When the duration is still 0, every time takes the else
        // branch.
        if (position < duration) {
            findViewById<SmartPickVideo?>(R.id.video_player)?.seekTo(position)
            if (findViewById<SmartPickVideo?>(R.id.video_player)?.isInPlayingState != true) {
                findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
            }
        } else {
            findViewById<SmartPickVideo?>(R.id.video_player)?.seekTo(duration)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts only when the base class reports no playback and addPlay has granted viewing. A
        // locked or preview page is not resumed here.
        if (!isPlay && isCanSee) {
            findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
        }
    }

    override fun clickForFullScreen() {
    }

    /**
     * Turns automatic rotation off for this detail page.
     */
    override fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }

    override fun getGSYVideoPlayer(): SmartPickVideo {
        // Both players are found by id each time; neither is cached.
        return findViewById(R.id.video_player)
    }

    override fun getGSYADVideoPlayer(): GSYADVideoPlayer {
        return findViewById(R.id.adPlayer)
    }

    override fun getJumpAdBtn(): View {
        // The skip button is the ad player's own mJumpAd view.
        return findViewById<GSYADVideoPlayer>(R.id.adPlayer).mJumpAd
    }

    override fun isNeedAdOnStart(): Boolean {
        // With no ads, refreshes the main player and returns false. addPlay then starts playback
        // itself only for previews.
        if (adList.isEmpty()) {
            findViewById<SmartPickVideo>(R.id.video_player).refreshState()
            return false
        }
        return true
    }

    /**
     * 收藏
     */
    @Subscribe
    fun onCollectEvent(event: CollectEvent) {
        // event.id may hold several ids separated by commas; for example "12,34" with the current
        // movie "34" gives one match. The loop variable shadows the activity's id field. Each
        // match sets is_folder to 1 or 0 and updates the detail fragment's favorite state.
        if (mMoviesDetail != null) {
            val ids = event.id.split(",")
            for (id in ids) {
                if (id == mMoviesDetail?.id) {
                    val video: VideoDetailFragment?
                    if (event.isCollect) {
                        mMoviesDetail?.is_folder = 1
                        video = videoDetailFragment
                    } else {
                        mMoviesDetail?.is_folder = 0
                        video = videoDetailFragment
                    }
                    video?.setFavorite(event.isCollect)
                }
            }
        }
    }

    /**
     * The LoadSir reload tap simply repeats the whole detail fetch.
     */
    override fun onReload(v: View) {
        getData()
    }

    /**
     * *******播放相关********
     */
    private fun buyMovie() {
        // Visitors are sent to login first. Code 1 opens the top-up dialog. Code 3 marks the movie
        // as bought, re-fetches, broadcasts MovieBuyEvent and shows a toast. Any other code, or a
        // null reply, changes nothing.
        if (PlayerApplication.appContext.isVisitor) {
            Router.navigate("/app/login")
            return
        }
        ApiClient.movieApi().buyMovie(id)
            .compose(LifecycleTransformer(this)).subscribe(object :
                ResponseCallback<MovieBuyResult?>(this, true) {
                override fun onHandleSuccess(entity: MovieBuyResult?) {
                    when (entity?.movie_code) {
                        1 -> showBuyVipDialog("购买失败，余额不足")
                        3 -> {
                            mMoviesDetail?.is_buy = 1
                            getData()
                            EventBus.getDefault().post(MovieBuyEvent(id))
                            ToastUtil.show(
                                this@MoviesDetailActivity,
                                "购买成功，开始播放"
                            )
                        }
                    }
                }
            })
    }

    /**
     * The dialog is shown before its text and confirm handler are set. Confirm opens the pay page
     * with this movie id and then dismisses. The page source is recorded even if the user cancels.
     */
    private fun showBuyVipDialog(msg: String) {
        val onConfirm = {
            Router.openPay("video_vip_dialog", "MoviesDetailActivity", "video_id=$id")
        }
        val dialog = MessageDialog(this, msg)
        dialog.show()
        dialog.setConfirmText("立即充值")
        dialog.onConfirm = {
            onConfirm()
            dialog.dismiss()
        }
        EventTracker.put("page_source", "1", true)
            .put("page_source_id", id, true)
    }

    private fun exchange() {
        // Sends the loaded detail's id, which is null before any detail arrives, instead of the
        // routed id. Success sets isViewCoupon and then goes through addPlay.
        ApiClient.movieApi().exchangeMovie(mMoviesDetail?.id)
            .compose(LifecycleTransformer(this)).subscribe(object :
                ResponseCallback<Any>(
                    this,
                    true
                ) {
                override fun onHandleSuccess(t: Any) {
                    isViewCoupon = true
                    addPlay()
                }

                override fun onHandleError(msg: String?) {
                    super.onHandleError(msg)
                    isViewCoupon = false
                }
            })
    }

    override fun onBackPressed() {
        // An open folder panel takes the back press first; the exit report runs only when the panel
        // was not showing. The players are released in onDestroy, after the resume point is saved.
        if (hideCollectFolderPanel()) return
        reportVideoExitIfNeeded()
        // Runs only after the panel check has let the back press through.
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // id is injected only in onCreate, so this re-fetch uses the same movie id as before.
        getData()
    }

    /**
     * 更新用户数据
     *
     * @param user
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(user: UpdateUserLocalDataEvent) {
        // Later requests in getData and addPlay now pass true to ResponseCallback. The fail tip is
        // cleared before the re-fetch so stale text does not stay visible.
        isShowDialog = true
        findViewById<TextView?>(R.id.fail_tips)?.text = ""
        getData()
        findViewById<SmartPickVideo>(R.id.video_player).refreshState()

    }

    /**
     * 获取观影权限
     */
    private fun isCanSeeMovie(): Boolean {
        // Returns whether full playback is allowed and, as a side effect, sets the pay texts and
        // overlay. Type 2 is locked when is_buy == 0 and the user is not a super VIP; a null
        // is_buy does not equal 0, so it counts as allowed. Type 3 is locked unless the user is
        // any VIP. Every other type, including null, is allowed.
        val tv_tips = findViewById<TextView>(R.id.tv_tips)
        val tv_charge = findViewById<TextView>(R.id.tv_charge)
        val tv_preview_buy = findViewById<TextView>(R.id.tv_preview_buy)
        val tv_preview_tip = findViewById<TextView>(R.id.tv_preview_tip)
        val tv_coupon_play = findViewById<TextView?>(R.id.tv_coupon_play)
        val mode = mMoviesDetail?.type
        val isBuy = mMoviesDetail?.is_buy
        isPreviewModel = false
        when (mode) {
            2 -> { // 需要购买模式
                isBuyMovie = true
                tv_tips.setText(R.string.video_pay_tips)
                tv_preview_tip.text = "购买视频观看完整版"
                // For a price of 9.9 this gives "¥9.9 " followed by the buy-now string. A null
                // detail gives "¥null".
                val priceText = "¥" + mMoviesDetail?.price + " " + getString(R.string.buy_now)
                tv_charge.text = priceText
                tv_preview_buy.text = priceText

                // The coupon button appears only when the detail allows ticket exchange
                // (is_allow_change_ticket == 1).
                tv_coupon_play?.visibility =
                    if (mMoviesDetail != null && mMoviesDetail?.is_allow_change_ticket == 1) View.VISIBLE else View.GONE

                return if (isBuy == 0 && !PlayerApplication.appContext.isSuperVip) { // 未购买且非超级会员
                    findViewById<View?>(R.id.layoutOther)?.visibility = View.VISIBLE
                    if (mMoviesDetail != null && mMoviesDetail?.preview == 1) { // 预览模式
                        isPreviewModel = true
                        // Only the type 2 preview forces the start to 0 here. The type 3 preview
                        // relies on isPreviewModel inside getGSYVideoOptionBuilder.
                        findViewById<SmartPickVideo>(R.id.video_player)
                            .setSeekOnStart(0)
                        showStatusView(STATUS_PAY_PREVIEW_VIEW)
                    } else { // 没有预览
                        showStatusView(STATUS_PAY_VIEW)
                    }
                    false
                } else {
                    findViewById<View?>(R.id.layoutOther)?.visibility = View.GONE
                    showStatusView(STATUS_HIDE)
                    true
                }
            }

            3 -> { // 需要会员模式
                // A VIP returns early without touching the overlay or isBuyMovie.
                if (PlayerApplication.appContext.isAnyVip) {
                    return true
                } else {
                    isBuyMovie = false
                    tv_tips.setText(R.string.video_vip_tips)
                    tv_preview_tip.setText(R.string.video_vip_tips2)
                    tv_coupon_play?.visibility =
                        if (mMoviesDetail != null && mMoviesDetail?.is_allow_change_ticket == 1) View.VISIBLE else View.GONE
                    if (mMoviesDetail != null && mMoviesDetail?.preview == 1) { //预览模式
                        isPreviewModel = true
                        showStatusView(STATUS_PAY_PREVIEW_VIEW)
                    } else { // 没有预览
                        showStatusView(STATUS_PAY_VIEW)
                    }
                    tv_charge.setText(R.string.open_now)
                    tv_preview_buy.setText(R.string.open_now)
                    // Always false at this point, because the VIP case already returned above.
                    return PlayerApplication.appContext.isAnyVip
                }
            }

            else -> {
                findViewById<View?>(R.id.layoutOther)?.visibility = View.GONE
                return true
            }
        }
    }


    private fun payVip() {
        EventTracker.put("page_source", "1", true)
            .put("page_source_id", id, true)
        // Records the page source first, then opens the membership purchase route.
        Router.navigate("/pay/buyVip")
    }

    private fun addPlay() {
        // Marks the ad stage as finished before the request, so the switch-line button is unlocked
        // whether or not the reply succeeds.
        isFinishedAd = true
        val fp = AiSourceConfig.fp
        val fpCampaign = AiSourceConfig.fpCampaign
        // The value fp and fpCampaign are sent as they stand. onDestroy clears both.
        ApiClient.movieApi().addPlay(id, fp, fpCampaign).compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<Any?>(this, isShowDialog) {
                override fun onHandleNetError(throwable: Throwable?, msg: String?) {
                    super.onHandleNetError(throwable, msg)
                    val error =
                        ("播放错误，\n接口报错：" + AppCache.apiHost() + "/api/movie/addPlay,\n参数id=" + id + "\n错误信息：【" + throwable?.message + "】\nmsg=+" + msg).trimIndent()
                    Analytics.report("key_long_interface_error", mMoviesDetail?.url, mMoviesDetail?.title + error, "")
                    Analytics.showError(this@MoviesDetailActivity, error)
                }

                override fun onHandleSuccess(dd: Any?) {
                    val data: Map<String?, Any?>? = dd as Map<String?, Any?>?
                    val remainderTimes = (data?.get("re_today_view_times") as String?) + ""
                    val preview = (data?.get("preview") as String?) + ""
                    isCanSee = "0" != remainderTimes
                    // After a coupon exchange, the view-limit checks are skipped and full playback
                    // starts at once.
                    if (isViewCoupon) {
                        showStatusView(STATUS_HIDE)
                        findViewById<RelativeLayout?>(R.id.rl_top_adv)?.visibility = View.GONE
                        val video = findViewById<SmartPickVideo>(R.id.video_player)
                        video.startPlayLogic()
                    } else {
                        EventBus.getDefault().post(WatchCountChangesEvent())
                        // The limit is reached when a preview has preview "0", or when a normal
                        // play has 0 remaining views. A missing detail, or one already bought,
                        // returns without changing the UI or the player.
                        if ((isPreviewModel && preview == "0") || (!isPreviewModel && remainderTimes == "0")) {
                            if (mMoviesDetail == null || mMoviesDetail?.is_buy == 1) {
                                return
                            }
                            // Type 2 shows the preview-limit panel. Type 3 shows the
                            // membership-limit view and stores the page source in PrefsStore.
                            // Every other type shows the fail view with retry hidden. All three
                            // then release the player.
                            if (mMoviesDetail?.type == 2) {
                                showStatusView(STATUS_PREVIEW_TIMES_OUT)
                            } else if (mMoviesDetail?.type == 3) {
                                MovieUtils.onViewLimitReached(this@MoviesDetailActivity)
                                showStatusView(STATUS_BUY_VIP)
                                PrefsStore.instance().put("page_source", "1", true)
                                PrefsStore.instance().put("page_source_id", id, true)
                            } else {
                                EventTracker.put("page_source", "1", true)
                                    .put("page_source_id", id, true)
                                MovieUtils.onViewLimitReached(this@MoviesDetailActivity)
                                showStatusView(STATUS_FAIL_VIEW)
                                val tv_retry = findViewById<TextView?>(R.id.tv_retry)
                                tv_retry?.visibility = View.GONE
                                findViewById<TextView?>(R.id.fail_tips)?.text =
                                    getString(R.string.today_view_time_unavailable)
                            }
                            findViewById<SmartPickVideo?>(R.id.video_player)?.release()
                            return
                        } else if (isPreviewModel && preview == "1") { // 播放预览
                            isPreviewPlaying = true
                            showStatusView(STATUS_PREVIEW_PLAY_VIEW)
                        } else { // 播放
                            isPreviewPlaying = false
                            showStatusView(STATUS_HIDE)
                        }
                        findViewById<RelativeLayout?>(R.id.rl_top_adv)?.visibility = View.GONE
                        // If ads are configured, the ad plays first. Without ads, only a preview
                        // is started here; normal playback was already started by playVideo before
                        // addPlay.
                        if (isNeedAdOnStart()) { //视频开始后的广告
                            startAdPlay()
                        } else if (isPreviewPlaying) {
                            findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
                        }
                        return
                    }

                }
            })
    }

    /**
     * 播放倒记时
     */
    private fun playVideo() {
        // The VIP promo bar is shown only to users who are not VIPs. A non-VIP with is_buy == 0
        // takes the first path: with no banner ads, the permission check runs at once; otherwise
        // the check waits for the 6-second banner countdown. Everyone else, including a null
        // is_buy, takes the member-or-bought path at the end.
        if (BaseApplication.appContext.isAnyVip) {
            findViewById<LinearLayout?>(R.id.ll_new_vip)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout?>(R.id.ll_new_vip)?.visibility = View.VISIBLE
            findViewById<LinearLayout?>(R.id.ll_new_vip)?.setOnClickListener { Router.navigate("/pay/buyVip") }
        }

        if (!BaseApplication.appContext.isAnyVip && mMoviesDetail?.is_buy == 0) { // 普通滚动广告
            val advList = mMoviesDetail?.top_adv_list ?: emptyList()
            if (advList.isEmpty()) {
                findViewById<RelativeLayout?>(R.id.rl_top_adv)?.visibility = View.GONE
                if (isCanSeeMovie()) {
                    findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
                    addPlay()
                }
                return
            }
            findViewById<RelativeLayout?>(R.id.rl_top_adv)?.visibility = View.VISIBLE
            findViewById<XBanner>(R.id.adv_banner)
                .setOnItemClickListener { banner, model, _, _ ->
                    AdNavigator.openAdvertisment(banner.context as Activity, model as Advertisment)
                }
            findViewById<XBanner>(R.id.adv_banner)
                .loadImage(XBanner.XBannerAdapter { _, model, view, _ ->
                ImageLoader.load(view as ImageView, (model as Advertisment).pic, 0, 0, 8)
            })
            findViewById<XBanner>(R.id.adv_banner).setAutoPlayAble(advList.size > 1)
            findViewById<XBanner>(R.id.adv_banner)
                .setBannerData(R.layout.xbanner_item_image, advList)

            // The countdown is 6000 ms with 100 ms ticks. The check and addPlay run only in
            // onFinish, so a locked movie shows its pay overlay after the banner ends.
            countDownTimer = object : CountDownTimer(6000, 100) {
                override fun onFinish() {
                    if (isCanSeeMovie()) {
                        addPlay()
                        if (!isPause) {
                            findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
                        }
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // The label shows whole seconds; for example 5900 ms left gives "5S".
                    findViewById<TextView?>(R.id.tv_timer)
                        ?.setText("${(millisUntilFinished / 1000).toString()}S VIP可关闭该广告")
                }
            }.start()

            // In this non-VIP branch, a tap acts only if the user has become a VIP since setup,
            // and the countdown keeps running after the tap.
            findViewById<TextView>(R.id.tv_timer).setOnClickListener {
                if (BaseApplication.appContext.isAnyVip && isCanSeeMovie()) {
                    addPlay()
                    if (!isPause) {
                        findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
                    }
                }
            }
            return
        }

        // 会员或已购买
        isFinishedAd = true
        if (!isCanSeeMovie()) {
            isCanSee = false
            return
        }
        val advList = mMoviesDetail?.top_adv_list ?: emptyList()
        if (advList.isEmpty()) {
            findViewById<RelativeLayout?>(R.id.rl_top_adv)?.visibility = View.GONE
            findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
            addPlay()
        } else {
            findViewById<RelativeLayout?>(R.id.rl_top_adv)?.visibility = View.VISIBLE
            findViewById<XBanner>(R.id.adv_banner)
                .setOnItemClickListener { banner, model, _, _ ->
                    AdNavigator.openAdvertisment(banner.context as Activity, model as Advertisment)
                }
            findViewById<XBanner>(R.id.adv_banner)
                .loadImage(XBanner.XBannerAdapter { _, model, view, _ ->
                ImageLoader.load(view as ImageView, (model as Advertisment).pic, 0, 0, 8)
            })
            findViewById<XBanner>(R.id.adv_banner).setAutoPlayAble(advList.size > 1)
            findViewById<XBanner>(R.id.adv_banner)
                .setBannerData(R.layout.xbanner_item_image, advList)
            countDownTimer = object : CountDownTimer(6000, 100) {
                override fun onFinish() {
                    addPlay()
                    if (!isPause) {
                        findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    findViewById<TextView?>(R.id.tv_timer)
                        ?.setText("${(millisUntilFinished / 1000).toString()}S VIP可关闭该广告")
                }
            }.start()
            // A VIP tap cancels the countdown first, so onFinish cannot call addPlay a second
            // time.
            findViewById<TextView>(R.id.tv_timer).setOnClickListener {
                if (BaseApplication.appContext.isAnyVip) {
                    countDownTimer?.cancel()
                    addPlay()
                    if (!isPause) {
                        findViewById<SmartPickVideo?>(R.id.video_player)?.startPlayLogic()
                    }
                }
            }
        }
    }

    /**
     * With a definition, each non-empty resolved tier is added in the order low, mid, up; for
     * example only mid and up give two entries. Without a definition, one entry is built from the
     * detail URL after the same CDN or host rewrite as the ad URL. That entry is added even when
     * the URL is null.
     */
    fun getUrlList(definition: Definition?): MutableList<Quality> {
        val urlList: MutableList<Quality> = ArrayList()

        if (definition != null) {
            val low = UserManager.resolveUrl(definition.low)
            val mid = UserManager.resolveUrl(definition.mid)
            val up = UserManager.resolveUrl(definition.up)

            if (!TextUtils.isEmpty(low)) urlList.add(Quality(low, "标清", false))
            if (!TextUtils.isEmpty(mid)) urlList.add(Quality(mid, "高清", true))
            if (!TextUtils.isEmpty(up)) urlList.add(Quality(up, "超清", true))

            LogConfig.level
        } else {
            // 主播放地址
            var mainUrl: String? = mMoviesDetail?.url
            LogConfig.level
            if (CdnLineFeature.enabled()) {
                val newUrl = CdnLineFacade.resolve(CdnLineKind.VIDEO, mainUrl)
                if (newUrl != null) mainUrl = newUrl
            } else {
                val fromHost = DnsHostManager.sourceHost()
                val toHost = DnsHostManager.targetHost()
                if (!TextUtils.isEmpty(fromHost) && !TextUtils.isEmpty(toHost)) {
                    mainUrl = mainUrl?.replace(fromHost, toHost)
                }
            }
            urlList.add(Quality(mainUrl, "高清", true))
        }

        return urlList
    }

    /**
     * Shared settings for the ad player. Its seek ratio is 1, while getGSYVideoOptionBuilder gives
     * the main player 20.
     */
    private fun getCommonBuilder(): GSYVideoOptionBuilder {
        return GSYVideoOptionBuilder()
            .setCacheWithPlay(true)
            .setVideoTitle(" ")
            .setFullHideActionBar(true)
            .setFullHideStatusBar(true)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
    }

    fun showStatusView(status: Int) {
        // The back arrow's click handler is reassigned on every call. Only the preview-play branch
        // hides the arrow, and only the preview-finished branch shows it again.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        when (status) {
            // The fail and membership-limit views share rl_fail_view. Here retry is left as it is,
            // and only layoutOther is made clickable.
            STATUS_FAIL_VIEW -> { // 加载失败
                findViewById<View?>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                findViewById<View?>(R.id.layoutOther)?.isClickable = true
            }

            STATUS_PAY_VIEW, STATUS_PAY_PREVIEW_VIEW -> { // 支付模式
                findViewById<View?>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<View?>(R.id.layoutOther)?.isClickable = true
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                // The two pay states differ only in whether the preview button is visible.
                if (status == STATUS_PAY_PREVIEW_VIEW) {
                    findViewById<TextView>(R.id.tv_preview_play).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_preview_play).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(mMoviesDetail?.cover)) {
                    // The blurred cover is loaded only when a cover string exists. A load error
                    // falls back to the rectangle placeholder.
                    Glide.with(this)
                        .load(ImageModel(mMoviesDetail?.cover))
                        .apply(RequestOptions.bitmapTransform(BlurTransform(1, 3)))
                        .placeholder(R.drawable.default_image_rectangle)
                        .error(R.drawable.default_image_rectangle)
                        .into(findViewById<ImageView>(R.id.iv_blur_view))
                }
            }

            STATUS_PREVIEW_PLAY_VIEW -> { // 预览中
                findViewById<View?>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
                // During a preview, the right button offers the full version. Its text follows
                // isBuyMovie, and onClick routes it the same way.
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.VISIBLE
                if (isBuyMovie) {
                    findViewById<TextView>(R.id.tv_right_btn).text = "购买视频 观看完整版"
                } else {
                    findViewById<TextView>(R.id.tv_right_btn).text = "开通会员 观看完整版"
                }
            }

            STATUS_PREVIEW_FINISH_VIEW -> { // 预览结束
                findViewById<View?>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            }

            // Reuses the preview-finished panel, but replaces its message and hides the replay
            // button.
            STATUS_PREVIEW_TIMES_OUT -> { // 预览次数用完
                findViewById<View?>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_preview_times_out).text =
                    getString(R.string.today_view_time_unavailable)
                val tv_replay_preview = findViewById<TextView>(R.id.tv_replay_preview)
                tv_replay_preview.visibility = View.GONE
            }

            // Reuses the fail panel with retry hidden and the membership tip as its text.
            STATUS_BUY_VIP -> { // 会员次数用完
                findViewById<View?>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<View?>(R.id.layoutOther)?.isClickable = true
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                findViewById<TextView?>(R.id.tv_retry)?.visibility = View.GONE
                findViewById<TextView?>(R.id.fail_tips)?.text = getString(R.string.video_vip_tips)
            }

            else -> { // 隐藏
                findViewById<View?>(R.id.layoutOther)?.visibility = View.GONE
            }
        }

    }

    /**
     * 收藏文件夹选择面板（dialog_mv_des，高度为屏幕的 55%）
     */
    fun showCollectFolderPanel(
        movieId: String,
        folders: List<SheetFolder>,
        mode: FolderMode,
        confirm: ((SheetFolder) -> Unit)? = null,
    ) {
        // Both frames must exist, or the call returns without doing anything. A hidden overlay
        // drops any stale sheet. A visible overlay whose sheet is busy is left untouched.
        // Otherwise the content is rebuilt at 55% of the screen height; for example 2000 px gives
        // 1100.
        val overlay = findViewById<android.widget.FrameLayout>(R.id.fl_collect_folder) ?: return
        val container = findViewById<android.widget.FrameLayout>(R.id.fl_collect_folder_sheet) ?: return

        if (overlay.visibility != View.VISIBLE) {
            collectFolderUi = null
        } else {
            if (collectFolderUi?.busy == true) return
        }

        container.removeAllViews()

        val heightPx = (resources.displayMetrics.heightPixels * 0.55f).toInt()
        val root = layoutInflater.inflate(R.layout.dialog_mv_des, container, false)
        root.layoutParams = android.widget.FrameLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            heightPx,
        )
        container.addView(root)

        val defaultFolder = FolderSheet.DefaultFolderFinder.findDefaultFolder(null, folders)
        val folderSheet = FolderSheet(
            host = this,
            rootView = root,
            movieId = movieId,
            folderList = folders,
            mode = mode,
            onSelected = confirm,
            onDone = { hideCollectFolderPanel() },
            showTopMargin = false,
            onConfirm = { targets: List<SheetFolder>, onPicked: (SheetFolder) -> Unit ->
                if (!isFinishing && !supportFragmentManager.isStateSaved) {
                    FolderPickDialog(
                        this,
                        "",
                        targets,
                        FolderMode.PICK,
                        onPicked,
                        FolderSheet.DefaultFolderFinder.findDefaultFolder(null, folders)
                    ).show(supportFragmentManager, "collectFolderPick")
                }
            },
            defaultFolder = defaultFolder,
        )
        // Views are bound before the sheet is stored and the overlay made visible, so a tap
        // outside always sees the current sheet.
        folderSheet.bindViews()
        collectFolderUi = folderSheet
        overlay.setOnClickListener {
            if (collectFolderUi?.busy != true) {
                hideCollectFolderPanel()
            }
        }
        overlay.visibility = View.VISIBLE
    }

    fun hideCollectFolderPanel(): Boolean {
        // Returns true when the back press was used up. A visible but busy panel stays open and
        // still returns true. A missing or hidden overlay returns false so that back continues.
        val overlay = findViewById<android.widget.FrameLayout>(R.id.fl_collect_folder) ?: return false
        if (overlay.visibility != View.VISIBLE) return false
        if (collectFolderUi?.busy == true) return true
        val container = findViewById<android.widget.FrameLayout>(R.id.fl_collect_folder_sheet)
        container?.removeAllViews()
        collectFolderUi = null
        overlay.visibility = View.GONE
        return true
    }

    private fun reportVideoExitIfNeeded() {
        // The flag is set before any work, so onDestroy after onBackPressed sends nothing a second
        // time. The pending load-timing timeout is cancelled here as well.
        if (videoExitReported) return
        videoExitReported = true
        loadTimingTracker.handler.removeCallbacks(loadTimingTracker.timeoutRunnable)
        val videoPlaying =
            isPlay && !isPause && findViewById<SmartPickVideo>(R.id.video_player).isInPlayingState
        // Clamped at 0 in case the wall clock moves backwards; for example entering at 1000 ms and
        // leaving at 46000 ms gives 45000.
        val dwellMs = if (pageEnterMs > 0L) {
            (System.currentTimeMillis() - pageEnterMs).coerceAtLeast(0L)
        } else {
            0L
        }
        val dataExit = AuthHolder.baseParams(id, mMoviesDetail?.title)
        val extra = mapOf(
            "position_ms" to getCurrentPosition().toString(),
            "dwell_ms" to dwellMs.toString(),
            "played" to if (videoPlayed) "1" else "0",
            "exit_before_play" to if (!videoPlayed) "1" else "0"
        )
        val params = dataExit + extra
        AuthHolder.track("video_page_exit", params)
        // The second event uses the same parameters and is sent only when the base flags and the
        // player all show active playback.
        if (videoPlaying) {
            AuthHolder.track("video_playing_exit", params)
        }
    }

    private fun getCurrentPosition(): Long {
        return findViewById<SmartPickVideo>(R.id.video_player).currentPositionWhenPlaying
    }

    private fun getDuration(): Long {
        return findViewById<SmartPickVideo>(R.id.video_player).duration
    }

    fun playEnd() {
        LogConfig.level
        getCurrentPosition()

        // Nothing was prepared, or this session was already reported. Resetting startTime at the
        // end keeps a second call from reporting twice.
        if (startTime == 0L) {
            return
        }
        StatisticsPresenter.instance.sendMessage(
            StatisticsBean.exitVideo(id, TextUtil.formatDuration(getCurrentPosition())).toJson()
        )

        // Start and end are sent in whole Unix seconds; for example 5000123 ms gives "5000". The
        // call runs on the io scheduler, and both of its outcomes are ignored.
        ApiClient.movieApi().addPlayTime(
            id, (startTime / 1000).toString() + "",
            (System.currentTimeMillis() / 1000).toString() + ""
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(bindToLifecycle()).subscribe(object :
            ResponseCallback<Any?>(this, false) {
            override fun onHandleSuccess(o: Any?) {
            }

            override fun onHandleError(msg: String?) {
            }
        })

        // The extra field holds the movie id and the elapsed milliseconds since onPrepared.
        Analytics.report(
            "video_long_detail_time",
            mMoviesDetail?.url,
            mMoviesDetail?.title,
            "" + mMoviesDetail?.id + "+时长毫秒=+" + (System.currentTimeMillis().minus(startTime))
        )
        startTime = 0
    }

    override fun onDestroy() {
        // The exit report runs while the player still has its position and state. The referral
        // values are cleared so a later page does not reuse them.
        reportVideoExitIfNeeded()
        AiSourceConfig.fp = ""
        AiSourceConfig.fpCampaign = ""
        playEnd()
        EventBus.getDefault().unregister(this)
        // Identity comparison: the callback is cleared only if no newer page has installed its own
        // hook.
        if (VideoDetailFragment.callback === buyMovieHook) {
            VideoDetailFragment.callback = {}
        }
        if (!isPreviewModel) {
            // Sends the title with the formatted played time, plus the duration as an Int value.
            // This happens only when the title view has text.
            if (!TextUtils.isEmpty(getGSYVideoPlayer().titleTextView.text.toString())) {
                val time = CommonUtil.stringForTime(getGSYVideoPlayer().currentPositionWhenPlaying)
                val map: MutableMap<String, String> = HashMap()
                map["name"] =
                    getGSYVideoPlayer().titleTextView.text.toString() + "(播放时长：" + time + ")"
                MobclickAgent.onEventValue(
                    PlayerApplication.appContext,
                    "1",
                    map,
                    getGSYVideoPlayer().duration.toInt()
                )
            }
            val key = "play_time${mMoviesDetail?.id}"
            // Saved under the same key that getGSYVideoOptionBuilder reads as the resume position.
            // Preview sessions never overwrite it.
            Logger2.put(getGSYVideoPlayer().currentPositionWhenPlaying, key)
        }
        // Players, countdown, orientation listener and the global video manager are all released
        // before the base onDestroy runs.
        findViewById<SmartPickVideo>(R.id.video_player).releaseAllPlayers()
        countDownTimer?.cancel()
        countDownTimer = null
        orientationUtils?.releaseListener()
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

}
