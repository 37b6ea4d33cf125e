/*
 * One listener class serves many lists and banners: the kind given at construction picks a branch,
 * and that branch casts target to the type it needs. Each branch reads that target's adapter, ids
 * or activity and then navigates, reports statistics or updates selection state. Kinds 0 to 7
 * answer adapter item clicks and kind 11 answers banner clicks. Any other kind does nothing. A
 * kind paired with a target of the wrong type throws a ClassCastException on the first click.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import f4bzgksh10.onci.q6l5agx.R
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
import com.ralrenia.cache.ui.page.main.StarsActivity
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment
import com.stx.xhb.xbanner.XBanner
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrenia.cache.bean.Turntable

// 多种回调共用一个实现，按 kind 决定对 target 执行哪一段逻辑
class EventDispatcher(val kind: Int, val target: Any) :
    BaseQuickAdapter.OnItemClickListener, XBanner.OnItemClickListener {

    /**
     * Banner clicks act only for kind 11: the clicked item must be an Advertisment, and it opens
     * with the banner's context as the activity.
     */
    override fun onItemClick(banner: XBanner?, data: Any?, view: View?, position: Int) {
        when (kind) {
            11 -> {
                val xBanner = target as XBanner
                val aDvertisment: Advertisment = data as Advertisment
                AdNavigator.openAdvertisment(xBanner.context as Activity, aDvertisment)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Single-choice recharge list: keeps the clicked position and marks only that item
            // checked. With 4 items and position 2, items 0, 1 and 3 are unchecked and item 2 is
            // checked.
            0 -> {
                val rechargeAdapter = target as RechargeSelector
                rechargeAdapter.selectedIndex = position
                for (i in 0 until rechargeAdapter.adapter.data.size) {
                    (rechargeAdapter.adapter.data[i] as RechargeListData).setChecked(i == position)
                    rechargeAdapter.adapter.notifyDataSetChanged()
                }
                return
            }
            // Menu on the AI place page: the item's type is compared with the fragment's type
            // constants. A null item or an unmatched type does nothing, because each inner branch
            // needs a non-null type.
            1 -> {
                val aiPlaceFragmentNew: AIPlaceFragmentNew = this.target as AIPlaceFragmentNew
                val adapter1 = aiPlaceFragmentNew.menuAdapter
                val item = adapter1?.getItem(position) as MineBean?
                val type = item?.type
                if (type == null || type != aiPlaceFragmentNew.flightType) {
                    if (type != null && type == aiPlaceFragmentNew.transactionType) {
                        Router.navigateTo("/ai2/place/rechargeRecord")
                    } else if (type != null && type == aiPlaceFragmentNew.workRecordType) {
                        val requireActivity = aiPlaceFragmentNew.requireActivity()
                        ARouter.getInstance()
                        // The route depends on which AI variant the app config reports, and the
                        // list opens at position 0.
                        val value = if (AppConfig.isAi2()) "/ai2/creationList" else "/ai/creationList"
                        ARouter.getInstance().build(value).withInt("position", 0).navigation(requireActivity)
                    }
                    else if (type != null && type == aiPlaceFragmentNew.inviteFriendType) {
                        Router.navigateTo("/ai2/app/share")
                    }
                    else if (type != null && type == aiPlaceFragmentNew.writeInviteCodeType) {
                        aiPlaceFragmentNew.requireContext()
                        // The dialog goes into the fragment's child fragment manager under the tag
                        // "inputShareCodeDialog".
                        DebugCodeDialog().show(aiPlaceFragmentNew.childFragmentManager, "inputShareCodeDialog")
                    }
                    else if (type != null && type == aiPlaceFragmentNew.credentialsType) {
                        Router.navigateTo("/my/myAccountProof")
                    }
                    else if (type != null && type == aiPlaceFragmentNew.onlineServiceType) {
                        // 已有缓存配置时直接回调，否则先请求配置
                        AIPresenter.loadOpenAIConfig(aiPlaceFragmentNew, false, OpenAIConfigAction(aiPlaceFragmentNew))
                    }
                } else {
                    // A flight-type item fetches the other config and passes FlightUrlAction as
                    // the callback that receives the Turntable result.
                    ConfigPresenter.instance.fetchOtherConfig(FlightUrlAction.INSTANCE as (Turntable) -> Unit)
                }
            }
            // Category movie grid: a cover-click statistic with both category names and the movie
            // id is sent before anything else, so ad items are counted as well.
            2 -> {
                val classifyItemFragment = this.target as ClassifyItemFragment
                val item = classifyItemFragment.movieAdapter?.getItem(position)
                val movies = item as Movies
                val id = movies.id
                StatisticsPresenter.instance.sendMessage(
                    StatisticsBean.clickVideoCover(
                        classifyItemFragment.categoryName, classifyItemFragment.subCategoryName, id.toString()
                    ).toJson()
                )
                // show_type 2 marks an ad: its fields are copied into an AdDataItem and opened as
                // an ad rather than as a movie.
                if (movies.show_type == 2) {
                    val aDDataItem = AdDataItem()
                    aDDataItem.id = movies.id
                    aDDataItem.title = (movies.title)
                    aDDataItem.url = (movies.url)
                    aDDataItem.cover = (movies.cover)
                    aDDataItem.pic = (movies.pic)
                    aDDataItem.setJump_type(movies.jump_type)
                    aDDataItem.subscript = (movies.subscript)
                    // The recycler view's context must be an RxAppCompatActivity for the cast on
                    // the next line.
                    val fragmentContext = classifyItemFragment.requireView().findViewById<RecyclerView>(
                        R.id.recyclerView
                    )!!.context
                    AdNavigator.openAdItem(fragmentContext as RxAppCompatActivity, aDDataItem)
                    return
                }
                val sb = classifyItemFragment.categoryId.toString()
                // Records page source "1" with the category id as its source id before the detail
                // page opens.
                EventTracker.configure("page_source", "1", true).put("page_source_id", sb, true)
                MoviesDetailActivity.startViewMovie(classifyItemFragment.requireActivity(), id)
            }
            // Product list: a null item shows a toast instead of opening. A non-null movie opens
            // with empty strings for the last two arguments.
            3 -> {
                val productDetailListFragment = (target) as ProductDetailListFragment
                val item = productDetailListFragment.movieAdapter.getItem(position) as Movies?
                if (item != null) {
                    MovieUtils.openMovie(productDetailListFragment.requireActivity(), item, "", "")
                } else {
                    ToastUtil.show(productDetailListFragment.requireActivity(), "数据为空！")
                }
            }
            // Subscription list: a missing movie passes a null id on to the detail page. A
            // position beyond the data size throws in get.
            4 -> {
                val subscriptionFragment = target as SubscriptionFragment
                val subscriptionAdapter = subscriptionFragment.movieAdapter
                val movie =
                    subscriptionAdapter?.data?.get(position) as Movies?
                val mActivity = subscriptionFragment.mActivity
                MoviesDetailActivity.startViewMovie(mActivity, movie?.id)
            }
            // Browse history: the whole list is rebuilt as ShortVideoBeans so the player can page
            // through every video, starting at the clicked position.
            5 -> {
                val browseShortVideoFragment = target as BrowseShortVideoFragment
                val shortVideoList = arrayListOf<ShortVideoBean>()
                val shortAdapter = browseShortVideoFragment.adapter
                shortAdapter?.data?.forEach {
                    // Null nick name, address and avatar become empty strings. The title is
                    // blanked, and the banner, playing, like and selected flags all start false.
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
                val videoLocalBean = VideoLocalBean(position, shortVideoList)
                val activity = browseShortVideoFragment.activity
                // The player fragment opens only while this fragment is attached to an activity,
                // and the clicked view is passed along with the data.
                if (activity != null) {
                    ListUtils.startFragment(
                        activity,
                        ShortVideoFragment(),
                        Pair("data", videoLocalBean),
                        view
                    )
                }
            }
            // Kinds 6 and 7 hand the click to static handlers, passing the target cast to the type
            // each handler expects.
            6 -> {
                StarsActivity.onStarFilterClick(target as StarFilterAdapter, adapter, view, position)
            }
            7 -> {
                MySheetFolderActivity.onFolderClick(target as MySheetFolderActivity, adapter, view, position)
            }
        }
    }
}
