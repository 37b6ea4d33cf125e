/*
 * Shows each Movies item as a row with an inline CoverVideoPlayer, title, like count, favourite,
 * download and corner-mark controls, and decides on tap whether that item may play. playVideo
 * first checks access: an unbought type 2 item without super VIP, or a type 3 item without any
 * VIP, gets a blurred-cover pay prompt instead of playback. Otherwise it either toggles the player
 * already holding this movie or asks the server for today's watch allowance through
 * ViewTimesCallback, which starts playback with a PlayerEventListener attached. That listener
 * writes the public playback fields below, and the companion helpers read them for fullscreen, buy
 * and like clicks.
 */
package com.ralrenia.cache.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.like.LikeButton
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.BaseEntity
import com.ralrenia.cache.bean.ImageModel
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.WatchCountChangesEvent
import com.ralrenia.cache.cdnline.CdnLineFacade
import com.ralrenia.cache.cdnline.CdnLineFeature
import com.ralrenia.cache.cdnline.CdnLineKind
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.ralrenia.cache.ui.widget.CoverVideoPlayer
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R
import io.reactivex.Observable
import unnamed.ApiClient
import unnamed.AiSourceConfig
import unnamed.BlurTransform
import unnamed.BuyClickListener
import unnamed.CloseClickListener
import unnamed.ActionClickListener2
import unnamed.CoverClickListener
import unnamed.DnsHostManager
import org.greenrobot.eventbus.EventBus
import unnamed.FullscreenClickListener
import com.bumptech.glide.request.RequestOptions
import unnamed.DefaultRequestListener
import unnamed.ImageLoader
import unnamed.LikeStateListener
import unnamed.ListUtils
import unnamed.OnLikeListener
import unnamed.MovieUtils
import unnamed.ResponseCallback
import unnamed.Router
import unnamed.RequestHelper
import unnamed.StartClickListener
import unnamed.StringBuilderUtil
import unnamed.StringUtils
import unnamed.ToastUtil

class LikeMovieAdapter : BaseQuickAdapter<Movies, BaseViewHolder>(R.layout.item_discover) {
    /**
     * Set from the prepared callback's second argument in PlayerEventListener.onPrepared and
     * cleared to null in onAutoComplete.
     */
    var fullscreenPlayer: StandardGSYVideoPlayer? = null
    /**
     * The row player that last reached onPrepared; null again after auto completion.
     */
    var activePlayer: StandardGSYVideoPlayer? = null
    /**
     * Created by initOrientation on each onPrepared, released and nulled on completion;
     * startFullscreen and onQuitFullscreen skip it while null.
     */
    var orientationUtils: OrientationUtils? = null
    /**
     * True from onPrepared until onAutoComplete; nothing in this adapter clears it on pause or
     * error.
     */
    var playing: Boolean = false
    /**
     * onLikeClick does nothing at all while this is null, not even the visitor login redirect.
     */
    var likeListener: OnLikeListener? = null
    override fun convert(helper: BaseViewHolder, item: Movies) {
        val player = helper.getView<CoverVideoPlayer>(R.id.videoPlayer)
        player.getBackButton().setVisibility(View.GONE)
        // The play tag plus the holder's current layout position identify this row's player to the
        // GSY video manager.
        player.setPlayTag("LikeMovieAdapter")
        player.setSeekRatio(20f)
        player.setPlayPosition(helper.getLayoutPosition())
        // The source is set only when the player is not already playing, so rebinding a row that
        // is mid-playback keeps its current stream instead of resetting it.
        if (!player.getCurrentPlayer().isInPlayingState()) {
            // 按 CDN 线路或域名替换规则得到实际播放地址
            val url: String? = item.getUrl()
            val video_url: String?
            if (CdnLineFeature.enabled()) {
                // When the CDN resolver returns null, the unmodified item URL is used.
                video_url = CdnLineFacade.resolve(CdnLineKind.VIDEO, url) ?: url
            } else {
                val oldHost: String? = DnsHostManager.sourceHost()
                val newHost: String? = DnsHostManager.targetHost()
                // Host substitution is skipped if either host is empty; a null item URL stays null
                // in both branches.
                video_url = if (TextUtils.isEmpty(oldHost) || TextUtils.isEmpty(newHost)) {
                    url
                } else {
                    url?.let { StringUtils.replace(it, oldHost, newHost) }
                }
            }
            // Lazy setup with the cache flag set, no cache path, headers from
            // ListUtils.buildHeaders(true) and an empty title.
            player.setUpLazy(video_url, true, null, ListUtils.buildHeaders(true), "")
        }
        player.setAutoFullWithSize(true)
        player.setReleaseWhenLossAudio(false)
        player.setShowFullAnimation(false)
        val like = helper.getView<LikeButton>(R.id.iv_zan)
        val favor = helper.getView<ImageView>(R.id.iv_favor)
        val cache = helper.getView<ImageView>(R.id.iv_cache)
        val tvdown = helper.getView<TextView>(R.id.tv_down)
        val others = helper.getView<View>(R.id.otherView)
        // Every bind hides the overlay container so a recycled row never shows another item's pay
        // or fail overlay; playVideo reveals it again when needed.
        others.setVisibility(View.GONE)
        val movies_id: String = item.getId()
        AiSourceConfig.bindDownloadState(movies_id, item.getAllow_download(), cache, tvdown)
        player.getCoverImage().setOnClickListener(CoverClickListener(this, item, player, helper))
        player.getStartButton()
            .setOnClickListener(StartClickListener(this, item, player, helper, 0))
        helper.setText(R.id.tv_title, item.getTitle())
        helper.setText(R.id.tv_like_num, ListUtils.formatCount(item.getUp_num()))
        player.setRotateViewAuto(false)
        player.setLockLand(false)
        player.getFullscreenButton()
            .setOnClickListener(FullscreenClickListener(this, 1, player))
        // The pay view is always hidden at bind time; only playVideo shows it.
        helper.setGone(R.id.rl_pay_view, false)
        // Favourite is selected only when is_folder is 1, and only that branch attaches
        // ActionClickListener2.
        if (item.getIs_folder() == 1) {
            favor.setSelected(true)
            favor.setOnClickListener(ActionClickListener2(0))
        } else {
            favor.setSelected(false)
        }
        like.setLiked(item.getIs_like() == 1)
        // The whole ll_like area routes through onLikeClick, so the visitor and already-liked
        // checks apply before likeListener is called.
        helper.getView<View>(R.id.ll_like)
            .setOnClickListener { onLikeClick(like, item, helper) }
        like.setOnLikeListener(LikeStateListener(this, helper))
        MovieUtils.bindCornerMark(
            helper,
            this.mContext,
            item.getPrice(),
            item.getType(),
            item.getIs_buy()
        )
        ImageLoader.loadImage(
            player.getCoverImage(),
            item.getCover(),
            DefaultRequestListener()
        )
        // These ids are reported through BaseQuickAdapter's item-child click listener, which the
        // host sets.
        helper.addOnClickListener(R.id.iv_favor)
        helper.addOnClickListener(R.id.iv_cache)
        helper.addOnClickListener(R.id.tv_down)
        helper.addOnClickListener(R.id.ll_collect)
        helper.addOnClickListener(R.id.cl_content)
    }

    /**
     * Only the first payload is inspected: "down" re-runs the download-state binding, "like"
     * refreshes just the count text, and any other value leaves the row as super bound it.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Movies, payloads: MutableList<Any?>) {
        super.convertPayloads(helper, item, payloads)
        if (payloads.get(0).toString() == "down") {
            val cache: ImageView = helper.getView<ImageView>(R.id.iv_cache)
            val tvdown: TextView = helper.getView<TextView>(R.id.tv_down)
            val movies_id: String = item.getId()
            AiSourceConfig.bindDownloadState(movies_id, item.getAllow_download(), cache, tvdown)
        } else if (payloads.get(0).toString() == "like") {
            helper.setText(R.id.tv_like_num, ListUtils.formatCount(item.getUp_num()))
        }
    }

    /**
     * Gates playback by item type and VIP status, then plays; playState is passed unchanged as the
     * first argument of the watchVideo request.
     */
    fun playVideo(
        playState: String?,
        player: CoverVideoPlayer,
        item: Movies,
        helper: BaseViewHolder
    ) {
        val type: Int = item.getType()
        val others: View = helper.getView<View>(R.id.otherView)
        val back: View = others.findViewById<View>(R.id.iv_back)
        val payView: View = others.findViewById<View>(R.id.rl_pay_view)
        val failView: View = others.findViewById<View>(R.id.rl_fail_view)
        val blurView: ImageView = others.findViewById<ImageView>(R.id.iv_blur_view)
        val tips: TextView = others.findViewById<TextView>(R.id.tv_tips)
        val payTips: TextView = others.findViewById<TextView>(R.id.tv_charge)
        val playView: View = others.findViewById<View>(R.id.cl_play_view)

        // Overlay parts are reset before the type check so a previous decision on this row does
        // not leak into this one.
        back.setVisibility(View.GONE)
        others.setVisibility(View.GONE)
        failView.setVisibility(View.GONE)
        playView.setVisibility(View.GONE)

        when (type) {
            2 -> {
                // For example, an item with is_buy 0 viewed by a user without super VIP gets the
                // pay overlay, while is_buy 1 or super VIP falls through to playback.
                if (item.getIs_buy() != 1 && !PlayerApplication.appContext.isSuperVip()) {
                    others.setVisibility(View.VISIBLE)
                    failView.setVisibility(View.GONE)
                    payView.setVisibility(View.VISIBLE)

                    tips.setText(R.string.video_pay_tips)
                    // With price "6" the label reads "¥6 " followed by the buy_now string; a null
                    // price leaves just "¥ " before it.
                    payTips.text = "¥" + (item.getPrice() ?: "") + " " + this.mContext.getString(
                        R.string.buy_now
                    )
                    // The blurred backdrop is loaded only when a cover URL exists.
                    if (!TextUtils.isEmpty(item.getCover()) && this.mContext != null) {
                        val model: ImageModel = ImageModel(item.getCover())
                        Glide.with(this.mContext).load(model)
                            .apply(RequestOptions.bitmapTransform(BlurTransform(1, 3)))
                            .into(blurView)
                    }
                    payTips.setOnClickListener(BuyClickListener(this, 0, item))
                    // Returning here means no watch request is sent and the player is never
                    // started.
                    return
                }
            }

            3 -> {
                // Type 3 needs any VIP level; bought status is not checked.
                if (!PlayerApplication.appContext.isAnyVip()) {
                    others.setVisibility(View.VISIBLE)
                    payView.setVisibility(View.VISIBLE)
                    failView.setVisibility(View.GONE)
                    tips.setText(R.string.video_vip_tips)
                    payTips.setText(R.string.open_now)
                    if (!TextUtils.isEmpty(item.getCover()) && this.mContext != null) {
                        val model: ImageModel = ImageModel(item.getCover())
                        Glide.with(this.mContext).load(model)
                            .apply(RequestOptions.bitmapTransform(BlurTransform(1, 3)))
                            .into(blurView)
                    }
                    payTips.setOnClickListener(CloseClickListener(2, item))
                    return
                }
            }
        }
        // Reached only when playback is allowed, so every overlay must be hidden before the player
        // shows.
        if (type != 2) {
            others.setVisibility(View.GONE)
            payView.setVisibility(View.GONE)
            failView.setVisibility(View.GONE)
        }
        helper.setGone(R.id.iv_start, false)
        player.setVisibility(View.VISIBLE)
        // A tag equal to the item id is set by PlayerEventListener.onPrepared, meaning this player
        // has already loaded this movie, so the tap toggles it without another watch request.
        if (player.getTag() != null && player.getTag()
                .toString() == item.getId()
        ) {
            when (player.getCurrentState()) {
                // Paused resumes, playing pauses, and any other state restarts the play logic.
                GSYVideoView.CURRENT_STATE_PAUSE -> player.onVideoResume(false)
                GSYVideoView.CURRENT_STATE_PLAYING -> player.onVideoPause()
                else -> player.startPlayLogic()
            }
        } else {
            // Any other case asks the server for the viewing allowance, sending playState and two
            // empty strings.
            val request: Observable<BaseEntity<MutableMap<String?, String?>?>?> =
                ApiClient.getService().watchVideo(playState, "", "")
            // The host context must be an RxAppCompatActivity; the request is bound to its
            // lifecycle and answered by ViewTimesCallback.
            RequestHelper.bindToLifecycle(this.mContext as RxAppCompatActivity, request).subscribe(
                ViewTimesCallback(player, others, failView, this, item, this.mContext)
            )
        }
    }

    /**
     * Builds a new OrientationUtils each call and leaves it disabled; onPrepared calls this and
     * then enables it, with isLand mapped to 1 for fullscreen and 0 otherwise.
     */
    fun initOrientation(gsyVideoPlayer: CoverVideoPlayer, isLand: Boolean) {
        this.orientationUtils = OrientationUtils(this.mContext as Activity, gsyVideoPlayer)
        this.orientationUtils?.setEnable(false)
        if (orientationUtils != null) {
            this.orientationUtils?.setIsLand(if (isLand) 1 else 0)
        }
    }

    /**
     * Handles the watchVideo response: it decides from re_today_view_times whether playback may
     * start. The context must be an Activity.
     */
    class ViewTimesCallback internal constructor(
        private val player: CoverVideoPlayer,
        private val otherView: View,
        private val failView: View,
        private val adapter: LikeMovieAdapter,
        private val movies: Movies,
        context: Context?
    ) :
        ResponseCallback<MutableMap<String?, String?>?>(context as Activity, false) {
        public override fun onHandleSuccess(data: MutableMap<String?, String?>?) {
            val countStr: String? = StringBuilderUtil.build(
                StringBuilder(),
                data?.get("re_today_view_times"),
                ""
            )
            // The watch-count event is posted on every success, whether or not playback is
            // allowed.
            EventBus.getDefault().post(WatchCountChangesEvent())
            // Only the exact string "0" blocks: for example "3" starts playback, then attaches the
            // listener that records player state on the adapter.
            if ("0" != countStr) {
                player.startPlayLogic()
                player.setVideoAllCallBack(
                    PlayerEventListener(player, movies, adapter, otherView, failView)
                )
            } else {
                // With no views left, the player is released and the fail overlay shows the
                // today_view_time_unavailable message.
                player.release()
                otherView.setVisibility(View.VISIBLE)
                failView.setVisibility(View.VISIBLE)
                failView.findViewById<TextView>(R.id.fail_tips)
                    .setText(getHostContext(adapter).getString(R.string.today_view_time_unavailable))
            }
        }
    }

    companion object {
        // 获取 Adapter 的 context，供播放回调使用
        @JvmStatic
        fun getHostContext(adapter: LikeMovieAdapter): Context = adapter.mContext

        // 触发 CoverVideoPlayer 的全屏
        @JvmStatic
        fun LikeMovieAdapter.startFullscreen(player: CoverVideoPlayer) {
            // Orientation is resolved first when it exists; before any onPrepared it is null and
            // only the window fullscreen runs.
            orientationUtils?.resolveByClick()
            // Switches to window fullscreen with the action bar flag false and the status bar flag
            // true.
            player.startWindowFullscreen(mContext, false, true)
        }

        // 处理购买按钮：游客去登录，否则提示并打开详情页
        @JvmStatic
        fun LikeMovieAdapter.openDetailOrLogin(item: Movies) {
            val isVisitor = PlayerApplication.appContext.isVisitor()
            if (isVisitor) {
                Router.navigate("/app/login")
            } else {
                ToastUtils.showShort("请到详情页中购买观看")
                MoviesDetailActivity.startViewMovie(mContext, item.getId())
            }
        }

        // 处理点赞按钮的逻辑
        @JvmStatic
        fun LikeMovieAdapter.onLikeClick(
            likeButton: LikeButton,
            item: Movies,
            helper: BaseViewHolder
        ) {
            // A visitor is sent to login and the button is forced back to unliked; a logged-in
            // user who already liked gets a toast; otherwise likeListener receives the button and
            // layout position.
            if (likeListener != null) {
                val isVisitor = PlayerApplication.appContext.isVisitor()
                if (isVisitor) {
                    Router.navigate("/app/login")
                    likeButton.setLiked(false)
                } else {
                    if (item.getIs_like() != 1) {
                        likeListener?.onLikeClick(likeButton, helper.getLayoutPosition())
                    } else {
                        ToastUtil.show(
                            mContext,
                            mContext.getString(R.string.already_liked)
                        )
                    }
                }
            }
        }

    }
}
