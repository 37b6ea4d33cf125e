/*
 * Drives a vertically paged short-video feed. onViewCreated attaches a ViewPagerLayoutManager and
 * a ShortVideoAdapter to the RecyclerView, registers with the EventBus, and then fills the list in
 * one of two ways: it loads page pageNum from the server through loadVideos, or it shows a
 * VideoLocalBean list passed in the arguments under "data". Each server call runs through
 * ApiManager on the io scheduler, returns on the main thread and is bound to the fragment
 * lifecycle; the observers then change beans in adapter.data and refresh single rows with
 * notifyItemChanged payloads. startPlayAt starts the current player and gates it on unlock and VIP
 * status, and checkVideoPlayable's PlayCheckCallback may then stop it and show a login or VIP
 * dialog. Like, follow and comment changes are kept in step with other screens by posting and
 * receiving EventBus events.
 */
package com.ralrenia.cache.ui.page.shortVideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.like.LikeButton
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.activity.SingleFragmentActivity
import com.ralrenia.cache.adapter.ShortVideoAdapter
import com.ralrenia.cache.base.BaseApplication
import com.ralrenia.cache.bean.BaseEntity
import com.ralrenia.cache.bean.ShortVideoBean
import com.ralrenia.cache.bean.ShortVideoHomeEvent
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent
import com.ralrenia.cache.bean.VideoLocalBean
import com.ralrenia.cache.bean.VideoPauseEvent
import com.ralrenia.cache.dc.ActionStatus
import com.ralrenia.cache.dc.FansEvent
import com.ralrenia.cache.dc.LikeVideo
import com.ralrenia.cache.dc.PersonFollowEvent
import com.ralrenia.cache.dc.SendCommentEvent
import com.ralrenia.cache.dc.ShortVideoIsPlay
import com.ralrenia.cache.dc.UpLoadLimit
import com.ralrenia.cache.dc.VideoInfo
import com.ralrenia.cache.dc.VideoShortAd
import com.ralrenia.cache.dialog.VipPayTipsDialog
import com.ralrenia.cache.ui.fragment.ImmersionFragment
import com.ralrenia.cache.ui.page.main.MainActivity
import com.ralrenia.cache.ui.widget.CustomGSYVideoPlayer
import com.ralrenia.cache.ui.widget.MarqueeView
import com.ralrenia.cache.ui.widget.ViewPagerLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.player.PlayerFactory

import f4bzgksh10.onci.q6l5agx.R

import me.bakumon.library.view.BulletinView

import org.greenrobot.eventbus.ThreadMode

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

import unnamed.Analytics
import unnamed.AiSourceConfig
import unnamed.ApiManager
import unnamed.AppCache
import unnamed.AuthHolder
import unnamed.CacheVideosTask
import unnamed.ClickDispatcher
import unnamed.CommentDialogFragment
import unnamed.ConfirmDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import unnamed.FollowObserver
import unnamed.IndexedClickListener3
import unnamed.ListUtils
import unnamed.ShortVideoListener
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MarqueeController
import unnamed.MovieUtils
import unnamed.NavClickListener
import unnamed.PageChangeListener
import unnamed.ShortVideoPlayListener
import unnamed.PrefsStore
import unnamed.RefreshListener
import unnamed.RetryClickListener
import unnamed.ResponseObserver
import unnamed.Router
import io.reactivex.schedulers.Schedulers
import com.shuyu.gsyvideoplayer.GSYVideoManager
import unnamed.StringUtils
import unnamed.UpLoadLimitObserver
import unnamed.VideoAdObserver
import com.ralrenia.cache.ui.page.shortVideo.VipBuyConfirmListener

/**
 * Serves as the item-child click handler and the ShortVideoListener for its own adapter; its
 * public fields hold the paging, comment and like state that the callbacks below share.
 */
class ShortVideoFragment : ImmersionFragment(), BaseQuickAdapter.OnItemChildClickListener,
    ShortVideoListener {
    /**
     * 1 marks the pending request as a like and 0 as an unlike; onLike and onUnlike write it just
     * before they call likeVideo.
     */
    var likeMode: Int = 0
    var layoutManager: ViewPagerLayoutManager? = null

    /**
     * Created in onViewCreated; every use in this class first checks it for null or goes through a
     * safe call.
     */
    @JvmField
    var adapter: ShortVideoAdapter? = null
    /**
     * Reused while the same row's comments are opened again; it is cleared when a different row is
     * tapped or when page 1 reloads.
     */
    var commentDialog: CommentDialogFragment? = null
    /**
     * Adapter index of the row whose comment dialog was opened last; onSendCommentEvent raises
     * that row's comment count.
     */
    var commentPosition: Int = 0
    /**
     * Row that updateFollowStatus refreshes with payload 0.
     */
    var currentPosition: Int = 0
    /**
     * Set to true when a handed-over list is shown; only the callbacks of loadVideos reset it to
     * false.
     */
    var isLoading: Boolean = false
    /**
     * A nullable Boolean that is compared with == true, so null counts as not visible; onVisible,
     * onInvisible and onPause update it.
     */
    var isPageVisible: Boolean? = true
    /**
     * One-based page index sent to getVideoList with a page size of 20; page 1 replaces the list
     * and later pages are appended.
     */
    var pageNum: Int = 1

    /**
     * Sends the like or unlike request for bean. On the reply it updates the like flag and count,
     * refreshes row position with payload 1 and, when hosted in SingleFragmentActivity, broadcasts
     * the new state so that a MainActivity instance can mirror it in onHomeLikeEvent.
     */
    fun likeVideo(bean: ShortVideoBean, likeButton: LikeButton, position: Int) {
        val mode = likeMode
        ApiManager.instance().likeVideo(bean.video_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle<BaseEntity<LikeVideo>>())
            .subscribe(object : ResponseObserver<LikeVideo?>(getActivity(), false) {
                override fun onError(msg: String?) {
                    super.onError(msg)
                    // onLike and onUnlike pass adapter.getItem(position) as bean, so this normally
                    // writes the same count back unchanged, unless the list was replaced while the
                    // request was pending.
                    if (bean.clickNum != null) {
                        // On failure the count is reset from the item at position; with no
                        // adapter or item it falls back to MODE_NONE (0).
                        bean.clickNum!!.like = if (adapter != null && adapter!!.getItem(
                                position
                            ) != null && adapter!!.getItem(
                                position
                            )!!.clickNum != null
                        ) adapter!!.getItem(position)!!.clickNum!!.like else MODE_NONE
                    }
                    // Reverts the button to the state before the tap: a failed like (mode 1)
                    // shows unliked, a failed unlike shows liked.
                    likeButton.setLiked(mode != 1)
                }

                override fun onSuccess(likeVideo: LikeVideo?) {
                    // likeMode is a single field shared by all rows, set by onLike or onUnlike
                    // just before the request; it is copied into mode when the request starts,
                    // so a second tap before this reply arrives does not change the branch.
                    if (mode == 1) {
                        bean.set_like(1)
                        if (bean.clickNum != null) {
                            (bean.clickNum!!.like + 1).toString() + ""
                            // A negative count is left as it is; for example, 7 likes becomes 8.
                            if (bean.clickNum!!.like >= 0) {
                                bean.clickNum!!.like += 1
                            }
                        }
                    } else {
                        bean.set_like(0)
                        // Only a positive count is decremented, so 0 stays 0 instead of going to
                        // -1.
                        if (bean.clickNum != null && bean.clickNum!!.like > 0) {
                            bean.clickNum!!.like -= 1
                        }
                    }
                    // Payload 1 is the like refresh, also used by onHomeLikeEvent;
                    // updateFollowStatus uses 0 and onSendCommentEvent uses 2.
                    adapter?.notifyItemChanged(position, 1)
                    if (getActivity() is SingleFragmentActivity && bean.clickNum != null) {
                        // Both counts are read from clickNum, which is checked above, so a bean
                        // without clickNum is not broadcast.
                        EventBus.getDefault()
                            .post(
                                ShortVideoHomeEvent(
                                    bean.video_id,
                                    bean.clickNum?.like!!,
                                    bean.clickNum?.comment!!,
                                    bean.is_like()
                                )
                            )
                    }
                }
            })
    }


    /**
     * Unregisters here and again in onDestroy; onViewCreated registers again each time the view is
     * recreated.
     */
    public override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops the marquee while the fragment is hidden. On show, updateMarquee checks VIP status
     * again, which may stop the marquee instead of starting it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            MarqueeController.stop()
        } else {
            updateMarquee()
        }
    }

    /**
     * Handles taps on a row's follow, avatar and comment controls. Rapid repeat taps are dropped
     * first, and visitors are sent to login before any action runs.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // bean is looked up before the guards and may be null; each branch handles that through a
        // safe call or an explicit check.
        val bean = if (this.adapter != null) this.adapter!!.getItem(position) as ShortVideoBean? else null
        if (ListUtils.isFastClick()) {
            return
        }
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login")
            return
        }
        when (view.getId()) {
            // Follow is sent only when ListUtils.isLoggedIn() holds as well, on top of the visitor
            // check above; FollowObserver receives this fragment and the bean.
            R.id.ivAdd -> if (ListUtils.isLoggedIn()) {
                ApiManager.instance().followUser(bean?.user_id ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle<BaseEntity<ActionStatus>>())
                    .subscribe(
                        FollowObserver(
                            this,
                            bean,
                            getActivity()
                        )
                    )
            }

            R.id.iv_avatar -> if (bean != null) {
                Router.navigate("/short/shortBloggerHome", "userId", bean.user_id)
            }

            R.id.ll_comment -> {
                // A different video needs a fresh comment dialog
                if (commentPosition != position) {
                    commentDialog = null
                }
                // The dialog gets the comment count as text, or "0" when the bean or its clickNum
                // is missing.
                if (commentDialog == null) {
                    commentDialog = CommentDialogFragment(
                        if (bean != null) bean.video_id else null,
                        if (bean != null) bean.video_name else null,
                        if (bean != null && bean.clickNum != null) bean.clickNum!!.comment.toString() + "" else "0"
                    )
                }
                // The isAdded check keeps the same dialog instance from being shown twice.
                if (!commentDialog!!.isAdded) {
                    commentDialog!!.show(getChildFragmentManager(), "inputDialog")
                }
                // Recorded so that a later SendCommentEvent increments this row.
                commentPosition = position
                Analytics.track(
                    "video_short_comment",
                    if (bean != null) bean.video_path else null,
                    if (bean != null) bean.video_name else null,
                    if (bean != null) bean.video_id else null
                )
            }
        }
    }

    /**
     * Builds the list, sets the global player engine, registers for events and wires the tab,
     * refresh and close controls; only after that does it fill the list from the network or from
     * the arguments.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = ViewPagerLayoutManager(mActivity)
        adapter = ShortVideoAdapter()
        requireView().findViewById<RecyclerView?>(R.id.recyclerView)?.setLayoutManager(layoutManager)
        if (adapter != null) {
            adapter!!.bindToRecyclerView(requireView().findViewById<RecyclerView?>(R.id.recyclerView))
            adapter!!.setOnItemChildClickListener(this)
            adapter!!.listener = this
        }
        // PlayerFactory holds the engine statically, so Exo2PlayerManager applies to every player
        // created afterwards, not only to this fragment's players.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // Registration is paired with unregister in onDestroyView, so handlers only run while
        // the view exists; most of them call requireView().
        EventBus.getDefault().register(this)
        requireView().findViewById<TextView>(R.id.tvBtnHotVideo).setOnClickListener(NavClickListener(12))
        requireView().findViewById<TextView>(R.id.tvBtnCollect).setOnClickListener(ClickDispatcher(4,this))
        if (layoutManager != null) {
            layoutManager!!.onViewPagerListener = PageChangeListener(this)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh)!!.setOnRefreshListener(
            RefreshListener(this,2))
        requireView().findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(
            IndexedClickListener3(10,this)
        )
        // When present, the "data" argument is a VideoLocalBean whose videoList and position
        // select the list to show and the row to open on.
        val videoBean = if (getArguments() != null) getArguments()!!.getParcelable<VideoLocalBean?>("data") else null
        if (videoBean == null) {
            // The progress bar stays visible until the reply from loadVideos hides it, on success
            // or on error.
            requireView().findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.VISIBLE)
            loadVideos()
            updateBulletin()
        } else {
            // Plays a list handed over by the caller instead of the feed
            requireView().findViewById<TextView>(R.id.tvBtnCollect).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvBtnHotVideo).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
            val mRefresh = requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh)
            if (mRefresh != null) {
                // Pull-to-refresh is turned off because in this mode there is no feed page to
                // reload.
                mRefresh.setEnableRefresh(false)
            }
            val itemList = videoBean.videoList
            adapter?.setNewData(itemList)
            isLoading = true
            // Scrolls to the row that the caller chose through videoBean.position.
            requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(videoBean.position)
        }
    }

    /**
     * Runs on the main thread when local user data changes. It refreshes the upload limit, the ads
     * and the bulletin; loadAds and updateBulletin branch on isAnyVip(), so their output can
     * change with the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(authUserBean: UpdateUserLocalDataEvent?) {
        ApiManager.instance().getUploadLimit().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle<BaseEntity<UpLoadLimit>>())
            .subscribe(UpLoadLimitObserver(
                getActivity())
            )
        loadAds()
        updateBulletin()
    }

    /**
     * Asks the server whether bean's video may still be played. With a null bean, the Kotlin
     * toString() on null sends the text "null" as the id.
     */
    fun checkVideoPlayable(player: CustomGSYVideoPlayer, bean: ShortVideoBean?) {
        ApiManager.instance().checkPlayable(bean?.video_id.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle<BaseEntity<ShortVideoIsPlay>>())
            .subscribe(PlayCheckCallback(
                player, bean, this,
                getActivity()
            )
            )
    }

    /**
     * Refreshes the ads, then requests page pageNum with 20 items. This method never increments
     * pageNum, so the caller sets the page before calling it.
     */
    fun loadVideos() {
        loadAds()
        ApiManager.instance().getVideoList(pageNum, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.bindToLifecycle<BaseEntity<VideoInfo>>())
            .subscribe(object : ResponseObserver<VideoInfo?>(getActivity(), false) {
                override fun onSuccess(info: VideoInfo?) {
                    isLoading = false
                    val list = info!!.video
                    // The received list is handed to CacheVideosTask on a new plain thread
                    // together with this fragment, and that work runs alongside the UI updates
                    // below.
                    Thread(CacheVideosTask(list,17,this@ShortVideoFragment)).start()
                    requireView().findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.GONE)
                    val itemList = info.video
                    val mRefresh = requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh)
                    mRefresh?.finishRefresh()
                    // MODE_NONE + 1 is 1. Page 1 replaces the data, drops the cached comment
                    // dialog because row indexes now point to other videos, and shows or hides the
                    // empty view; any later page is appended.
                    if (pageNum == MODE_NONE + 1) {
                        adapter?.setNewData(itemList)
                        commentDialog = null
                        if (itemList.isEmpty()) {
                            requireView().findViewById<View>(R.id.emptyView).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
                        }
                    } else {
                        adapter?.addData(itemList)
                    }
                }

                override fun onError(msg: String?) {
                    isLoading = false
                    // A failed later page moves pageNum back one step, for example from 3 to 2, so
                    // the next request asks for the same page again; page 1 stays at 1.
                    if (pageNum > 1) pageNum--
                    val mRefresh = requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh)
                    mRefresh?.finishRefresh()
                    requireView().findViewById<ProgressBar>(R.id.progressBar)!!.setVisibility(View.GONE)
                    if (adapter != null) {
                        // Swaps in the error layout as the adapter's empty view, and its ll_error
                        // area then gets a RetryClickListener.
                        adapter!!.setEmptyView(
                            R.layout.layout_empty2,
                            requireView().findViewById<RecyclerView?>(R.id.recyclerView)
                        )
                    }
                    if (adapter != null && adapter!!.emptyView != null) {
                        val viewById =
                            adapter!!.emptyView!!
                                .findViewById<LinearLayout>(R.id.ll_error)
                        viewById?.setOnClickListener(
                            RetryClickListener(13,this@ShortVideoFragment)
                        )
                    }
                }
            })
    }

    /**
     * Shows and starts the marquee only for users who are not VIP. For VIP users the marquee is
     * stopped, but its visibility is left unchanged here.
     */
    fun updateMarquee() {
        if (!PlayerApplication.appContext.isAnyVip()) {
            requireView().findViewById<MarqueeView?>(R.id.mMarquee)!!.setVisibility(View.VISIBLE)
            MarqueeController.start2(requireView().findViewById<MarqueeView?>(R.id.mMarquee), false)
        } else {
            MarqueeController.stop()
        }
    }

    /**
     * For VIP users, all four ad images are hidden and no request is made. For everyone else, the
     * marquee is refreshed if the page is visible, and the short-video ads are fetched and passed
     * to VideoAdObserver.
     */
    fun loadAds() {
        if (PlayerApplication.appContext.isAnyVip()) {
            requireView().findViewById<ImageView>(R.id.ivAdShortTop1).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivAdShortTop2).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivAdShortTop3).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivAdShortRight).visibility = View.GONE
        } else {
            if (isPageVisible == true) {
                updateMarquee()
            }
            ApiManager.instance().getShortVideoAd().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle<BaseEntity<VideoShortAd>>())
                .subscribe(
                    VideoAdObserver(
                        this,
                        getActivity()
                    )
                )
        }
    }

    /**
     * For users who are not VIP, bindBulletin receives the card, the bulletin view and the key
     * "4"; for VIP users the card is hidden instead, if it exists.
     */
    fun updateBulletin() {
        val bulletinView = requireView().findViewById<BulletinView>(R.id.bulletin_view)
        val cvView = requireView().findViewById<CardView>(R.id.cv_view_win)
        if (!PlayerApplication.appContext.isAnyVip()) {
            MovieUtils.bindBulletin(cvView, bulletinView, "4")
        } else if (cvView != null) {
            cvView.visibility = View.GONE
        }
    }

    /**
     * Applies a follow change to every row from the same user, since one user can own several
     * videos; status 1 means followed and any other value means unfollowed. It then posts
     * FansEvent and refreshes only currentPosition, so other rows by that user show the change
     * only when they are next bound.
     */
    fun updateFollowStatus(status: Int, personUserId: String?) {
        if (adapter != null && adapter!!.data != null) {
            for (bean in adapter!!.data) {
                if (personUserId == bean.user_id) {
                    if (status == 1) {
                        bean.set_attention(1)
                    } else {
                        bean.set_attention(0)
                    }
                }
            }
        }
        EventBus.getDefault().post(FansEvent())
        adapter?.notifyItemChanged(currentPosition, 0)
    }

    /**
     * Inflates fragment_video without attaching it; onViewCreated then looks up the views inside
     * it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    /**
     * releaseAllVideos is a static GSYVideoManager call, so it releases every player and not only
     * this fragment's players.
     */
    public override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        EventBus.getDefault().unregister(this)
    }

    /**
     * With no threadMode set, this runs on the posting thread. Only an instance hosted in
     * MainActivity applies the event, so the SingleFragmentActivity instance that posted it
     * ignores its own broadcast; each row with a matching video_id gets the new like flag and both
     * counts.
     */
    @Subscribe
    fun onHomeLikeEvent(event: ShortVideoHomeEvent) {
        if (getActivity() is MainActivity) {
            if (adapter != null && adapter!!.data != null) {
                // i follows the adapter index through the loop, starting at MODE_NONE (0), so the
                // correct row is refreshed.
                var i = MODE_NONE
                for (bean in adapter!!.data) {
                    if (bean.video_id == event.videoId) {
                        bean.set_like(event.is_like())
                        if (bean.clickNum != null) {
                            bean.clickNum!!.like = event.likeCount
                        }
                        if (bean.clickNum != null) {
                            bean.clickNum!!.comment = event.comment
                        }
                        adapter!!.notifyItemChanged(i, 1)
                    }
                    i++
                }
            }
        }
    }

    /**
     * Pauses playback and posts VideoPauseEvent(1); onVisible posts VideoPauseEvent(0).
     */
    public override fun onInvisible() {
        isPageVisible = false
        GSYVideoManager.onPause()
        EventBus.getDefault().post(VideoPauseEvent(MODE_NONE + 1))
    }

    /**
     * Pauses players on every lifecycle pause, separately from onInvisible.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        isPageVisible = false
    }

    /**
     * Mirrors a follow change made on another screen into the rows of this list.
     */
    @Subscribe
    fun onPersonFollowEvent(status: PersonFollowEvent) {
        updateFollowStatus(status.status, status.userId)
    }

    /**
     * The event's contents are not used. The comment count of the row at commentPosition goes up
     * by one, for example from 4 to 5, and that row is refreshed with payload 2.
     */
    @Subscribe
    fun onSendCommentEvent(event: SendCommentEvent?) {
        val bean = if (adapter != null) adapter!!.getItem(commentPosition) else null
        if (bean != null && bean.clickNum != null) {
            bean.clickNum!!.let { it ->
                it.comment += 1
                adapter?.notifyItemChanged(commentPosition, 2)
            }
        }
    }

    public override fun onVisible() {
        isPageVisible = true
        EventBus.getDefault().post(VideoPauseEvent(MODE_NONE))
    }

    /**
     * likeMode must be set before likeVideo copies it; the item at position is required to be
     * non-null.
     */
    override fun onUnlike(likeButton: LikeButton, position: Int) {
        likeMode = 0
        val bean = if (adapter != null) adapter!!.getItem(position) else null
        likeVideo(bean!!, likeButton, position)
    }

    /**
     * Sets likeMode to 1 so that likeVideo treats this as a like request.
     */
    override fun onLike(likeButton: LikeButton, position: Int) {
        likeMode = 1
        val bean = if (adapter != null) adapter!!.getItem(position) else null
        likeVideo(bean!!, likeButton, position)
    }

    // Checks whether the user may still play this video and whether comments are open
    class PlayCheckCallback(player: CustomGSYVideoPlayer, bean: ShortVideoBean?, fragment: ShortVideoFragment, activity: FragmentActivity?) :
        ResponseObserver<ShortVideoIsPlay?>(activity, false) {
        /**
         * Kept so that onError and onSuccess can stop this row's player.
         */
        private val player: CustomGSYVideoPlayer
        private val bean: ShortVideoBean?
        private val fragment: ShortVideoFragment


        init {
            this.player = player
            this.bean = bean
            this.fragment = fragment
        }

        /**
         * Any error response releases and disables the player, then records the failure with the
         * video's path and name.
         */
        override fun onError(msg: String?) {
            player.release()
            player.setVideoEnable(false)
            Analytics.track( "key_long_interface_error",
                this.bean?.video_path, this.bean?.video_name, "")
        }

        /**
         * Builds a text report containing the host URL, the video id, the exception message and
         * the user id, encodes it with StringUtils.encode and sends it through
         * Analytics.reportError; the player is left as it is.
         */
        override fun onException(throwable: Throwable?, msg: String?) {
            throwable!!.message
            val message = "短视频播放错误，\n接口报错：" + AppCache.getHostUrl() + "/api/movie/addPlay\n" +
                    "参数id=" + this.bean?.video_id + "  \n" +
                    "msg=  \n" +
                    "错误信息：【" + throwable.message + "】\n" + " userId=" + AuthHolder.getUserId()
            Analytics.reportError(BaseApplication.appContext, StringUtils.encode(message))
        }

        /**
         * A videoNum of 0 (MODE_NONE) means the user may not play: the player is stopped and
         * disabled, page_source "0" and the video id are saved, and then a visitor is offered
         * login or a user who is not VIP is shown the shared VipPayTipsDialog. Any other value
         * marks the bean so startPlayAt skips this check next time. The comment flag is stored in
         * every case.
         */
        override fun onSuccess(shortVideoIsPlay: ShortVideoIsPlay?) {
            if (shortVideoIsPlay!!.videoNum == MODE_NONE) {
                player.release()
                player.setVideoEnable(false)
                PrefsStore.instance().put( "page_source", "0", true)
                PrefsStore.instance().put(
                    "page_source_id",
                    bean?.video_id,
                    true
                )
                val mActivity = fragment.mActivity
                // The dialogs are skipped when the activity is gone or when a fast click is
                // detected.
                if (mActivity != null && !ListUtils.isFastClick()) {
                    if (PlayerApplication.appContext.isVisitor()) {
                        val dialog: ConfirmDialog =
                            ConfirmDialog(mActivity, mActivity.getString(R.string.view_time_tips))
                        dialog.show()
                        val confirmText = mActivity.getString(R.string.login_register)
                        dialog.confirmButton?.text = confirmText
                        dialog.confirmListener = ConfirmDialog.OnConfirmListener { Router.navigate("/app/login") }
                    } else if (!PlayerApplication.appContext.isAnyVip()) {
                        // Double-checked creation under a class lock keeps one shared
                        // VipPayTipsDialog instance, which later calls reuse.
                        if (VipPayTipsDialog.instance == null) {
                            synchronized(VipPayTipsDialog::class.java) {
                                if (VipPayTipsDialog.instance == null) {
                                    VipPayTipsDialog.instance = VipPayTipsDialog(
                                        mActivity,
                                        VipBuyConfirmListener()
                                    )
                                }
                            }
                        }
                        VipPayTipsDialog.instance?.show((mActivity as AppCompatActivity).getSupportFragmentManager(), "VipPayTipsDialog")
                    }
                }
            } else {
                bean?.setNotAddPlay(true)
            }
            // Stored in the shared AiSourceConfig, so the video that was checked last decides
            // whether comments are enabled.
            AiSourceConfig.commentEnabled = shortVideoIsPlay.is_comment() == 1
        }
    }

    companion object {
        /**
         * Also serves as the fallback like count and as the base for page 1 (MODE_NONE + 1).
         */
        const val MODE_NONE: Int = 0

        /**
         * Plays the video in child 0 of the RecyclerView and reads the bean at position from the
         * adapter. A player that is already playing is left alone. A locked player for a user who
         * is not VIP is released with a VIP hint and page_source "1". Otherwise playback starts
         * and is tracked, and unless the bean is marked notAddPlay, checkVideoPlayable runs and a
         * ShortVideoPlayListener is attached.
         */
        @JvmStatic
        fun startPlayAt(fragment: ShortVideoFragment, position: Int) {
            try {
                val recyclerView = fragment.requireView().findViewById<RecyclerView?>(R.id.recyclerView)
                val player = recyclerView?.getChildAt(0)?.findViewById<CustomGSYVideoPlayer?>(R.id.video_player)
                // player!! throws when the view or child 0 is missing; the catch below handles
                // that by printing the stack trace.
                if (player!!.isInPlayingState()) return
                if (!player.isUnlocked && !PlayerApplication.appContext.isAnyVip()) {
                    player.release()
                    MovieUtils.showVipTips(fragment.context)
                    PrefsStore.instance().put( "page_source", "1", true)
                    PrefsStore.instance().put(
                        "page_source_id",
                        if (fragment.adapter != null && fragment.adapter!!.getItem(position) != null) fragment.adapter!!.getItem(
                            position
                        )!!.video_id else null,
                        true
                    )
                    return
                }
                player.startPlayLogic()
                val bean: ShortVideoBean? =
                    if (fragment.adapter != null) fragment.adapter!!.getItem(position) as ShortVideoBean? else null
                Analytics.track("video_short", bean?.video_path, bean?.video_name, bean?.video_id)
                // A bean that PlayCheckCallback has already accepted skips both the server check
                // and the play listener below.
                if (bean!=null&& bean.isNotAddPlay)return
                fragment.checkVideoPlayable(player, bean)
                player.setVideoAllCallBack(
                    ShortVideoPlayListener(fragment, position, player)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
