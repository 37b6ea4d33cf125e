package unnamed

import android.app.Activity
import android.net.Uri
import android.view.View

import androidx.camera.view.PreviewView
import androidx.camera.view.a
import androidx.media3.cast.CastPlayer
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.SubtitleParser
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.search.SearchView
import com.ralrenia.cache.R
import com.ralrenia.cache.adapter.StarFilterAdapter
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.bean.Advertisment
import com.ralrenia.cache.bean.MineBean
import com.ralrenia.cache.bean.Movies
import com.ralrenia.cache.bean.RechargeListData
import com.ralrenia.cache.bean.ShortVideoBean
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.bean.UserAvatar
import com.ralrenia.cache.bean.VideoLocalBean
import com.ralrenia.cache.presenter.ConfigPresenter
import com.ralrenia.cache.presenter.StatisticsPresenter
import com.ralrenia.cache.ui.ai2.place.AIPlaceFragmentNew
import com.ralrenia.cache.ui.fragment.ClassifyItemFragment
import com.ralrenia.cache.ui.fragment.ProductDetailListFragment
import com.ralrenia.cache.ui.fragment.SubscriptionFragment
import com.ralrenia.cache.ui.fragment.mine.browsevideo.BrowseShortVideoFragment
import com.ralrenia.cache.ui.page.ai.AIPresenter
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity
import com.ralrenia.cache.ui.page.main.ProductDetailActivity
import com.ralrenia.cache.ui.page.main.StarsActivity
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity
import com.ralrenia.cache.ui.page.seckill.SeckillDetailActivity
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment
import com.ralrenia.cache.ui.page.withdraw.BankChoseActivity
import com.stx.xhb.xbanner.XBanner
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

// 多种回调共用一个实现，按 kind 决定对 target 执行哪一段逻辑
class EventDispatcher(val kind: Int, val target: Any) :
    BaseQuickAdapter.OnItemClickListener, TaskHub.Channel.Listener, ValueMapper, ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ExtractorsFactory, Notifier.Listener, InsetsViewHelper.OnInsetsListener, XBanner.b, GuardedAction,
    ResultProvider, ItemMapper {

    override fun apply(): Any? {
        when (kind) {
            7 -> return (target as StoreCleaner).cleanUp()
            8 -> {
                val appAIClient = target
                (appAIClient as MetricsUploader).metricsStore.reset()
            }
            else -> {
                val shortVideoFragment = target as ContextScheduler
                // Every stored context is rescheduled with the value 1, one call per entry. An
                // empty store schedules nothing.
                val iterator = shortVideoFragment.eventStore.loadContexts().iterator()
                while (iterator.hasNext()) {
                    shortVideoFragment.scheduler.schedule(iterator.next(), 1)
                }
            }
        }
        // Only kind 7 returns a value. The reset and reschedule branches both return null.
        return null
    }

    override fun invoke(listener: Any?) {
        CastPlayer.b(target as CastPlayer, listener as Player.Listener)
    }

    override fun invoke(listener: Any?, flags: FlagSet) {
        SimpleBasePlayer.Y(target as SimpleBasePlayer, listener as Player.Listener, flags)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition):
            ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    override fun createExtractors(): Array<Extractor> {
        return FragmentedMp4Extractor.b(target as SubtitleParser.Factory)
    }

    // 以下三个方法沿用 ExtractorsFactory 接口的默认实现
    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        return super.createExtractors(uri, responseHeaders)
    }

    override fun setSubtitleParserFactory(factory: SubtitleParser.Factory): ExtractorsFactory {
        return super.setSubtitleParserFactory(factory)
    }

    override fun experimentalSetTextTrackTranscodingEnabled(enabled: Boolean): ExtractorsFactory {
        return super.experimentalSetTextTrackTranscodingEnabled(enabled)
    }

    override fun onApplyInsets(
        view: View,
        insets: InsetsSnapshot,
        padding: InsetsViewHelper.PaddingState
    ): InsetsSnapshot {
        val searchRoot = (target as SearchView).g
        val isRtl = InsetsViewHelper.isRtl(searchRoot)
        // The start and end padding are swapped in RTL so that start always lands on the leading
        // edge. For example, in LTR with start 16 and a left inset of 24, the left padding becomes
        // 40.
        val i = if (isRtl) padding.end else padding.start
        val i2 = if (isRtl) padding.start else padding.end
        // Top and bottom keep their padding unchanged, and only the horizontal insets are added.
        searchRoot.setPadding(insets.leftInset() + i, padding.top, insets.rightInset() + i2, padding.bottom)
        return insets
    }

    override fun g(banner: XBanner?, data: Any?, view: View?, position: Int) {
        when (kind) {
            11 -> {
                val xBanner = target as XBanner
                val aDvertisment: Advertisment = data as Advertisment
                // The banner's context is cast to Activity, so a banner hosted in a non-activity
                // context makes this throw.
                AdJumpHelper.openAd(xBanner.context as Activity, aDvertisment)
            }
            else -> ProductDetailActivity.onBannerItemClick(
                target as ProductDetailActivity, banner, data, view, position
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val rechargeAdapter = target as RechargeSelector
                rechargeAdapter.selectedIndex = position
                // Every row's checked flag is rewritten, so after this loop exactly one entry, the
                // one at position, stays checked, and selectedIndex matches it. The adapter is
                // notified inside the loop, so a list of n items triggers n full refreshes.
                for (i in 0 until rechargeAdapter.adapter.data.size) {
                    (rechargeAdapter.adapter.data[i] as RechargeListData).setChecked(i == position)
                    rechargeAdapter.adapter.notifyDataSetChanged()
                }
                return
            }
            1 -> {
                val aiPlaceFragmentNew: AIPlaceFragmentNew = this.target as AIPlaceFragmentNew
                val adapter1 = aiPlaceFragmentNew.menuAdapter
                val item = adapter1?.getItem(position) as MineBean?
                val type = item?.type
                // A null item or null type fails every later equality test and so falls into this
                // branch, where it matches nothing and does nothing. Only a non-null type equal to
                // typeConfig goes to the else branch.
                if (type == null || type != aiPlaceFragmentNew.typeConfig) {
                    if (type != null && type == aiPlaceFragmentNew.typeRechargeRecord) {
                        CommonUtils.navigate("/ai2/place/rechargeRecord")
                    } else if (type != null && type == aiPlaceFragmentNew.typeCreationList) {
                        val requireActivity = aiPlaceFragmentNew.requireActivity()
                        Router.getInstance()
                        // The route prefix follows the current AI mode, and position 0 opens the
                        // first tab of the creation list.
                        val value = if (AiModeHelper.isAi2()) "/ai2/creationList" else "/ai/creationList"
                        Router.build(value).withInt("position", 0).navigation(requireActivity)
                    }
                    else if (type != null && type == aiPlaceFragmentNew.typeShare) {
                        CommonUtils.navigate("/ai2/app/share")
                    }
                    else if (type != null && type == aiPlaceFragmentNew.typeInputShareCode) {
                        aiPlaceFragmentNew.requireContext()
                        InputShareCodeDialog().show(aiPlaceFragmentNew.childFragmentManager, "inputShareCodeDialog")
                    }
                    else if (type != null && type == aiPlaceFragmentNew.typeAccountProof) {
                        CommonUtils.navigate("/my/myAccountProof")
                    }
                    else if (type != null && type == aiPlaceFragmentNew.typeAIConfig) {
                        // 已有缓存配置时直接回调，否则先请求配置
                        AIPresenter.openAIConfig(aiPlaceFragmentNew, OpenAIConfigAction(aiPlaceFragmentNew))
                    }
                } else {
                    ConfigPresenter.requestConfig(ServiceConfigAction)
                }
            }
            2 -> {
                val classifyItemFragment = this.target as ClassifyItemFragment
                val item = classifyItemFragment.adapter?.getItem(position)
                val movies = item as Movies
                val id = movies.id
                StatisticsPresenter.upload(
                    StatisticsBean.clickVideoCover(
                        classifyItemFragment.pageKey, classifyItemFragment.pageName, id.toString()
                    ).toJson()
                )
                // A show_type of 2 marks the entry as an ad. It is copied into an AdDataItem and
                // opened as an ad, and the return skips the source tracking and the detail page
                // below.
                if (movies.show_type == 2) {
                    val aDDataItem = AdDataItem()
                    aDDataItem.id = movies.id
                    aDDataItem.title = (movies.title)
                    aDDataItem.url = (movies.url)
                    aDDataItem.cover = (movies.cover)
                    aDDataItem.pic = (movies.pic)
                    aDDataItem.setJump_type(movies.jump_type)
                    aDDataItem.subscript = (movies.subscript)
                    // The activity is reached through the RecyclerView's context, which is then
                    // cast to RxAppCompatActivity. Any other host activity makes this cast throw.
                    val fragmentContext = classifyItemFragment.requireView().findViewById<RecyclerView>(
                        R.id.recyclerView
                    ).context
                    AdJumpHelper.openAdItem(fragmentContext as RxAppCompatActivity, aDDataItem)
                    return
                }
                val sb = classifyItemFragment.classifyId.toString()
                // The source is recorded before the detail page opens, so that page sees source
                // type "1" together with the current classify id.
                VideoSourceTracker.sourceType = "1"
                VideoSourceTracker.sourceId = sb
                MoviesDetailActivity.start(classifyItemFragment.activity, id)
            }
            3 -> {
                val productDetailListFragment = (target) as ProductDetailListFragment
                // A null item shows a toast instead of navigating.
                val item = productDetailListFragment.adapter.getItem(position) as Movies?
                if (item != null) {
                    MovieNavigator.openMovie(productDetailListFragment.requireActivity(), item, "", "")
                } else {
                    Toaster.show(productDetailListFragment.requireActivity(), "数据为空！")
                }
            }
            4 -> {
                val subscriptionFragment = target as SubscriptionFragment
                val subscriptionAdapter = subscriptionFragment.adapter
                // A null adapter or null data gives a null movie, and start is then called with a
                // null id.
                val movie =
                    subscriptionAdapter?.data?.get(position) as Movies?
                val mActivity = subscriptionFragment.mActivity
                MoviesDetailActivity.start(mActivity, movie?.id)
            }
            5 -> {
                val browseShortVideoFragment = target as BrowseShortVideoFragment
                // Each entry is copied into a new ShortVideoBean. Null nick name, address and
                // avatar become empty strings, and the play, like, select and banner flags all
                // start false, so the player never inherits stale UI state.
                val shortVideoList = arrayListOf<ShortVideoBean>()
                val shortAdapter = browseShortVideoFragment.adapter
                shortAdapter?.data?.forEach {
                    shortVideoList.add(
                        ShortVideoBean(
                            video_id = it.video_id,
                            user_id = it.user_id,
                            nick_name = it.nick_name ?: "",
                            address = it.address ?: "",
                            video_title = "",
                            video_name = it.video_name,
                            video_time = it.video_time,
                            video_img = it.video_img,
                            video_path = it.video_path,
                            isPageCreate = 1,
                            is_attention = it.is_attention,
                            clickNum = it.clickNum,
                            userAvatar = UserAvatar(it.userAvatar?.avatar ?: ""),
                            avatar = it.avatar,
                            isBanner = false,
                            isPlaying = false,
                            isLike = false,
                            isSelected = false
                        )
                    )
                }
                // The clicked position travels with the whole list, so the player can open at that
                // item while still allowing paging through the rest.
                val videoLocalBean = VideoLocalBean(position, shortVideoList)
                val activity = browseShortVideoFragment.activity
                // A fragment that is already detached has no activity, and in that case the click
                // is ignored.
                if (activity != null) {
                    Helpers.openFragment(
                        activity,
                        ShortVideoFragment(),
                        Pair("data", videoLocalBean),
                        view
                    )
                }
            }
            6 -> {
                StarsActivity.onStarFilterClick(target as StarFilterAdapter, adapter, view, position)
            }
            7 -> {
                MySheetFolderActivity.onFolderClick(target as MySheetFolderActivity, adapter, view, position)
            }
            else -> {
                BankChoseActivity.onBankClick(target as BankChoseActivity, adapter, view, position)
            }
        }
    }

    override fun transform(input: Any?): Any? {
        when (kind) {
            2 -> {
                // The input is unused here. Receiving a value only signals that the stream is now
                // STREAMING.
                val cameraController = target as a
                input as Void?
                cameraController.a(PreviewView.StreamState.STREAMING)
                return null
            }
            else -> {
                // The function result is cast to StreamSource, so a result of any other type
                // throws ClassCastException.
                return (target as (Any?) -> Any?).invoke(input) as StreamSource
            }
        }
    }

    override fun onNotify(source: NotifySource?) {
        SeckillDetailActivity.handleNotify(target as SeckillDetailActivity, source)
    }
}
