/*
 * Builds the personal-center screen. When the view is created, it creates the presenter and asks
 * it for game gold, user info and recharge gifts, and the overridden MineView methods display what
 * comes back. initView fills the top menu grid and the vertical menu list, and wires click
 * listeners and pull-to-refresh. EventBus stays registered for the view's lifetime: its events
 * drive the unread-message dot, a watch-count request, and reloads after a payment or a user
 * update. The first gift of the latest list is kept and shown in a lazily built dialog whose
 * action is RechargeGiftTask, and onClaimSuccess reloads the gifts and dismisses that dialog.
 */
package com.ralrenia.cache.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.ralrenia.cache.PlayerApplication
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.adapter.MineAdapter
import com.ralrenia.cache.adapter.MySignInAdapter
import com.ralrenia.cache.adapter.TopMenuAdapter
import com.ralrenia.cache.base.LazyFragment
import com.ralrenia.cache.bean.MineBean
import com.ralrenia.cache.bean.MineNoticeMsgUnReadNumberEvent
import com.ralrenia.cache.bean.MySignInEntity
import com.ralrenia.cache.bean.PaySuccessEvent
import com.ralrenia.cache.bean.RechargeGiftList
import com.ralrenia.cache.bean.Turntable
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent
import com.ralrenia.cache.bean.WatchCountChangesEvent
import com.ralrenia.cache.bean.vip.PayAmountEntity
import com.ralrenia.cache.presenter.ConfigPresenter
import com.ralrenia.cache.utils.GsonHolder
import com.trello.rxlifecycle2.components.support.RxFragment
import java.text.DecimalFormat
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.bakumon.library.view.BulletinView
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountQrDialog
import unnamed.ActionClickListener
import unnamed.ActionClickListener2
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.AppConfig
import unnamed.ClickDispatcher2
import unnamed.ClickListener
import unnamed.ClickRouter
import unnamed.CloseClickHandler
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar
import unnamed.ListUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MenuClickListener
import unnamed.MineItemClickListener
import unnamed.MineView
import unnamed.MinePresenter
import unnamed.MovieUtils
import unnamed.NavClickListener
import unnamed.PriceFormats
import unnamed.RechargeGiftDialog
import unnamed.RefreshClickListener
import io.reactivex.schedulers.Schedulers
import unnamed.SimpleClickListener
import org.greenrobot.eventbus.Subscribe
import unnamed.UserClickListener
import unnamed.UserInfoHandler
import unnamed.WatchCountObserver
import unnamed.PrefsStore

/**
The type Mine fragment.
 */
class MineFragment : LazyFragment(), MineView {
    /**
     * Each of these properties calls requireView().findViewById on every access, so nothing is
     * cached. Reading any of them while the fragment has no view throws IllegalStateException.
     */
    val cly_top_bg: View get() = requireView().findViewById(R.id.cly_top_bg)
    val iv_bg: ImageView get() = requireView().findViewById(R.id.iv_bg)
    val iv_wallet_bg: ImageView get() = requireView().findViewById(R.id.iv_wallet_bg)
    val iv_vip_bg: ImageView get() = requireView().findViewById(R.id.iv_vip_bg)
    val topRecyclerView: RecyclerView get() = requireView().findViewById(R.id.topRecyclerView)
    val mMyRecyclerVIew: RecyclerView get() = requireView().findViewById(R.id.mMyRecyclerVIew)
    val refreshLayout_mine: SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout_mine)
    val iv_msg: View get() = requireView().findViewById(R.id.iv_msg)
    val tv_sign: View get() = requireView().findViewById(R.id.tv_sign)
    val tv_login_tip: View get() = requireView().findViewById(R.id.tv_login_tip)
    val tv_nick: TextView get() = requireView().findViewById(R.id.tv_nick)
    val iv_head: ImageView get() = requireView().findViewById(R.id.iv_head)
    val iv_scan: View get() = requireView().findViewById(R.id.iv_scan)
    val tv_btn_now_open_vip: View get() = requireView().findViewById(R.id.tv_btn_now_open_vip)
    val rl_wallet: View get() = requireView().findViewById(R.id.rl_wallet)
    val ll_game: View get() = requireView().findViewById(R.id.ll_game)
    val iv_bottom: View get() = requireView().findViewById(R.id.iv_bottom)
    val btn_exchange: View get() = requireView().findViewById(R.id.btn_exchange)
    val ic_close: View get() = requireView().findViewById(R.id.ic_close)
    val v_red_point: View get() = requireView().findViewById(R.id.v_red_point)
    val tv_gift_num: TextView get() = requireView().findViewById(R.id.tv_gift_num)
    val grid_view: RecyclerView get() = requireView().findViewById(R.id.grid_view)
    val tv_wallet_money: TextView get() = requireView().findViewById(R.id.tv_wallet_money)
    val tv_game_gold: TextView get() = requireView().findViewById(R.id.tv_game_gold)
    /**
     * Set only in onViewCreated, so it is null before then. Every presenter call below goes
     * through ?. or a null check and does nothing until it is set.
     */
    var presenter: MinePresenter? = null
    private var topMenuAdapter: TopMenuAdapter? = null
    /**
     * Holds the last known unread state. It seeds the top menu adapter in initView and is
     * rewritten by each unread-count event.
     */
    private var hasRedPoint = false
    /**
     * Holds the first entry of the latest non-empty gift list, and RechargeGiftTask reads its
     * code. A null or empty list does not clear it, so the previous gift stays stored.
     */
    var rechargeGift: RechargeGiftList? = null
    /**
     * The dialog is built on first use and then reused, so each show only needs the current gift
     * assigned to it first.
     */
    private val dialogLazy = lazy { RechargeGiftDialog(RechargeGiftTask(this)) }

    /** The floating gift opens the red packet of the first gift listed. */
    fun showRechargeGift() {
        dialogLazy.value.gift = rechargeGift
        dialogLazy.value.show(childFragmentManager, "RechargeGiftDialog")
    }

    /**
     * In night mode the status bar and navigation bar get light icons (dark font false), and in
     * day mode dark ones. The two branches differ only in that flag. Any exception is logged and
     * swallowed, so the rest of initView still runs.
     */
    override fun initImmersionBar(view: View) {
        try {
            val statusBarDarkFont: Boolean
            val immersionBar: ImmersionBar
            if (AppConfig.isNightMode()) {
                statusBarDarkFont = false
                val builder = ImmersionBar.with(this)
                builder.navigationBarDarkIcon(statusBarDarkFont)
                immersionBar = builder.titleBar(view)
                immersionBar.navigationBarColor(R.color.home_bottom)
                immersionBar.statusBarDarkFont(statusBarDarkFont)
            } else {
                statusBarDarkFont = true
                val builder = ImmersionBar.with(this)
                builder.navigationBarDarkIcon(statusBarDarkFont)
                immersionBar = builder.titleBar(view)
                immersionBar.navigationBarColor(R.color.home_bottom)
                immersionBar.statusBarDarkFont(statusBarDarkFont)
            }
            immersionBar.init()
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }


    override fun initView() {
       initImmersionBar(cly_top_bg)
        ListUtils.loadSkinImage(-1, iv_bg, "mine_top_bg")
        ListUtils.loadSkinImage(R.drawable.yuer_bg, iv_wallet_bg, "mine_wallet_bg")
        ListUtils.loadSkinImage(R.drawable.kaitong_bg, iv_vip_bg, "mine_open_vip_bg")
        topMenuAdapter =
            TopMenuAdapter(ListUtils.getTopMenuList(requireContext()), hasRedPoint)

        // The span count equals the number of top menu items, so they all fit in one row.
        // getTopMenuList is called a second time here only to get that count.
        topRecyclerView.layoutManager =
            GridLayoutManager(requireContext(), ListUtils.getTopMenuList(requireContext()).size)
        topRecyclerView.adapter = topMenuAdapter
        topMenuAdapter?.setOnItemClickListener(MenuClickListener(2, this))

        val menuList = ArrayList<MineBean>()
        //转盘配置未加载时从本地缓存读取
        if (ConfigPresenter.turntable == null) {
            // A parsed value is written back into the shared ConfigPresenter.turntable, so later
            // readers skip the parse. An empty or missing string leaves it null.
            val turntableJson = PrefsStore.getInstance().getString("key_turntable")
            if (!TextUtils.isEmpty(turntableJson)) {
                ConfigPresenter.turntable =
                    GsonHolder.getGson().fromJson(turntableJson, Turntable::class.java)
            }
        }
        // With no config at all, a default Turntable() makes the decision. The optional entry,
        // when added, always comes first in the list.
        if ((ConfigPresenter.turntable ?: Turntable()).isOpenFlight()) {
            menuList.add(
                MineBean(
                    requireContext().getString(R.string.my_zfdm),
                    28,
                    R.drawable.ic_mine_zfdm,
                    1001
                )
            )
        }
        // The remaining entries are added unconditionally and appear in exactly this order, each
        // ending with the same 1001.
        menuList.add(
            MineBean(
                requireContext().getString(R.string.my_person_info),
                2,
                R.drawable.icon_my_profile,
                1001
            )
        )
        menuList.add(
            MineBean(
                requireContext().getString(R.string.cache_video),
                21,
                R.drawable.grzx_lxsp,
                1001
            )
        )
        menuList.add(
            MineBean(
                requireContext().getString(R.string.add_share_hint),
                19,
                R.drawable.personal_icon_share,
                1001
            )
        )

        menuList.add(
            MineBean(
                "填写好友邀请码",
                24,
                R.drawable.icon_input_code,
                1001
            )
        )
        menuList.add(MineBean(requireContext().getString(R.string.account_proof), 23, R.drawable.grzx_zhpz, 1001))
        menuList.add(
            MineBean(
                requireContext().getString(R.string.my_footprint),
                22,
                R.drawable.personal_icon_my_footprint,
                1001
            )
        )
         menuList.add(
                MineBean(
                    requireContext().getString(R.string.sys_setting),
                    11,
                    R.drawable.icon_sys_setting,
                    1001
                )
            )

        val myLViewAdapter = MineAdapter(menuList)
        mMyRecyclerVIew.layoutManager = LinearLayoutManager(requireContext())
        mMyRecyclerVIew.adapter = myLViewAdapter
        // Nested scrolling is turned off, so the list does not start its own nested scroll inside
        // the page.
        mMyRecyclerVIew.isNestedScrollingEnabled = false
        myLViewAdapter.setOnItemClickListener(MineItemClickListener(myLViewAdapter, 0, this))
        // Only pull-to-refresh is on and load-more is off. onRefreshUserInfo fires the same
        // listener through autoRefresh.
        refreshLayout_mine?.setEnableRefresh(true)
        refreshLayout_mine?.setEnableLoadMore(false)
        refreshLayout_mine?.setOnRefreshListener(MenuClickListener(0, this))

        //调用中奖公告
        val bulletinView = requireView().findViewById<BulletinView>(R.id.bulletin_view)
        MovieUtils.bindBulletin(requireView().findViewById<CardView>(R.id.cv_view_win), bulletinView, "2")

        //站内信
        iv_msg.setOnClickListener(SimpleClickListener(5))

        //签到
        tv_sign.setOnClickListener(RefreshClickListener(24, this))

        //登录
        tv_login_tip.setOnClickListener(NavClickListener(4))
        //个人信息
        tv_nick.setOnClickListener(UserClickListener(4))
        //个人中心
        iv_head.setOnClickListener(SimpleClickListener(6))
        iv_scan.setOnClickListener(ClickDispatcher2(23, this))

        tv_btn_now_open_vip.setOnClickListener(ClickRouter(3))


        //我的钱包
        rl_wallet.setOnClickListener(ActionClickListener(6))

        ll_game.setOnClickListener(NavClickListener(5))
        ll_game.visibility = View.GONE


        iv_bottom.setOnClickListener(ClickListener(18, this))
        btn_exchange.setOnClickListener(ActionClickListener2(5))
        ic_close.setOnClickListener(CloseClickHandler(26, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        // Registered when the view is inflated and unregistered in onDestroyView, so subscriber
        // methods touching views only run while the view exists.
        EventBus.getDefault().register(this)
        return view
    }

    /**
     * With show/hide transactions the view is kept, so onViewCreated does not run again. Becoming
     * visible reloads game gold and gifts instead, and hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter?.loadGameAmount()
            presenter?.loadRechargeGifts()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. A count above zero
     * shows the dot (3 → visible), and zero or below hides it. The adapter flag is then updated
     * and the whole top menu rebinds.
     */
    @Subscribe
    fun onMineNoticeMsgUnReadNumberEvent(event: MineNoticeMsgUnReadNumberEvent) {
        hasRedPoint = event.number > 0
        if (hasRedPoint) {
            v_red_point.visibility = View.VISIBLE
        } else {
            v_red_point.visibility = View.GONE
        }
        topMenuAdapter?.apply {
            this.showDotMsg = hasRedPoint
            this.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MinePresenter(this)
        // Observing with viewLifecycleOwner ties the user-info observer to this view. It is
        // removed when the view is destroyed and added again with the next view.
        PlayerApplication.appContext.userInfoModel.observe(viewLifecycleOwner, UserInfoHandler(this))
        presenter?.loadGameAmount()
        presenter?.loadUserInfo()
        presenter?.loadRechargeGifts()

        // The account dialog opens on every view creation while AppCache.isSaveAccount is false.
        if (!AppCache.isSaveAccount && context != null) {
            AccountQrDialog().show(childFragmentManager, "accountDialog")
        }
    }

    /**
     * There are three cases. A null list hides the exchange button, the floating gift and the
     * close icon. An empty list keeps the exchange button but hides the other two. A list of 3
     * shows all of them, sets the badge to "3" and stores list[0] for the dialog.
     */
    override fun showRechargeGifts(list: List<RechargeGiftList>?) {
        if (list != null) {
            btn_exchange.visibility = View.VISIBLE
            if (list.isNotEmpty()) {
                iv_bottom.visibility = View.VISIBLE
                ic_close.visibility = View.VISIBLE
                tv_gift_num.text = list.size.toString()
                rechargeGift = list[0]
            } else {
                iv_bottom.visibility = View.GONE
                ic_close.visibility = View.GONE
            }
        } else {
            btn_exchange.visibility = View.GONE
            iv_bottom.visibility = View.GONE
            ic_close.visibility = View.GONE
        }
    }

    override fun finishRefresh() {
        refreshLayout_mine.finishRefresh()
    }

    override fun showSignIn(signInEntity: MySignInEntity?) {
        // The horizontal layout manager is set only on the first call. Each call still builds a
        // new MySignInAdapter, and a null entity passes it a null sign list.
        if (grid_view.layoutManager == null) {
            grid_view.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            grid_view.isNestedScrollingEnabled = false
        }
        val adapter = MySignInAdapter(signInEntity?.sign)
        grid_view.adapter = adapter
    }


    /**
     * Reloading the gifts updates the badge and rechargeGift. dialogLazy.value builds the dialog
     * first if it was never created.
     */
    override fun onClaimSuccess() {
        ToastUtils.showShort("领取成功")
        presenter?.loadRechargeGifts()
        dialogLazy.value.dismiss()
    }


    /**
     * A null entity shows "0.00". An entity whose amount is null shows empty text. Otherwise the
     * amount is converted to Double and formatted by PriceFormats.
     */
    override fun showWalletAmount(walletAmount: PayAmountEntity?) {
        if (walletAmount != null) {
            tv_wallet_money.text = walletAmount.getAmount()?.let { PriceFormats.formatNumber(true, it.toDouble()) } ?: ""
        } else {
            tv_wallet_money.text = "0.00"
        }
    }

    override fun showGameGold(gold: String) {
        val decimalFormat = DecimalFormat("0.00")
        tv_game_gold.text = decimalFormat.format(gold.toDouble())
    }


    /**
     * 统计观看数量
     * @param event WatchCountChangesEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchCountChangesEvent(event: WatchCountChangesEvent?) {
        // Nothing happens before onViewCreated sets the presenter. presenter.view is cast to
        // RxFragment, which throws ClassCastException if it is not one. The request runs on the io
        // scheduler, delivers on the main thread, and bindToLifecycle disposes it with the
        // fragment's lifecycle.
        val presenter = presenter
        if (presenter != null) {
            val viewTimesCall = ApiClient.getInstance().getViewTimes()
            val fragment = presenter.view as RxFragment
            viewTimesCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(WatchCountObserver(fragment.activity))
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent?) {
        // After a payment, the pay amount and the gift list are both requested again.
        presenter?.loadPayAmount()
        presenter?.loadRechargeGifts()
    }

    /**
     * 更新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(e: UpdateUserLocalDataEvent) {
        // autoRefresh plays the refresh animation and calls the listener set in initView, just as
        // a manual pull would.
        refreshLayout_mine?.autoRefresh()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
