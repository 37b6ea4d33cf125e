/*
 * Shows the page for one sale activity, combining its price, stock progress and countdown with a
 * video player that may hold playback behind a purchase, a membership or a preview. onCreate reads
 * the activity id, movie id and activity status from the intent. initData then starts two
 * requests: requestData fills the sale views, and getMovieInfo loads the movie and hands it to
 * setUIData. setUIData builds the player and lets playVideo decide, through isCanSeeMovie, whether
 * playback may start. Each playback start goes through addPlay, whose server reply sets isCanSee,
 * isPreviewPlaying and the overlay chosen by showStatusView. onDestroy reports watch time and
 * saves the position that the next visit resumes from.
 */
package com.ralrenia.cache.ui.page.seckill

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.iwgang.countdownview.CountdownView

import com.kingja.loadsir.callback.Callback
import com.ralrenia.cache.PlayerApplication
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.base.GSYBaseADActivityDetail
import com.ralrenia.cache.bean.Definition
import com.ralrenia.cache.bean.ImageModel
import com.ralrenia.cache.bean.MovieBuyEvent
import com.ralrenia.cache.bean.MovieBuyResult
import com.ralrenia.cache.bean.MoviesDetail
import com.ralrenia.cache.bean.Quality
import com.ralrenia.cache.bean.WatchCountChangesEvent
import com.ralrenia.cache.cdnline.CdnLineFacade
import com.ralrenia.cache.cdnline.CdnLineFeature
import com.ralrenia.cache.cdnline.CdnLineKind
import com.ralrenia.cache.cdnline.CdnLinePlaybackRetry
import com.ralrenia.cache.dc.LongAdDataItem
import com.ralrenia.cache.ui.widget.GSYADVideoPlayer
import com.ralrenia.cache.ui.widget.SmartPickVideo
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.umeng.analytics.MobclickAgent

import java.net.URL
import java.text.DecimalFormat
import java.util.HashMap

import me.bakumon.library.view.BulletinView

import unnamed.BuySuccessDialog
import unnamed.ActivityStack
import unnamed.AdNavigator
import unnamed.ApiConfig
import unnamed.ApiManager
import io.reactivex.schedulers.Schedulers
import unnamed.BaseObserver
import unnamed.BlurTransform
import org.greenrobot.eventbus.EventBus
import unnamed.ConfirmClickListener
import unnamed.Analytics
import unnamed.ListUtils
import unnamed.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.DnsHostManager
import unnamed.Logger2
import com.shuyu.gsyvideoplayer.GSYVideoManager
import unnamed.SchedulerTransformer
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.BarProperties
import unnamed.StringHelper
import unnamed.AppConfig
import unnamed.TipDialog
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.MovieUtils
import unnamed.apng

class SeckillDetailActivity : GSYBaseADActivityDetail<SmartPickVideo, GSYADVideoPlayer>(), Callback.OnReloadListener, View.OnClickListener {
    /**
     * Set only by isCanSeeMovie: true for movie types 2 and 5, false for type 3. The pay buttons
     * in onClick use it to choose between buyProduct and the membership page, and showStatusView
     * uses it to label the preview button.
     */
    private var isBuyMovie = false

    /**
     * Set from the addPlay reply, where it is false only when the remaining daily views come back
     * as "0". onResume restarts playback only when it is true, and onPrepared pauses a prepared
     * video when both it and isPreviewPlaying are false.
     */
    private var isCanSee = false
    /**
     * Null until getMovieInfo succeeds; readers use safe calls, so reports sent before that carry
     * null url and title.
     */
    private var mMoviesDetail: MoviesDetail? = null
    private var mMovieId: Int = 0
    /**
     * getInt returns 0 for a missing key, so the 3 fallback in initData applies only when the
     * intent carries no extras at all.
     */
    private var mActivityId: Int = 0
    private var mActivityStatus: Int = 0
    /**
     * Set in onPrepared. It stays 0 when nothing was ever prepared, and playEnd then skips its
     * report.
     */
    private var startTime = 0L
    /**
     * Assigned at the top of initView before any of its !! reads; it is replaced each time
     * requestData succeeds again.
     */
    private var mProduct: seckillDetailEntity? = null
    /**
     * Opening-ad countdown created by playVideo. setUIData and onDestroy cancel it, so a reload or
     * an exit cannot fire a stale onFinish that starts playback.
     */
    private var countDownTimer: CountDownTimer? = null
    /**是否正在播放试看*/
    private var isPreviewPlaying = false
    /**是否是试看模式*/
    private var isPreviewModel = false
    private var pageSource: String? = null
    private var pageSourceId: String? = null
    /**
     * The keys match what initData reads back. The status values feed showStatusView, where any
     * value without its own branch, STATUS_HIDE included, hides the whole overlay.
     */
    companion object {
        const val ACTIVITY_ID = "id"
        const val ACTIVITY_STATUS = "activity_status"
        const val MOVIE_ID = "movie_id"
        /**失败*/
        const val STATUS_FAIL_VIEW = 0
        /**支付*/
        const val STATUS_PAY_VIEW = 1
        /**隐藏*/
        const val STATUS_HIDE = 3
        /**预览支付状态*/
        const val STATUS_PAY_PREVIEW_VIEW = 4
        /**预览结束状态*/
        const val STATUS_PREVIEW_FINISH_VIEW = 5
        /**预览播放状态*/
        const val STATUS_PREVIEW_PLAY_VIEW = 6

        /**
         * Starts the page instead of returning an instance; productId is stored under MOVIE_ID and
         * later used as the movie id.
         */
        fun newInstance(context: Context, activityId: Int, productId: Int, activityStatus: Int) {
            val intent = Intent(context, SeckillDetailActivity::class.java)
            intent.putExtras(Bundle().apply {
                putInt(ACTIVITY_ID, activityId)
                putInt(ACTIVITY_STATUS, activityStatus)
                putInt(MOVIE_ID, productId)
            })
            context.startActivity(intent)
        }
    }
    /**
     * Only the first ad entry supplies the starting URL. With CDN lines enabled the URL is
     * resolved through CdnLineFacade, and the raw url_path is kept when resolve returns null.
     * Otherwise the source host is swapped for the target host, but only when both hosts are
     * non-empty. An empty ad list yields a builder whose URL is empty.
     */
    override fun getGSYADVideoOptionBuilder(): GSYVideoOptionBuilder {
        return if (adList != null && adList.size > 0) {
            val videoAd: LongAdDataItem = adList[0]
            val adVideoUrl = if (CdnLineFeature.enabled()) {
                CdnLineFacade.resolve(CdnLineKind.VIDEO, videoAd.url_path) ?: videoAd.url_path
            } else {
                val liveSip = DnsHostManager.sourceHost()
                val liveExt = DnsHostManager.targetHost()
                if (!TextUtils.isEmpty(liveSip) && !TextUtils.isEmpty(liveExt)) {
                    videoAd.url_path?.let {
                        StringHelper.replace(
                            it, liveSip,
                            liveExt
                        )
                    }
                } else videoAd.url_path
            }
            commonBuilder
                .setUrl(adVideoUrl)
                .setMapHeadData(ListUtils.getCommonHeadMap(true))
        } else {
            commonBuilder
                .setUrl("")
        }

    }

    /**
     * Each read builds a new builder, so the URL and headers set by one caller never carry into
     * the next call.
     */
    private val commonBuilder: GSYVideoOptionBuilder
        get() = GSYVideoOptionBuilder()
            .setCacheWithPlay(true)
            .setVideoTitle(" ")
            .setFullHideActionBar(true)
            .setFullHideStatusBar(true)
            .setIsTouchWiget(true)
            // 不自动旋转
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)


    /**
     * The two branches differ only in status bar colour and in whether dark status bar text is
     * used. Exceptions are logged and swallowed, so a bar failure does not stop onCreate from
     * reaching initData.
     */
    override fun initImmersionBar() {
        try {
            //全面屏手机沉侵状态栏透明模式
            val immersionBar: ImmersionBar
            if (AppConfig.isDarkStyle()) {
                immersionBar = ImmersionBar.with(this)
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                immersionBar.statusBarColor(R.color.page_bg)
                val barParams = immersionBar.barParams
                // The mode is read before keyboard handling is enabled and written back
                // afterwards, so enabling keyboard handling keeps the existing mode.
                val keyboardMode = barParams.keyboardMode
                barParams.keyboardEnable = true
                barParams.keyboardMode = keyboardMode
                immersionBar.keyboardEnable(true)
                barParams.fullScreen = false
                immersionBar.statusBarDarkFont(false)
                immersionBar.setOnBarListener {
                    adjustView(
                        it
                    )
                }
            } else {
                immersionBar = ImmersionBar.with(this)
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                immersionBar.statusBarColor(R.color.white)
                val barParams = immersionBar.barParams
                val keyboardMode = barParams.keyboardMode
                barParams.keyboardEnable = true
                barParams.keyboardMode = keyboardMode
                immersionBar.keyboardEnable(true)
                barParams.fullScreen = false
                immersionBar.statusBarDarkFont(true)
                immersionBar.setOnBarListener {
                    adjustView(
                        it
                    )
                }
            }
            immersionBar.init()

        } catch (e: Exception) {
            com.blankj.utilcode.util.LogUtils.e(e.toString())
        }
    }

    /**
     * On notch screens it pads the top of the cstl view by the status bar height so the content
     * clears the cutout. Other screens are left untouched.
     */
    private fun adjustView(barProperties: BarProperties) {
        if (barProperties.isNotchScreen) {
            findViewById<View>(R.id.cstl)
                .setPadding(0,
                    barProperties.statusBarHeight, 0, 0)
        }
    }
    override fun onPlayError(url: String, vararg objects: Any) {
        // When the CDN retry resumes the player, the error is treated as handled and none of the
        // failure UI below is shown.
        if (CdnLinePlaybackRetry.tryResume(findViewById<SmartPickVideo>(R.id.video_player))) return
        super.onPlayError(url, *objects)
        ToastUtil.show(this, this@SeckillDetailActivity.getString(R.string.video_play_error))
        // 0 is STATUS_FAIL_VIEW; the player is hidden as well, so only the failure panel remains.
        showStatusView(0)
        findViewById<SmartPickVideo>(R.id.video_player)?.visibility = View.GONE
        findViewById<TextView>(R.id.fail_tips)?.setText(R.string.video_fail_tips)
        //错误上报
        Analytics.report("key_long_play_error", mMoviesDetail?.url, mMoviesDetail?.title, "")
    }
    /**
     * The two requests run in parallel and each fills its own part of the page, so their results
     * can arrive in either order.
     */
    fun initData() {
        mActivityId = intent.extras?.getInt(ACTIVITY_ID) ?: 0
        mMovieId = intent.extras?.getInt(MOVIE_ID) ?: 0
        mActivityStatus = intent.extras?.getInt(ACTIVITY_STATUS) ?: 3
        requestData()
        getMovieInfo()
    }

    /**
     * On success the sale views are redrawn through initView; errors are left to BaseObserver.
     * buyProduct calls this again after a purchase to refresh is_buy and the stock.
     */
    private fun requestData() {
        ApiManager.getApi().getSeckillDetail(mActivityId)
            .compose(SchedulerTransformer(this)).subscribe(object : BaseObserver<seckillDetailEntity>(this@SeckillDetailActivity, false) {
                override fun onHandleSuccess(t: seckillDetailEntity) {
                    initView(t)
                }

                override fun onHandleError(entity: String?) {
                    super.onHandleError(entity)
                }
            })
    }

    @SuppressLint("ResourceType")
    fun initView(product: seckillDetailEntity) {
        mProduct = product
        findViewById<CountdownView>(R.id.countdownViewUp).start((mProduct!!.countdown * 1000).toLong())
        findViewById<CountdownView>(R.id.countdownViewDown).start((mProduct!!.countdown * 1000).toLong())
        findViewById<TextView>(R.id.tv_movieTitle).text = mProduct?.movie_title
        findViewById<TextView>(R.id.tv_originalPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // With status 2 the sale price goes in the current price slot and the original price in
        // the struck-through slot. Any other status swaps both the tags and the values, so the
        // struck-through slot then shows the sale price in red.
        if (mActivityStatus == 2) {
            findViewById<TextView>(R.id.tv_nowPrice).text = mProduct?.price
            findViewById<TextView>(R.id.tv_originalPrice).text = mProduct?.orgin_price
            apng.decodeInto(
                this,
                URL("https://assets.example/dd/%E4%BB%B7%E6%A0%BC%E6%88%90%E5%93%81.png"),
                findViewById(R.id.iv_apng) as ImageView
            )
        } else {
            findViewById<TextView>(R.id.nowPriceTag).text = "原价"
            findViewById<TextView>(R.id.nowPriceTag)
                .setBackgroundResource(R.drawable.shape_gray_dfe1e8_r50)
            findViewById<TextView>(R.id.nowPriceTag)
                .setTextColor(resources.getColor(R.color.txt_color_2))
            findViewById<TextView>(R.id.originalPriceTag).text = "秒杀价"
            findViewById<TextView>(R.id.originalPriceTag)
                .setBackgroundResource(R.drawable.gradient_primary_r20)
            findViewById<TextView>(R.id.originalPriceTag)
                .setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tv_nowPrice)
                .setTextColor(resources.getColor(R.color.gray1))
            findViewById<TextView>(R.id.tv_originalPrice)
                .setTextColor(resources.getColor(R.color.red))
            apng.decodeInto(
                this,
                URL("https://assets.example/dd/%E4%BB%B7%E6%A0%BC%E6%88%90%E5%93%81.png"),
                findViewById(R.id.iv_apng) as ImageView
            )
            findViewById<TextView>(R.id.tv_nowPrice).text = mProduct?.orgin_price
            findViewById<TextView>(R.id.tv_originalPrice).text = mProduct?.price
        }
        // A bought entry hides the progress bar. Status 3 shows 0%, and any other status shows the
        // sales share.
        if (product.is_buy == 1) {
            findViewById<FrameLayout>(R.id.fl_progressBar).visibility = View.GONE
        } else {
            val n = mActivityStatus
            val percentage: Float
            if (n == 3) {
                percentage = 0.0F
            } else {
                val stock = mProduct!!.show_sales + mProduct!!.inventory_num
                // Sales share of total stock, e.g. 30 sold and 70 left gives 30 / 100 = 0.3, shown
                // as 30 on the bar and "30%" in the label. When both counts are 0 the share is
                // shown as 0.
                percentage = (mProduct!!.show_sales.toFloat() / stock).let { if (it.isNaN()) 0.0F else it }
            }
            // The bar takes whole percents, so a share of 0.3 becomes 30. The "#%" pattern also
            // rounds to whole percents, so 2 sold out of 6 gives 0.333 and the label reads "33%".
            findViewById<ProgressBar>(R.id.progressBar).progress = (100 * percentage).toInt()
            findViewById<TextView>(R.id.tv_percentage).text =
                DecimalFormat("#%").format(percentage.toDouble())
        }
        findViewById<TextView>(R.id.tv_inventoryNum).text =
            Html.fromHtml("剩余: <font color='#333333'>${mProduct!!.inventory_num}</font>")
        // The player's back button both runs the back handling and finishes the page.
        findViewById<SmartPickVideo>(R.id.video_player)?.backButton?.setOnClickListener {
            onBackPressed()
            finish()
        }
        findViewById<Button>(R.id.btn_buyVip).setOnClickListener {
            ARouter.getInstance().build(
                "/pay/buyVip"
            ).navigation()
        }
        // The button text reflects is_buy and the current status: the bought label when is_buy is
        // 1, otherwise the sale price for status 2 and the original price for any other status.
        if (product.is_buy == 1) {
            findViewById<Button>(R.id.btn_seckillBuy).setText(R.string.seckill_activity_bought)
            findViewById<Button>(R.id.btn_seckillBuy)
                .setBackgroundResource(R.drawable.gradient_jhs_bought_btn)
        } else {
            if (mActivityStatus == 2) {
                findViewById<Button>(R.id.btn_seckillBuy).text = "秒杀价" + mProduct!!.price + "抢购"
            } else {
                findViewById<Button>(R.id.btn_seckillBuy)
                    .text = "原价" + mProduct!!.orgin_price + "抢购"
            }
        }
        // The click checks the is_buy of the entry this listener was built with. Each later
        // initView call replaces the listener, so a refresh after buying makes the button inert.
        findViewById<Button>(R.id.btn_seckillBuy).setOnClickListener {
            if (product.is_buy != 1) {
                buyProduct()
            }
        }
    }

    /**
     * Reload requests are ignored here; a retry only happens through tv_retry, which calls
     * getMovieInfo.
     */
    override fun onReload(v: View?) {

    }

    /**
     * Views registered in initEventListener are routed here. The pay buttons follow isBuyMovie as
     * last set by isCanSeeMovie.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_preview_play//开始播放
            -> addPlay()
            R.id.tv_back -> {
                onBackPressed()
                finish()
            }
            R.id.btn_view_detail,
            R.id.rl_top_adv -> {
                // A missing movie or a missing top_adv makes these clicks do nothing.
                if (mMoviesDetail != null && mMoviesDetail?.top_adv != null) {
                    AdNavigator.openAdvertisment(
                        this,
                        mMoviesDetail?.top_adv
                    )
                }
            }
            R.id.tv_retry -> getMovieInfo()
            R.id.tv_right_btn,
            R.id.tv_preview_buy,
            R.id.tv_charge -> {
                if (isBuyMovie){
                    buyProduct()
                }else{
                    ARouter.getInstance().build("/pay/buyVip").navigation()
                }
            }
            // The replay seeks back to 0 before restarting and switches the overlay back to the
            // preview play state.
            R.id.tv_replay_preview//重新观看
            -> {
                findViewById<SmartPickVideo>(R.id.video_player)?.seekTo(0L)
                findViewById<SmartPickVideo>(R.id.video_player).startPlayLogic()
                showStatusView(STATUS_PREVIEW_PLAY_VIEW)
            }
        }
    }

    /**
     * Runs before initData in onCreate, so the handlers are in place before any response arrives.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initEventListener() {

        findViewById<RelativeLayout>(R.id.rl_top_adv)?.setOnClickListener(this)
        findViewById<Button>(R.id.btn_view_detail)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_retry)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_charge)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right_btn)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_preview_play)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_replay_preview)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_preview_buy)?.setOnClickListener(this)
        findViewById<SmartPickVideo>(R.id.video_player).setPlayCompletionCallback(object :
            SmartPickVideo.OnPlayCompletionCallback {
            override fun onCompletion() {
                // When ads exist, each entry of type 2 rebuilds the ad player with its own URL and
                // starts ad playback, after leaving fullscreen first. Without ads, a finished
                // preview shows the preview finish overlay.
                if (adList.isNotEmpty()) {
                    adList.forEach {
                        if (it.type == 2) {
                            if (findViewById<SmartPickVideo>(R.id.video_player).isIfCurrentIsFullscreen) {
                                findViewById<SmartPickVideo>(R.id.video_player).removeFullWindowViewOnly()
                            }
                            getGSYADVideoOptionBuilder().setUrl(it.url_path).build(getGSYADVideoPlayer())
                            startAdPlay()
                        }
                    }
                } else {
                    if (isPreviewPlaying) {
                        showStatusView(STATUS_PREVIEW_FINISH_VIEW)
                    }
                }
            }
        })
    }

    /**
     * Visitors are sent to login and no request is made. A movie_code of 1 opens a dialog that
     * leads to the recharge page, 3 refreshes the page and opens the success dialog, and any other
     * code does nothing.
     */
    private fun buyProduct() {
        if (PlayerApplication.appContext.isVisitor) {
            ARouter.getInstance().build("/app/login").navigation()
        } else {
            ApiManager.getApi().buySeckill(mActivityId)
                .compose(SchedulerTransformer(this))
                .subscribe(object : BaseObserver<MovieBuyResult>(this, false) {
                    override fun onHandleSuccess(t: MovieBuyResult) {
                        when (t.movie_code) {
                            1 -> {
                                val buyVipInterface: () -> Unit = {
                                    ARouter.getInstance().build(
                                        "/pay/rechargeGold"
                                    ).navigation()
                                }
                                val dialog = TipDialog(
                                    this@SeckillDetailActivity,
                                    "购买失败，余额不足"
                                )
                                // The dialog is shown first, then its confirm text and listener
                                // are set; confirming opens the recharge page and closes the
                                // dialog.
                                dialog.show()
                                dialog.setConfirmText("立即充值")
                                dialog.confirmListener = View.OnClickListener {
                                    buyVipInterface()
                                    dialog.dismiss()
                                }

                            }
                            3 -> {
                                // Both requests are sent again so the bought state, the stock and
                                // the playback decision are rebuilt from the server.
                                requestData()
                                getMovieInfo()
                                // Posts the activity id as a string so that other subscribers can
                                // react to this purchase.
                                EventBus.getDefault().post(MovieBuyEvent(mActivityId.toString()))
                                val action: () -> Unit = {
                                    ARouter.getInstance().build(
                                        "/activity/buyRecord"
                                    ).navigation()
                                }
                                val dialog = BuySuccessDialog()
                                dialog.show(this@SeckillDetailActivity.supportFragmentManager,
                                    "ActivityBuySuccessDialog")
                                dialog.confirmListener = ConfirmClickListener(action, dialog)
                            }
                        }
                    }

                    override fun onHandleError(entity: String?) {
                        super.onHandleError(entity)
                    }
                })
        }
    }

    /**
     * Records the start time used by playEnd. It also pauses a prepared video that neither
     * addPlay's reply nor a preview allows to play.
     */
    override fun onPrepared(url: String, vararg objects: Any) {
        super.onPrepared(url, *objects)
        startTime = System.currentTimeMillis()
        if (!isCanSee && !isPreviewPlaying) {
            findViewById<GSYVideoView>(R.id.video_player)?.onVideoPause()
        }
    }

    /**
     * An empty ad list also skips the ad on the main player, so callers can go straight to normal
     * playback when this returns false.
     */
    override fun isNeedAdOnStart(): Boolean {
        if (adList.isEmpty()) {
            findViewById<SmartPickVideo>(R.id.video_player).skipAd()
            return false
        }
        return true
    }


    /**
     * The layout must be set before any findViewById. The listeners are then attached before
     * initData sends the requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seckill_detail)
        window.addFlags(128)
        //生命周期监听
        ActivityStack.getInstance().addActivity(this)

        initImmersionBar()
        initWinView()
        initEventListener()
        initData()
    }

    /**
     * Non-VIP users get the bulletin card bound with the "5" argument, while VIPs have it hidden.
     */
    private fun initWinView() {
        val bulletinView = findViewById<BulletinView>(R.id.bulletin_view)
        val winCardView = findViewById<CardView>(R.id.cv_view_win)
        if (!PlayerApplication.appContext.isAnyVip) {
            MovieUtils.bindBulletin(winCardView, bulletinView, "5")
        } else {
            winCardView?.visibility = View.GONE
        }
    }

    /**
     * Each named status sets the visibility of all three panels, so only one of them is left
     * showing. iv_back is rebound on every call.
     */
    fun showStatusView(status: Int) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        when (status) {
            STATUS_FAIL_VIEW -> {
                findViewById<View>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                findViewById<View>(R.id.layoutOther)?.isClickable = true
            }
            STATUS_PAY_VIEW, STATUS_PAY_PREVIEW_VIEW -> {
                findViewById<View>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<View>(R.id.layoutOther)?.isClickable = true
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                if (status == STATUS_PAY_PREVIEW_VIEW) {
                    findViewById<TextView>(R.id.tv_preview_play).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_preview_play).visibility = View.GONE
                }
                // Blurs the cover into the pay background only when a cover exists; otherwise the
                // image view keeps whatever it last showed.
                if (!TextUtils.isEmpty(mMoviesDetail?.cover)) {
                    // 封面模糊后作为支付页背景
                    com.bumptech.glide.Glide.with(this)
                        .load(ImageModel(mMoviesDetail?.cover))
                        .apply(RequestOptions.bitmapTransform(BlurTransform(1, 3)))
                        .placeholder(R.drawable.default_image_oval)
                        .error(R.drawable.default_image_oval)
                        .into(findViewById<ImageView>(R.id.iv_blur_view))
                }
            }
            STATUS_PREVIEW_FINISH_VIEW -> {
                findViewById<View>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.VISIBLE
            }
            STATUS_PREVIEW_PLAY_VIEW -> {
                findViewById<View>(R.id.layoutOther)?.visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_fail_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_pay_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_preview_finish).visibility = View.GONE
                findViewById<TextView>(R.id.tv_right_btn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_right_btn).text =
                    if (isBuyMovie) "购买视频 观看完整版" else "开通会员 观看完整版"
            }
            else -> {
                findViewById<View>(R.id.layoutOther)?.visibility = View.GONE
            }
        }
    }

    /**
     * Resets isPreviewModel first so a preview flag from an earlier movie does not stick. Type 2
     * or 5 returns true when is_buy is not 0 (a null is_buy also counts) or the user is a super
     * VIP, and otherwise shows the pay overlay, in preview form when preview is 1. Any other type
     * except 3, null included, returns true with the overlay hidden. Type 3 returns true for any
     * VIP, and otherwise shows the membership prompt.
     */
    private fun isCanSeeMovie(): Boolean {
        val tvTips = findViewById<TextView>(R.id.tv_tips)
        val tvCharge = findViewById<TextView>(R.id.tv_charge)
        val tvPreviewBuy = findViewById<TextView>(R.id.tv_preview_buy)
        val tvPreviewTip = findViewById<TextView>(R.id.tv_preview_tip)
        val type = mMoviesDetail?.type
        val isBuy = mMoviesDetail?.is_buy
        var canSee = false
        isPreviewModel = false
        if (type != 3) {
            if (type == 2 || type == 5) {
                isBuyMovie = true
                tvTips.setText(R.string.video_pay_activity_tips)
                val tvTips2 = findViewById<TextView>(R.id.tv_tips2)
                tvTips2.setText(R.string.all_free_2)
                tvTips2.textSize = 16f
                tvPreviewTip.text = "购买视频观看完整版"
                tvCharge.visibility = View.GONE
                tvPreviewBuy.visibility = View.GONE
                if (isBuy != 0 || PlayerApplication.appContext.isSuperVip) {
                    findViewById<View>(R.id.layoutOther)?.visibility = View.GONE
                    showStatusView(STATUS_HIDE)
                    canSee = true
                } else {
                    findViewById<View>(R.id.layoutOther)?.visibility = View.VISIBLE
                    if (mMoviesDetail?.preview == 1) {
                        isPreviewModel = true
                        // The preview always starts at 0, whatever position is stored under the
                        // play_time key.
                        findViewById<SmartPickVideo>(R.id.video_player).setSeekOnStart(0L)
                        showStatusView(STATUS_PAY_PREVIEW_VIEW)
                    } else {
                        showStatusView(STATUS_PAY_VIEW)
                    }
                }
                return canSee
            }
            findViewById<View>(R.id.layoutOther)?.visibility = View.GONE
            return true
        }
        if (PlayerApplication.appContext.isAnyVip) {
            return true
        }
        isBuyMovie = false
        tvTips.setText(R.string.video_vip_tips)
        tvPreviewTip.text = "开通会员观看完整版"
        if (mMoviesDetail?.preview == 1) {
            isPreviewModel = true
            showStatusView(STATUS_PAY_PREVIEW_VIEW)
        } else {
            showStatusView(STATUS_PAY_VIEW)
        }
        tvCharge.setText(R.string.open_now)
        tvPreviewBuy.setText(R.string.open_now)
        return PlayerApplication.appContext.isAnyVip
    }

    /**
     * When viewing is allowed and there is no top ad picture, playback starts at once and addPlay
     * is called. With a picture, a 6 s countdown ticking every 100 ms runs first. When viewing is
     * not allowed, nothing starts, so a preview only begins when tv_preview_play triggers addPlay.
     */
    private fun playVideo() {
        if (isCanSeeMovie()) {
            val topAdv = mMoviesDetail?.top_adv
            findViewById<RelativeLayout>(R.id.rl_top_adv)?.visibility = View.VISIBLE
            if (TextUtils.isEmpty(topAdv?.pic)) {
                findViewById<RelativeLayout>(R.id.rl_top_adv)?.visibility = View.GONE
                findViewById<SmartPickVideo>(R.id.video_player)?.startPlayLogic()
                addPlay()
            } else {
                ImageLoader.load(findViewById<ImageView>(R.id.iv_top_adv), topAdv?.pic, 0, 0, 8)
                // 片头广告倒计时结束后开始播放
                val timer = object : CountDownTimer(6000L, 100L) {
                    override fun onFinish() {
                        addPlay()
                        // A page that is paused when the countdown ends skips the start; onResume
                        // starts the video later if isCanSee allows it.
                        if (!isPause) {
                            findViewById<SmartPickVideo>(R.id.video_player)?.startPlayLogic()
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division truncates the count, so 5950 ms remaining shows "5s".
                        findViewById<TextView>(R.id.tv_timer)?.text = "${millisUntilFinished / 1000}s"
                    }
                }
                countDownTimer = timer
                timer.start()
            }
        } else {
            isCanSee = false
        }
    }

    /**
     * Resets the source position and cancels any running opening-ad countdown before the player is
     * rebuilt and the playback decision is made again.
     */
    private fun setUIData(movieDetail: MoviesDetail) {
        findViewById<SmartPickVideo>(R.id.video_player)?.setSourcePosition(0)
        countDownTimer?.cancel()
        countDownTimer = null
        initVideoBuilderMode()
        playVideo()
        findViewById<SmartPickVideo>(R.id.video_player)?.titleTextView?.let {
            it.textSize = 14f
            it.maxLines = 1
            it.isSingleLine = true
            it.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Left empty, so a full screen click has no page-specific effect here.
     */
    override fun clickForFullScreen() {
    }

    override fun getDetailOrientationRotateAuto(): Boolean {
        return false
    }

    override fun getGSYADVideoPlayer(): GSYADVideoPlayer {
        return findViewById(R.id.adPlayer)
    }

    /**
     * Configures the player directly and returns nothing. Outside preview mode it resumes from the
     * position stored under "play_time" plus the movie id. The player is set up only when at least
     * one URL exists, for example low and mid present gives two entries and isSingle false.
     */
    override fun getGSYVideoOptionBuilder() {
        var seekOnStart = 0L
        if (!isPreviewModel) {
            seekOnStart = Logger2.get(0L, "play_time" + mMoviesDetail?.id) as Long
        }
        val video = findViewById<SmartPickVideo>(R.id.video_player)
        if (video != null) {
            video.loadCoverImage(R.drawable.empty_drawable, mMoviesDetail?.cover)
            video.setRotateViewAuto(false)
            video.setShowFullAnimation(false)
            video.setNeedLockFull(true)
            video.setSeekOnStart(seekOnStart)
            video.setSeekRatio(20f)
            video.setLooping(false)
            val urlList = getUrlList(mMoviesDetail?.definition)
            if (urlList.isNotEmpty()) {
                val isSingle = getUrlList(mMoviesDetail?.definition).size <= 1
                val map = ListUtils.getCommonHeadMap(true)
                video.setUp(urlList, isSingle, map, mMoviesDetail?.title)
            }
        }
    }

    /**
     * Both this and getGSYADVideoPlayer look up their views on each call, so they must not be used
     * before setContentView in onCreate.
     */
    override fun getGSYVideoPlayer(): SmartPickVideo {
        return findViewById(R.id.video_player)
    }

    override fun getJumpAdBtn(): View {
        return findViewById<GSYADVideoPlayer>(R.id.adPlayer).mJumpAd
    }

    /**
     * A server error shows the failure panel and hides the player. A network error is reported and
     * shown unless its message equals the fixed text compared below. A successful reply with a
     * null body is ignored.
     */
    fun getMovieInfo() {
        ApiManager.getApi().getMovieDetail(mMovieId!!.toString())
            .compose(SchedulerTransformer(this)).subscribe(object : BaseObserver<MoviesDetail>(
                this, false
            ) {
                override fun onHandleError(entity: String?) {
                    super.onHandleError(entity)
                    showStatusView(0)
                    findViewById<SmartPickVideo>(R.id.video_player)?.visibility = View.GONE
                }

                override fun onHandleNetError(
                    throwable: Throwable?,
                    msg: String?
                ) {
                    super.onHandleNetError(throwable, msg)
                    if (msg != "该片源已下架") {
                        val errorInfo = (
                            "播放错误，接口报错：${ApiConfig.getBaseUrl()}/api/movie/play,参数id=$mActivityId\n错误信息：【${throwable?.message}】\n msg=$msg"
                        ).trimIndent()
                        Analytics.report("key_long_interface_error", mMoviesDetail?.url, "${mMoviesDetail?.title}$errorInfo", "")
                        Analytics.showError(this@SeckillDetailActivity, errorInfo)
                    }
                }

                override fun onHandleSuccess(movieDetail: MoviesDetail?) {
                    if (movieDetail != null) {
                        mMoviesDetail = movieDetail
                        // 3 is STATUS_HIDE, which clears any overlay left from an earlier state
                        // before setUIData decides again.
                        showStatusView(3)//成功后隐藏底部区域
                        findViewById<SmartPickVideo>(R.id.video_player)?.visibility = View.VISIBLE
                        setUIData(movieDetail)
                        Analytics.report("video_long_detail", movieDetail.url, movieDetail.title, mActivityId.toString())
                    }
                }
            })
    }


    /**
     * Registers one play with the server and uses the reply to gate playback. A missing key gives
     * the string "null", which never equals "0", so an absent count does not block viewing.
     */
    private fun addPlay() {
        ApiManager.getApi().addPlay(mMovieId.toString(), "", "")
            .compose(SchedulerTransformer(this)).subscribe(object : BaseObserver<Map<String, String>>(this, false) {
                override fun onHandleNetError(throwable: Throwable?, msg: String?) {
                    super.onHandleNetError(throwable, msg)
                    val errorInfo = (
                        "播放错误，\n接口报错：${ApiConfig.getBaseUrl()}/api/movie/addPlay,\n参数id=$mActivityId\n错误信息：【${throwable?.message}】\nmsg=+$msg"
                    ).trimIndent()
                    Analytics.report("key_long_interface_error", mMoviesDetail?.url, "${mMoviesDetail?.title}$errorInfo", "")
                    Analytics.showError(this@SeckillDetailActivity, errorInfo)
                }

                override fun onHandleSuccess(t: Map<String, String>?) {
                    val result = t?.get("re_today_view_times").toString() + ""
                    val heart = t?.get("preview").toString() + ""
                    isCanSee = !(result == "0")
                    EventBus.getDefault().post(WatchCountChangesEvent())
                    // Preview mode is blocked when preview is "0", and normal mode is blocked when
                    // the remaining views are "0". For example, a normal play with
                    // re_today_view_times "0" takes this branch.
                    if ((isPreviewModel && heart == "0") || (!isPreviewModel && result == "0")) {
                        // A bought movie is never blocked here; a blocked one gets the failure
                        // panel without a retry button, and its player is released.
                        if (mMoviesDetail != null && mMoviesDetail?.is_buy != 1) {
                            //免费观看次数使用完毕
                            MovieUtils.onViewLimitReached(this@SeckillDetailActivity)
                            showStatusView(0)
                            findViewById<TextView>(R.id.tv_retry)?.visibility = View.GONE
                            findViewById<TextView>(R.id.fail_tips)?.text =this@SeckillDetailActivity.getString(R.string.today_view_time_unavailable)
                            findViewById<GSYVideoView>(R.id.video_player)?.release()
                        }
                    } else {
                        // Only a preview reply of "1" in preview mode marks a preview as playing
                        // and shows the button for the full version.
                        isPreviewPlaying = if (isPreviewModel && heart == "1") {
                            showStatusView(STATUS_PREVIEW_PLAY_VIEW)
                            true
                        } else {
                            showStatusView(STATUS_HIDE)
                            false
                        }
                        findViewById<RelativeLayout>(R.id.rl_top_adv)?.visibility = View.GONE
                        // Without ads, only a preview is started here, since normal playback was
                        // already started by playVideo before addPlay ran.
                        if (isNeedAdOnStart()) {
                            startAdPlay()
                        } else {
                            if (isPreviewPlaying) {
                                findViewById<SmartPickVideo>(R.id.video_player)?.startPlayLogic()
                            }
                        }

                    }
                }
            })
    }


    /**
     * Restarts playback when the page comes back, but only when the last addPlay reply allowed
     * viewing and nothing is playing.
     */
    override fun onResume() {
        super.onResume()
        if (!isPlay && isCanSee) {
            findViewById<SmartPickVideo>(R.id.video_player)?.startPlayLogic()
        }
    }

    override fun onDestroy() {
        // Runs first so the watch-time report uses the startTime recorded in onPrepared.
        playEnd()//播放结束统计

        // Previews do not write a position, so watching one never moves the resume point of the
        // full movie.
        if (!isPreviewModel) {
            // The analytics event is sent only when the player has a title; its value is the video
            // duration.
            if (!TextUtils.isEmpty(getGSYVideoPlayer().titleTextView.text.toString())) {
                val time =
                    CommonUtil.stringForTime(getGSYVideoPlayer().currentPositionWhenPlaying)
                val map = HashMap<String, String>()
                map["name"] = getGSYVideoPlayer().titleTextView.text.toString() + "(播放时长：" + time + ")"
                MobclickAgent.onEventValue(
                    PlayerApplication.appContext,
                    "1",
                    map,
                    getGSYVideoPlayer().duration.toInt()
                )
            }
            Logger2.put(getGSYVideoPlayer().currentPositionWhenPlaying, "play_time" + mMoviesDetail?.id)
        }
        // Released after the position is saved, which a released player reads as 0.
        findViewById<SmartPickVideo>(R.id.video_player)
        SmartPickVideo.releaseAll()
        countDownTimer?.cancel()
        countDownTimer = null

        orientationUtils?.releaseListener()
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * Sends the start and end as whole seconds, so a start of 12345 ms becomes "12". The request
     * runs on an IO thread, is bound to the page lifecycle and ignores its result. The analytics
     * report that follows uses the elapsed time in milliseconds.
     */
    fun playEnd() {
        if (startTime == 0L) {
            return
        }
        var currentTime: Long = System.currentTimeMillis()
        ApiManager.getApi()
            .reportPlayTime(mMovieId.toString(), "" + startTime / 1000, "" + currentTime / 1000)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .subscribe(object : BaseObserver<Any>(this, false) {
                override fun onHandleError(entity: String?) {
                }

                override fun onHandleSuccess(t: Any?) {
                }
            })
        Analytics.report("video_long_detail_time", mMoviesDetail?.url,mMoviesDetail?.title, mMoviesDetail?.id.toString() +
                "+时长毫秒=+" + (System.currentTimeMillis() - startTime))

    }

    /**
     * 按清晰度生成播放地址列表
     */
    private fun getUrlList(definition: Definition?): List<Quality> {
        val urlMap = java.util.ArrayList<Quality>()
        if (definition != null) {
            val urlLow = UserManager.resolveUrl(definition.low)
            val urlMid = UserManager.resolveUrl(definition.mid)
            val urlUp = UserManager.resolveUrl(definition.up)
            if (!TextUtils.isEmpty(urlLow)) urlMap.add(
                Quality(
                    urlLow, "标清", false
                )
            )
            if (!TextUtils.isEmpty(urlMid)) urlMap.add(
                Quality(
                    urlMid, "高清", true
                )
            )
            if (!TextUtils.isEmpty(urlUp)) urlMap.add(
                Quality(
                    urlUp, "超清", true
                )
            )
        } else {
            // Without a definition, exactly one entry is built from the movie URL, rewritten the
            // same way as the ad URL, and it is added even when the URL is null.
            var url = mMoviesDetail?.url
            if (CdnLineFeature.enabled()) {
                CdnLineFacade.resolve(CdnLineKind.VIDEO, url)?.let { url = it }
            } else {
                val liveSip = DnsHostManager.sourceHost()
                val liveExt = DnsHostManager.targetHost()
                if (!TextUtils.isEmpty(liveSip) && !TextUtils.isEmpty(liveExt)) {
                    url = url?.let { StringHelper.replace(it, liveSip, liveExt) }
                }
            }
            urlMap.add(Quality(url, "高清", true))
        }
        return urlMap
    }
}
