/*
 * Routes many UI callbacks through one listener object: each callback casts `target` to the type
 * it expects and runs the matching behaviour, and for item clicks, child clicks, refreshes and
 * confirms `kind` picks the branch. The callbacks that ignore `kind` (`accept`, `deliver`, the
 * banner click and `onFolderCreated`) each assume one fixed target type, so pairing them with
 * another target throws ClassCastException. Values of `kind` with no branch do nothing in
 * `onItemClick`, `onItemChildClick` and `onConfirm`, while `onRefresh` sends every kind except 0
 * to JuhuasuanDetailActivity.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import f4bzgksh10.onci.q6l5agx.R as AppR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralrenia.cache.PlayerApplication
import f4bzgksh10.onci.q6l5agx.R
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
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.blankj.utilcode.util.NetworkUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Shared listener: [kind] selects the behaviour and [target] is the object
 * that behaviour works on.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
) : BaseQuickAdapter.OnItemClickListener,
    XBanner.OnItemClickListener,
    IndexedCallback<Any?>,
    ConfirmDialog.OnConfirmListener,
    MessageDialog.ConfirmListener,
    FolderDialog.Listener,
    Consumer<Any?>,
    BaseQuickAdapter.OnItemChildClickListener,
    OnRefreshListener {

    /**
     * Treats the received value as the Disposable of a subscription; when there is no network it
     * shows a toast and disposes it, so the work is cancelled before it runs.
     */
    override fun accept(o: Any?) {
        (target as RxAppCompatActivity).run {
            val disposable = o as Disposable
            if (!NetworkUtils.isConnected()) {
                ToastUtil.show(this, getString(AppR.string.not_isconnect))
                disposable.dispose()
            }
        }
    }

    /**
     * The index `i` is not used; a blind-box template triggers a blind-box request, and any other
     * template is applied together with its own tags.
     */
    override fun deliver(i: Int, o: Any?) {
        (target as AIImagineFragment).apply {
            val templateBean = o as AITemplateBean
            if (templateBean.isBlindBox) {
                requestBlindBox(o)
            }else{
                applyBlindBoxTemplate(o, templateBean.tags)
            }
        }
    }



    /**
     * Only kind 0 is handled; it is forwarded to JuhuasuanActivity's static handler with the
     * activity as its first argument.
     */
    override fun onItemChildClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        when (kind) {
            0 -> JuhuasuanActivity.onItemChildClick(target as JuhuasuanActivity, p0, p1, p2)
        }
    }

    override fun onItemClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        when (kind) {
            // Single selection: every nation's check flag is cleared before the clicked one is
            // set, so exactly one row ends up checked, and then all rows are redrawn.
            0 -> {
                target as NationSelectDialog
                val selectItem = p0.getItem(p2) as Nation

                // Unchecked cast that assumes every row in the adapter is a Nation.
                val newestNations = p0.data as List<Nation>

                for (pilotItem in newestNations) {
                    pilotItem.check = false
                }
                selectItem.check = true
                p0.notifyDataSetChanged()

                // Publishes the chosen nation's id as a CollectEvent with false, then closes the
                // dialog.
                EventBus.getDefault().post(CollectEvent(selectItem.id.toString(), false))
                target.dismiss()
            }
            1 -> {
                target as VideoDetailFragment
                val activity = target.mActivity as MoviesDetailActivity
                val movie =
                    target.movieAdapter?.getItem(p2)
                // `movie!!` throws if the adapter is null or has no item at p2; show_type 2 is
                // handled as an ad, and its fields are copied into an AdDataItem for the ad
                // navigator.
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

                    AdNavigator.openAdItem(target.mActivity, item)
                } else {
                    // Clears the current id and source, ends playback and releases every player
                    // before switching ids, so nothing from the previous movie keeps playing into
                    // the new load.
                    PlayerState.currentId = ""
                    PlayerState.currentSource = ""
                    activity.playEnd()
                    GSYVideoManager.releaseAllVideos()
                    activity.id = "" + movie.id
                    val bean = StatisticsBean.clickVideoCover(
                        "视频详细页", "猜你喜欢",
                        activity.id
                    )
                    // The same click record is sent twice, first with its default category and
                    // then with category 2.
                    StatisticsPresenter.instance.sendMessage(bean.toJson())
                    bean.category = 2
                    StatisticsPresenter.instance.sendMessage(bean.toJson())
                    SmartPickVideo.releaseAll()
                    activity.isShowDialog = true
                    // Reloads the detail page for the new id; isShowDialog is set just before the
                    // reload.
                    activity.getData()
                }
            }
            // In check mode a tap toggles that folder's selection; otherwise it opens the folder's
            // collection page with its id and title.
            2 -> {
                target as CollectLongVideoFragment
                val folder: SheetFolder? =
                    target.adapter?.getItem(p2) as SheetFolder?
                if (folder != null) {
                    val adapter = target.adapter as SheetFolderAdapter?
                    if (adapter != null && adapter.checkMode) {
                        folder.isCheck = !folder.isCheck
                        target.adapter?.notifyItemChanged(p2)
                        // The select-all box is checked only when every folder is checked, e.g. 3
                        // folders with 2 checked gives false; an empty list gives true because
                        // `all` is true on no elements.
                        target.requireView().findViewById<CheckBox>(R.id.rbAll)!!.isChecked =
                            target.adapter?.data?.all { (it as SheetFolder).isCheck } == true
                    } else {
                        // The fast-click guard keeps a double tap from navigating twice.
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
            // Builds a ShortVideoBean for every liked item, in adapter order, so position p2 in
            // the new list is the clicked video when the player fragment opens.
            3 -> {
                target as MyLikeShortFragment
                val dataList: MutableList<ShortVideoBean> = mutableListOf()
                target.adapter?.data?.forEach {
                    // A null adapter item makes `bean` null, and the `!!` on the add then throws.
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
                        // The server flag is fixed at 1, and the vipFlag slot takes the item's
                        // `is_attention`.
                        val serverFlag = 1
                        val vipFlag = `is_attention`
                        val clickNum: ClickNum? = clickNum
                        // A missing avatar object, or a null avatar string, becomes a UserAvatar
                        // with an empty string.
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
                // Nothing opens if the fragment is no longer attached to an activity; the clicked
                // view is passed along with the list and start position.
                target.activity?.let { activity ->
                    ListUtils.startFragment(
                        activity,
                        ShortVideoFragment(),
                        "data" to VideoLocalBean(p2, dataList),
                        p1
                    )
                }
            }
            // Kind 4 is forwarded to StarsActivity's static handler, with the target cast to
            // StarFilterAdapter.
            4 -> StarsActivity.onCupItemClick(
                target as StarFilterAdapter,
                p0,
                p1,
                p2
            )
        }
    }

    override fun onRefresh(p0: RefreshLayout) {
        when (kind) {
            // Restarts paging at page 1 and removes footer views left from earlier pages before
            // loading again.
            0 -> {
                target as StarMovieListFragment
                target.pageNum = 1
                target.adapter?.removeAllFooterView()
                target.loadData()
            }
            else -> (target as JuhuasuanDetailActivity).onRefresh(p0 as SmartRefreshLayout)
        }
    }

    /**
     * Only kind 14 reacts; it calls the welcome screen's retry handler.
     */
    override fun onConfirm() {
        when (kind) {
            14 -> WelComeActivity.onRetryClick(target as WelComeActivity)
        }
    }

    override fun onItemClick(p0: XBanner?, p1: Any?, p2: View?, p3: Int) {
        // Ignores `kind`; a null banner makes the cast to Activity throw, and the adapter's
        // compactMode is passed along.
        HomeModuleAdapter.onBannerClick(p0?.context as Activity, p1, (target as HomeModuleAdapter).compactMode)
    }

    override fun onFolderCreated(dataItem: SheetFolder) {
        target as CollectLongVideoFragment
        // Switches the page to its success state first, so a newly created folder becomes visible
        // even when the list was empty.
        target.loadService?.showSuccess()
        target.adapter?.addData(dataItem)
    }



}
