/*
 * A recharge screen that loads payment channels, shows one amount-picker fragment per channel, and
 * submits an order whose returned URL opens in a browser. onCreate injects the routed type (1
 * means game coins, anything else the video wallet), reports the entry source, builds the views,
 * then fetches the balance, the channel list and the tip text. Picking a channel updates
 * currentIndex and currentId and swaps the visible fragment, so the adapter data and the fragments
 * list must share indexes. A successful order sets a companion flag that onResume consumes once to
 * refresh the user, post a PaySuccessEvent and show a notice dialog.
 */
package com.ralrenia.cache.ui.page.vip

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.reportdemo.utils.ReportManager
import com.ralrenia.cache.PlayerApplication
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.adapter.RechargePayAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.GameAmountEntity
import com.ralrenia.cache.bean.OtherConfigEntity
import com.ralrenia.cache.bean.PayResult
import com.ralrenia.cache.bean.PaySuccessEvent
import com.ralrenia.cache.bean.RechargeData
import com.ralrenia.cache.bean.RechargeListData
import com.ralrenia.cache.bean.StatisticsBean
import com.ralrenia.cache.bean.vip.PayAmountEntity
import com.ralrenia.cache.presenter.StatisticsPresenter
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.AdNavigator
import unnamed.ApiClient
import unnamed.AuthHolder
import org.greenrobot.eventbus.EventBus
import unnamed.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MessageDialog
import unnamed.PostPayRefreshHandler
import unnamed.PriceFormats
import unnamed.PrefsStore
import unnamed.ResponseCallback
import unnamed.Router
import unnamed.ToastUtil

/**
 * Class: [RechargeActivity]
 * 充值activity
 */
@Route(path = "/pay/rechargeGold")
class RechargeActivity : BaseActivity() {
    /**
     * Created in setRechargeTypeView during initView; getData's callback dereferences it with !!,
     * which holds because onCreate calls initView before getData.
     */
    private var rechargePayAdapter: RechargePayAdapter? = null

    //用于保存当前显示的 Fragment
    private var currentFragment: Fragment? = null
    /**
     * One RechargeMoneyFragment per channel, appended in the same order as the adapter list, so
     * fragments[i] belongs to adapter item i; entries are only ever appended.
     */
    private val fragments = mutableListOf<Fragment>()
    /**
     * Index of the selected channel in both the adapter and fragments; starts at 0 to match the
     * first item that getData marks checked.
     */
    private var currentIndex = 0

    /**
     * Passed to openCustomerService when the service row is tapped; when it is empty the row is
     * hidden.
     */
    private var payQQ: String? = null

    /**
     * Id of the selected channel, sent as the channel id to createOrder.
     */
    private var currentId: String? = null

    //充值类型：TYPE_VIDEO / TYPE_GAME
    @Autowired
    @JvmField
    var type = 0

    /**
     * 获取充值列表
     */
    private fun getData() {
        // A type of 1 requests the list with 1; every other type value requests it with 0.
        ApiClient.instance().rechargeList("", if (type == 1) 1 else 0).compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<RechargeData>(this, false) {
                override fun onHandleSuccess(data: RechargeData?) {
                    payQQ = data?.payqq
                    // TextUtils.isEmpty is true for both null and an empty string, so either hides
                    // the service row.
                    if (TextUtils.isEmpty(payQQ)) {
                        findViewById<LinearLayout>(R.id.ll_service).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.ll_service).visibility = View.VISIBLE
                    }

                    val list = data?.list
                    // On a null or empty list nothing is added, fragments stays empty and the
                    // recharge button handler does nothing.
                    if (list?.isNotEmpty() == true) {
                        // Preselecting the first item keeps the adapter's checked state in step
                        // with currentIndex 0.
                        list[0].isChecked = true
                        rechargePayAdapter!!.setNewData(list)
                        for (rechargeListData in list) {
                            val id = rechargeListData.id
                            // Each fragment receives its channel id under the "id" argument.
                            fragments.add(RechargeMoneyFragment().apply {
                                arguments = Bundle().apply {
                                    putString("id", id)
                                }
                            })
                        }
                        currentId = list[0].id
                        // The first switch has no current fragment to hide, so it only adds this
                        // one into fl_content.
                        switchFragment(fragments[0])
                        //设置按钮状态
                        setStatus(0)
                    }
                }
            })
    }

    /**
     * The game branch shows freeMoney with two fixed decimals, for example 7.5 becomes "7.50"; the
     * other branch formats amount through PriceFormats and shows an empty string when amount is
     * null.
     */
    private fun getDataMoney() {
        if (type == 1) {
            ApiClient.instance().gameAmount().compose(LifecycleTransformer(this))
                .subscribe(object : ResponseCallback<GameAmountEntity>(this, true) {
                    override fun onHandleSuccess(data: GameAmountEntity?) {
                        data?.freeMoney?.let {
                            findViewById<TextView>(R.id.tv_wallet_money).text = DecimalFormat("0.00").format(it.toDouble())
                        }
                    }
                })
        } else {
            ApiClient.instance().payAmount().compose(LifecycleTransformer(this))
                .subscribe(object : ResponseCallback<PayAmountEntity>(this, true) {
                    override fun onHandleSuccess(data: PayAmountEntity?) {
                        if (data != null) {
                            findViewById<TextView>(R.id.tv_wallet_money).text =
                                data.amount?.let { PriceFormats.formatNumber(true, it.toDouble()) } ?: ""
                        }
                    }
                })
        }
    }

    /**
     * The tip title and text become visible only when a non-empty prompt arrives; otherwise they
     * keep the layout's visibility.
     */
    private fun getTipData() {
        ApiClient.instance().otherConfig().compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<OtherConfigEntity>(this, true) {
                override fun onHandleSuccess(data: OtherConfigEntity?) {
                    if (!TextUtils.isEmpty(data?.prompt)) {
                        findViewById<TextView>(R.id.tv_tip_title).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_tip).visibility = View.VISIBLE

                        findViewById<TextView>(R.id.tv_tip).text = data?.prompt
                    }
                }
            })
    }

    /**
     * setContentView must come before any findViewById, and injection before initView and getData
     * because both read type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        ARouter.getInstance().inject(this)

        reportRechargeEntryIfNeeded()
        initImmersionBar()
        initView()
        // Visitors get a fixed "0.00" and no balance request.
        if (PlayerApplication.appContext.isVisitor()) {
            findViewById<TextView>(R.id.tv_wallet_money).text = "0.00"
        } else {
            getDataMoney()
        }
        getData()
        getTipData()
    }

    companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_GAME = 1
        const val EXTRA_APM_POSITION = "apm_position"
        const val EXTRA_APM_PAGE = "apm_page"
        const val EXTRA_APM_CONTENT = "apm_content"
        /**
         * Kept in the companion object, so the flag belongs to the class rather than one instance;
         * pay sets it and onResume clears it.
         */
        private var hasJumpToPay: Boolean = false
    }

    /**
     * Reports the submit event, then creates the order; goodsId here is whatever the click handler
     * passes, which is pageSourceId, and it is used for both pay_id and page_source_id.
     */
    private fun pay(channelId: String?, price: String?, goodsId: String?) {
        val channelName = rechargePayAdapter?.getItem(currentIndex)?.info
        // pageSource was refreshed from preferences by the click handler just before this call.
        val pageSourceForTrack = pageSource
        AuthHolder.track("recharge_pay_submit", mapOf(
            "channel_id" to (channelId ?: ""),
            "channel_name" to AuthHolder.toSafeString(channelName),
            "price" to (price ?: ""),
            "pay_id" to (goodsId ?: ""),
            "page_source" to (pageSourceForTrack ?: ""),
            "page_source_id" to (goodsId ?: ""),
        ))
        ApiClient.instance().createOrder(channelId, price, "", pageSource, goodsId).compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<PayResult>(this, true) {
                override fun onHandleSuccess(data: PayResult?) {
                    val url = data?.url
                    // Setting the flag before the browser opens means returning to this screen
                    // triggers the post-payment handling in onResume.
                    hasJumpToPay = true
                    // The click handler disabled the button; success and error both enable it
                    // again.
                    findViewById<Button>(R.id.btn_recharge).isEnabled = true
                    if (!TextUtils.isEmpty(url)) AdNavigator.openUrlInBrowser(this@RechargeActivity, url)

                    // 点击生成订单
                    StatisticsPresenter.instance.sendMessage(StatisticsBean.createOrder(price.toString(), "").toJson())
                }

                override fun onHandleError(msg: String?) {
                    super.onHandleError(msg)

                    findViewById<Button>(R.id.btn_recharge).isEnabled = true
                }
            })
    }

    /**
     * Both branches report "recharge" with empty params; they differ in the header texts, the
     * history link and the page code sent to statistics ("2" for game, "1" otherwise).
     */
    private fun initView() {
        val reportParams = emptyMap<String, String>()
        if (type == 1) {
            findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).text = "游戏币充值"
            findViewById<TextView>(R.id.tv_wallet_money_refresh).text = "游戏币(￥)"
            findViewById<TextView>(R.id.tv_top_tip).visibility = View.GONE

            ReportManager.report("recharge", reportParams)
            //充值中心页面唤起
            StatisticsPresenter.instance.sendMessage(StatisticsBean.navigatePaymentPage("2").toJson())
        } else {
            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
            // 跳转充值订单页面
            findViewById<TextView>(R.id.tv_right).setOnClickListener { Router.navigateTo("/pay/rechargeGoldHistory") }
            findViewById<TextView>(R.id.tv_title).text = "充值中心"
            findViewById<TextView>(R.id.tv_wallet_money_refresh).text = "总金额(元)"
            findViewById<TextView>(R.id.tv_top_tip).visibility = View.VISIBLE

            ReportManager.report("recharge", reportParams)
            //充值中心页面唤起
            StatisticsPresenter.instance.sendMessage(StatisticsBean.navigatePaymentPage("1").toJson())
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.ll_service).setOnClickListener { AdNavigator.openCustomerService(this, payQQ, "100") }

        // throttleFirst drops further taps for one second after a handled tap, and the button is
        // also disabled while an order is pending.
        Router.clicks(findViewById<Button>(R.id.btn_recharge)).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Visitors are sent to login instead of paying.
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigateTo("/app/login")
                    return@subscribe
                }
                if (fragments.isNotEmpty()) {
                    //获取当前显示的 Fragment
                    val fragment = fragments[currentIndex] as RechargeMoneyFragment
                    // A non-empty amount typed into the fragment's et_money replaces the preset
                    // price it selected.
                    if (!TextUtils.isEmpty(fragment.view?.findViewById<EditText>(R.id.et_money)?.text.toString())) fragment.selectedPrice = fragment.view?.findViewById<EditText>(
                        R.id.et_money
                    )?.text.toString()
                    val price = fragment.selectedPrice
                    val goodsId = fragment.selectedGoodsId
                    if (!price.isNullOrEmpty()) {
                        val currentItem = rechargePayAdapter?.getItem(currentIndex)
                        AuthHolder.track(
                            "recharge_page_btn_click",
                            mapOf(
                                "channel_id" to (currentId ?: ""),
                                "channel_name" to AuthHolder.toSafeString(currentItem?.info),
                                "price" to (price ?: ""),
                                "pay_id" to (goodsId ?: ""),
                                "page_type" to if (type == 1) "game" else "video",
                            )
                        )
                        findViewById<Button>(R.id.btn_recharge).isEnabled = false
                        // Page source values are reread from preferences on every tap; when the
                        // source is "4" the fragment's goods id replaces the stored id, so stored
                        // "88" with goods id "12" sends "12".
                        this.pageSource = PrefsStore.instance().getString("page_source", "")
                        this.pageSourceId = PrefsStore.instance().getString("page_source_id", "")
                        if ("4" == pageSource) {
                            this.pageSourceId = goodsId
                        }
                        pay(currentId, price, this.pageSourceId)
                    } else {
                        ToastUtil.show(this, getString(R.string.pls_select_amount))
                    }
                }
            }

        // 点击刷新钱包
        findViewById<ImageView>(R.id.iv_wallet_money_refresh).setOnClickListener {
            //执行旋转动画
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_wallet_money_refresh), ImageView.ROTATION, 0f, 360f).start()
            getDataMoney()
        }
        setRechargeTypeView()
    }

    private var pageSource: String? = null
    private var pageSourceId: String? = null

    private fun reportRechargeEntryIfNeeded() {
        // The three APM extras come from the launching intent; a missing extra becomes an empty
        // string.
        val apmPosition = intent.getStringExtra(EXTRA_APM_POSITION).orEmpty()
        val apmPage = intent.getStringExtra(EXTRA_APM_PAGE).orEmpty()
        val apmContent = intent.getStringExtra(EXTRA_APM_CONTENT).orEmpty()
        // When position and page extras are both present no entry is reported here.
        if (apmPosition.isNotEmpty() && apmPage.isNotEmpty()) return

        val ss = PrefsStore.instance().getString("page_source", "")
        val memberId = PrefsStore.instance().getString("page_source_id", "")
        // Maps the stored page source to a position, page and content triple, for example source
        // "1" with id "42" gives video_detail, MoviesDetailActivity and "video_id=42"; any
        // unlisted source falls back to unknown.
        val entry = when (ss) {
            "1" -> Triple("video_detail", "MoviesDetailActivity", "video_id=$memberId")
            "2" -> Triple("vip_entry", "MyVipActivity", "vip")
            "3" -> Triple("ad_banner", "unknown", "ad_id=$memberId")
            "4" -> Triple("wallet", "MineFragment", "wallet")
            "5", "6" -> Triple("ai", "AI", "ai_source=$memberId")
            else -> Triple("unknown", "RechargeActivity", "")
        }
        AuthHolder.trackEntry(entry.first, entry.second, entry.third)
    }

    private fun setRechargeTypeView() {
        findViewById<RecyclerView>(R.id.rv_recharge_type).layoutManager = LinearLayoutManager(this)
        rechargePayAdapter = RechargePayAdapter()
        findViewById<RecyclerView>(R.id.rv_recharge_type).adapter = rechargePayAdapter
        // position indexes both the adapter and fragments, so this relies on getData having
        // created one fragment per item.
        rechargePayAdapter!!.setOnItemClickListener { adapter, _, position ->
            // 只选中被点击的充值方式
            for (i in 0 until rechargePayAdapter!!.itemCount) {
                // Only the clicked item stays checked, making the selection single-choice.
                rechargePayAdapter!!.data[i].isChecked = i == position
            }
            setStatus(position)
            currentIndex = position
            currentId = rechargePayAdapter!!.getItem(position)!!.id
            adapter.notifyDataSetChanged()
            switchFragment(fragments[position])
        }
    }

    /**
     * 切换 Fragment
     */
    private fun switchFragment(targetFragment: Fragment) {
        // Reselecting the shown fragment does nothing, avoiding an empty transaction.
        if (currentFragment == targetFragment) return

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        //隐藏当前 Fragment
        currentFragment?.let { transaction.hide(it) }
        // Fragments already added are only shown again, so a hidden fragment keeps its view and
        // any amount typed into it.
        if (targetFragment.isAdded) {
            //显示目标 Fragment
            transaction.show(targetFragment)
        } else {
            transaction.add(R.id.fl_content, targetFragment, targetFragment::class.java.simpleName,)
        }
        transaction.commit()
        //更新当前 Fragment
        currentFragment = targetFragment
    }

    private fun setStatus(position: Int) {
        // Channels of type 2 hide the recharge button; every other type shows it.
        if (rechargePayAdapter!!.getItem(position)!!.type == 2) findViewById<Button>(R.id.btn_recharge).visibility = View.GONE else findViewById<Button>(R.id.btn_recharge).visibility =
            View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared first so later resumes do not repeat the refresh, event and dialog.
        if (hasJumpToPay) {
            hasJumpToPay = false
            ApiClient.instance().refreshUser().compose(LifecycleTransformer(this)).subscribe(PostPayRefreshHandler(this))
            EventBus.getDefault().post(PaySuccessEvent())
            val dialog = MessageDialog(this, "温馨提示", "充值成功后，金币将在5分钟内到账，请勿重复充值！")
            dialog.show()
            dialog.setButtonText("我知道了")
            // Confirming the dialog reloads the wallet balance.
            dialog.setConfirmListener { getDataMoney() }
        }
    }
    
}
