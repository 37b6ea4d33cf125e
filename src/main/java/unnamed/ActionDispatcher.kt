package unnamed

import android.app.Activity
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import app.res.main.R as AppR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.R
import com.ralrenia.cache.adapter.SheetFolderAdapter
import com.ralrenia.cache.adapter.StarFilterAdapter
import com.ralrenia.cache.bean.AITemplateBean
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.bean.ClickNum
import com.ralrenia.cache.bean.CollectEvent
import com.ralrenia.cache.bean.MoviesTag
import com.ralrenia.cache.bean.Nation
import com.ralrenia.cache.bean.SheetFolder
import com.ralrenia.cache.bean.ShortVideoBean
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.bean.UserAvatar
import com.ralrenia.cache.bean.VideoLocalBean
import com.ralrenia.cache.bean.VideoTag
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment
import com.ralrenia.cache.ui.fragment.StarMovieListFragment
import com.ralrenia.cache.ui.fragment.VideoDetailFragment
import com.ralrenia.cache.ui.fragment.collect.CollectLongVideoFragment
import com.ralrenia.cache.ui.fragment.like.MyLikeShortFragment
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanActivity
import com.ralrenia.cache.ui.page.juhuasuan.JuhuasuanDetailActivity
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.ralrenia.cache.ui.page.main.StarsActivity
import com.ralrenia.cache.ui.page.main.WelComeActivity
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoHomeActivity
import com.ralrenia.cache.ui.page.vip.MyVipActivity
import com.ralrenia.cache.ui.widget.SmartPickVideo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.stx.xhb.xbanner.XBanner
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet

/**
 * Shared listener: [kind] selects the behaviour and [target] is the object
 * that behaviour works on.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
) : BaseQuickAdapter.OnItemClickListener,
    Repository.Resolver,
    RepeatingRequestWaiter.Callback,
    ListenerSet.Event<Any>,
    XBanner.OnItemClickListener,
    IndexedCallback,
    ConfirmDialog.OnConfirmListener,
    TipsDialog.OnConfirmListener,
    PromptDialog.OnConfirmListener,
    CreateFolderDialog.OnFolderCreatedListener,
    AsyncTransform,
    CallEventListener.Factory,
    ResultConsumer,
    BaseQuickAdapter.OnItemChildClickListener,
    LayoutProvider {

    /**
     * kind 0 starts an AE precapture, kind 1 stores a session release completer, kind 3 a
     * repeating-request start completer, and any other kind a capture-complete completer.
     */
    override fun attachCompleter(n: Repository.Callback2): Any? {
        when (kind) {
            0 -> {
                val task = target as CapturePipeline.AePreCaptureTask
                val focusControl = task.cameraControl.focusMeteringControl
                val session = focusControl.template
                // With the camera inactive the completer fails at once, yet precaptureStarted is
                // still set below.
                if (!focusControl.isActive) {
                    n.setException(CameraControls.CanceledException("Camera is not active."))
                } else {
                    val builder = CaptureSettings.Builder()
                    builder.templateType = session
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    // Adds an AE precapture start trigger to a request on the repeating surface;
                    // AePrecaptureCallback completes n when the result arrives.
                    options.insertOption(CaptureRequestOptions.createOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER),
                        CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START
                    )
                    builder.addImplementationOptions(CaptureRequestOptions(OptionsSnapshot.from(options)))
                    builder.addCaptureCallback(AePrecaptureCallback(n))
                    focusControl.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                task.aeModeOverride.precaptureStarted = true
                return "AePreCapture"
            }
            1 -> {
                val session = target as SynchronizedSession
                // Held under the session lock so two callers cannot both see a null completer and
                // overwrite each other.
                synchronized(session.lock) {
                    val tolerateOverwrite = session.releaseCompleter == null
                    // Fails when a release completer is already set, so only the first release is
                    // tracked.
                    Checks.checkState("Release completer expected to be null", tolerateOverwrite)
                    session.releaseCompleter = n
                    return "Release[session=$session]"
                }
            }
            3 -> {
                (target as RepeatingRequestWaiter).startCompleter = n
                return "WaitForRepeatingRequestStart[$target]"
            }
            else -> {
                (target as CaptureCompleteWaiter).completer = n
                return "CaptureCompleteFuture"
            }
        }
    }

    /**
     * kind 5 sends a timeline change, kind 6 a player event, and any other kind an analytics event
     * to each listener.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            5 -> CastPlayer.notifyTimelineChanged(target as Timeline, (listener as Player.Listener))
            6 -> CastPlayer.notifyPlayerListener(target as CastPlayer, listener as Player.Listener)
            else -> DefaultAnalyticsCollector.notifyAnalyticsListener(target as AnalyticsListener.EventTime, listener as AnalyticsListener)
        }
    }

    /**
     * Disposes the subscription and shows a toast when there is no network, so no request starts
     * offline.
     */
    override fun accept(o: Any?) {
        (target as RxAppCompatActivity).run {
            val disposable = o as DisposableHandle
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.show(this, getString(AppR.string.not_isconnect))
                disposable.dispose()
            }
        }
    }

    /**
     * kind 0 returns a future that resolves from capture results checked by ResultChecker(2)
     * within checkTimeoutNs; other kinds return the runtime's init future.
     */
    override fun apply(o: Any?): PendingResult {
        when (kind) {
            0 -> {
                val pipeline = target as CapturePipeline.Pipeline
                o as Void?
                val checker = ResultChecker(2)
                val timeout = CapturePipeline.Pipeline.checkTimeoutNs
                val listener = CapturePipeline.ResultListener(timeout, checker)
                pipeline.cameraControl.addCaptureResultListener(listener)
                return listener.future
            }
            else -> {
                o as Void?
                return (target as CameraRuntime).initFuture
            }
        }
    }

    override fun deliver(i: Int, o: Any?) {
        (target as AIImagineFragment).apply {
            val templateBean = o as AITemplateBean
            // Blind box templates are fetched first; others are applied with their tags right
            // away.
            if (templateBean.isBlindBox) {
                requestBlindBox(o)
            }else{
                applyBlindBoxTemplate(o, templateBean.tags)
            }
        }
    }



    override fun onItemChildClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        when (kind) {
            0 -> JuhuasuanActivity.onItemChildClick(target as JuhuasuanActivity, p0, p1, p2)
            else -> {
                val fragment = target as VideoTagSelectFragment
                val cb = p1 as CheckBox
                val isChecked = cb.isChecked
                val tag = p0.data[p2] as VideoTag

                val selectedTagTreeSet = fragment.selectedTags
                if (isChecked) {
                    selectedTagTreeSet.add(tag)
                } else {
                    selectedTagTreeSet.remove(tag)
                }

                // Counts distinct tag ids after the change; a tag with a null id is not counted
                // toward the limit.
                val set = LinkedHashSet<String>()
                selectedTagTreeSet.forEach {
                    it.id?.let { it1 -> set.add(it1) }
                }
                // Over ten distinct ids, the checked tag is taken back out and its box cleared, so
                // ten is the maximum.
                if (set.size > 10) {
                    selectedTagTreeSet.remove(tag)
                    tag.id?.let { set.remove(it) }
                    cb.isChecked = false
                    ToastUtils.show(PlayerApplication.appContext, fragment.getString(AppR.string.more_than_ten))
                } else {
                    requireNotNull(p0.data[p2] as VideoTag).isSelected = isChecked
                    // The same tag id can appear under several parent groups; each copy is synced
                    // and its parent's selectedCount moved by one.
                    p0.data.forEach {
                        if (it is VideoTag && it.id == tag.id) {
                            it.isSelected = isChecked
                            (p0.data[(p0 as BaseQuickAdapter<Any?, *>).getParentPosition(it)] as MoviesTag).run {
                                selectedCount = if (it.isSelected) {
                                    // Guards against a duplicate add when the clicked tag was
                                    // added above.
                                    if (!selectedTagTreeSet.contains(it)) {
                                        selectedTagTreeSet.add(it)
                                    }
                                    selectedCount + 1
                                } else {
                                    selectedTagTreeSet.remove(it)
                                    selectedCount - 1
                                }
                            }
                        }
                    }

                    // The button shows the distinct id count and is clickable only when at least
                    // one tag is selected.
                    val selectSet = HashSet<String>()
                    selectedTagTreeSet.forEach {
                        it.id?.let { it1 -> selectSet.add(it1) }
                    }

                    if (selectSet.size > 0) {
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).text =
                            "确认(${selectSet.size})"
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).isClickable = true
                    } else {
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).text = "确认"
                        fragment.requireView().findViewById<Button>(R.id.btnCommit).isClickable = false
                    }
                    fragment.tagAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onItemClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        when (kind) {
            0 -> {
                target as NationSelectDialog
                val selectItem = p0.getItem(p2) as Nation

                val newestNations = p0.data as List<Nation>

                // Single choice: every nation is cleared before the clicked one is checked.
                for (pilotItem in newestNations) {
                    pilotItem.check = false
                }
                selectItem.check = true
                p0.notifyDataSetChanged()

                AppEventBus.getDefault().post(CollectEvent(selectItem.id.toString(), false))
                target.dismiss()
            }
            1 -> {
                target as VideoDetailFragment
                val activity = target.mActivity as MoviesDetailActivity
                val movie =
                    target.movieAdapter?.getItem(p2)
                // show_type 2 marks an ad entry, copied into an AdDataItem and opened through
                // AdRouter instead of being played.
                if (movie!!.show_type == 2) {
                    val item =
                        AdDataItem()
                    item.id = movie.id
                    item.title = movie.title
                    item.url = movie.url
                    item.cover = movie.cover
                    item.pic = movie.pic
                    item.jump_type = movie.jump_type
                    item.subscript = movie.subscript

                    AdRouter.jump(target.mActivity, item)
                } else {
                    // Clears the current id and source and stops every player before loading the
                    // new movie on the same page.
                    PlayerState.currentId = ""
                    PlayerState.currentSource = ""
                    activity.playEnd()
                    VideoPlayerManager.stopAll()
                    activity.movieId = "" + movie.id
                    val bean = StatisticsBean.clickVideoCover(
                        "视频详细页", "猜你喜欢",
                        activity.movieId
                    )
                    // The click is sent twice, the second time with category 2.
                    StatisticsPresenter.instance.sendMessage(bean.toJson())
                    bean.category = 2
                    StatisticsPresenter.instance.sendMessage(bean.toJson())
                    SmartPickVideo.releaseAll()
                    activity.isShowDialog = true
                    activity.getData()
                }
            }
            2 -> {
                target as CollectLongVideoFragment
                val folder: SheetFolder? =
                    target.adapter?.getItem(p2) as SheetFolder?
                if (folder != null) {
                    val adapter = target.adapter as SheetFolderAdapter?
                    if (adapter != null && adapter.checkMode) {
                        folder.isCheck = !folder.isCheck
                        target.adapter?.notifyItemChanged(p2)
                        target.requireView().findViewById<CheckBox>(R.id.rbAll).isChecked =
                            target.adapter?.data?.all { (it as SheetFolder).isCheck } == true
                    } else {
                        if (!ListUtils.isFastClick()) {
                            Router.navigate(
                                "/my/myCollectMovie",
                                "id",
                                folder.id,
                                "title",
                                folder.title
                            )
                        }
                    }
                }
            }
            3 -> {
                target as MyLikeShortFragment
                // Converts each liked item into a ShortVideoBean with serverFlag 1 and an empty
                // link; a null item throws at the add.
                val dataList: MutableList<ShortVideoBean> = mutableListOf()
                target.adapter?.data?.forEach {
                    val bean = it?.run {
                        val videoId = video_id
                        val userId = user_id
                        val nickName = nick_name ?: ""
                        val address = address ?: ""
                        val linkUrl = ""
                        val videoName = video_name
                        val videoTime = video_time
                        val videoImg = video_img
                        val videoPath = video_path
                        val serverFlag = 1
                        val vipFlag = `is_attention`
                        val clickNum: ClickNum? = clickNum
                        val userAvatar: UserAvatar =
                            userAvatar?.run { UserAvatar(avatar ?: "") }
                                ?: UserAvatar("")
                        val avatar1 = avatar
                        ShortVideoBean(
                            0,
                            0,
                            0,
                            videoId,
                            userId,
                            nickName,
                            address,
                            linkUrl,
                            videoName,
                            videoTime,
                            videoImg,
                            videoPath,
                            serverFlag,
                            `vipFlag`,
                            clickNum,
                            userAvatar,
                            avatar1,
                            false,
                            false,
                            false,
                            false,
                        )
                    }
                    dataList.add(bean!!)
                }
                // p2 goes with the list so the player opens at the tapped item.
                target.activity?.let { activity ->
                    ListUtils.startFragment(
                        activity,
                        ShortVideoFragment(),
                        "data" to VideoLocalBean(p2, dataList),
                        p1
                    )
                }
            }
            4 -> StarsActivity.onCupItemClick(
                target as StarFilterAdapter,
                p0,
                p1,
                p2
            )
            5 -> ShortVideoHomeActivity.onVideoItemClick(
                target as ShortVideoHomeActivity,
                p0,
                p1,
                p2
            )
            else -> MyVipActivity.onPriceItemClick(target as MyVipActivity, p0, p1, p2)
        }
    }

    override fun onRefresh(p0: RefreshLayoutHost) {
        when (kind) {
            0 -> {
                target as StarMovieListFragment
                // A refresh restarts from page 1 and drops footers before reloading.
                target.pageNum = 1
                target.adapter?.removeAllFooterView()
                target.loadData()
            }
            else -> JuhuasuanDetailActivity.onRefresh(target as JuhuasuanDetailActivity, p0 as SmartRefreshLayout)
        }
    }

    override fun onConfirm() {
        when (kind) {
            // kind 14 retries startup; any other kind confirms deleting the selected sheet items.
            14 -> WelComeActivity.retryInit(target as WelComeActivity)
            else -> MySheetDetailActivity.onDeleteSelectedConfirmed(target as MySheetDetailActivity)
        }
    }

    override fun onItemClick(p0: XBanner?, p1: Any?, p2: View?, p3: Int) {
        HomeModuleAdapter.onBannerClick(p0?.context as Activity, p1, (target as HomeModuleAdapter).compactMode)
    }

    override fun onFolderCreated(dataItem: SheetFolder) {
        target as CollectLongVideoFragment
        // A new folder is appended to the current list without reloading it.
        target.loadService?.showSuccess()
        target.adapter?.addData(dataItem)
    }

    /**
     * Every call gets the same listener held in target.
     */
    override fun create(input: HttpCall): CallEventListener {
        return target as CallEventListener
    }


}
