/*
 * Shows the points store: a paged list of goods, a row of type tabs that filters the loaded goods,
 * a banner, and the user's points and gold balances. The balances come from ARouter-injected
 * extras and are later replaced by AmountChangeEvent2 from EventBus. getIntegralList loads one
 * page per call, driven by page, which onLoadMore raises and a failed request lowers again. The
 * result fills the goods adapter, keeps the full loaded list in mIntegralList for tab filtering,
 * and refreshes the tabs. Tapping exchange on an item opens PointsDialog; the quantity chosen
 * there goes to exchange, which shows a custom toast and, on success, posts AmountChangeEvent.
 */
package com.ralrenia.cache.ui.page.integral

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.adapter.IntegralAdapter
import com.ralrenia.cache.adapter.IntegralTabAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.AmountChangeEvent
import com.ralrenia.cache.bean.AmountChangeEvent2
import com.ralrenia.cache.dc.IntegralEntity
import com.ralrenia.cache.dc.IntegralListData
import com.ralrenia.cache.dc.IntegralType
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.stx.xhb.xbanner.XBanner
import android.view.Gravity
import androidx.core.graphics.drawable.DrawableCompat
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.AuthHolder
import androidx.core.content.ContextCompat
import unnamed.EmptyCallback
import unnamed.LifecycleComposer
import unnamed.PointsDialog
import unnamed.PriceFormats
import unnamed.ResponseCallback
import unnamed.Router
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

/**
 * 积分商城
 */
@Route(path = "/activity/integral", extras = 1)
class IntegralActivity : BaseActivity(), OnLoadMoreListener,Callback.OnReloadListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val iv_back: View get() = findViewById(R.id.iv_back)
    private val btn_my_order: View get() = findViewById(R.id.btn_my_order)
    private val mRefresh: SmartRefreshLayout get() = findViewById(R.id.mRefresh)
    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
    private val tv_integral_amount: TextView get() = findViewById(R.id.tv_integral_amount)
    private val tv_gold_amount: TextView get() = findViewById(R.id.tv_gold_amount)
    private val banner: XBanner get() = findViewById(R.id.banner)
    private val tabsRv: RecyclerView get() = findViewById(R.id.tabsRv)

    private var loadService: LoadService<Any>? = null
    private  var adapter: IntegralAdapter? = null
    private var pointsDialog: PointsDialog? = null

    /**
     * Both amounts are filled by ARouter.inject in onCreate and stay 0.0 when the extra is absent
     * or is not a number.
     */
    @Autowired(name = "integralAmount")
    @JvmField
    var integralAmount = 0.0

    @Autowired(name = "goldAmount")
    @JvmField
    var goldAmount = 0.0

    /**
     * Page number for the next request. It starts at 1, and page 1 replaces the list instead of
     * appending to it.
     */
    private var page = 1

    /**
     * Everything loaded so far, unfiltered; onTabItemClick filters from it and later restores it.
     */
    private var mIntegralList: List<IntegralListData> = ArrayList()

    private var typesAdapter: IntegralTabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral)
        // Registered here and unregistered in onDestroy, so onAmountChangeEvent receives events
        // only while the activity exists.
        EventBus.getDefault().register(this)
        // Must run before initList, which writes integralAmount and goldAmount into the text
        // views.
        ARouter.getInstance().inject(this)
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar))
        initList()
    }

    override fun onStart() {
        super.onStart()
        // The listeners are set again on every start, and each new one replaces the previous one.
        iv_back.setOnClickListener { onBackClick(it) }
        btn_my_order.setOnClickListener { onOrderButtonClick(it) }
    }


    private fun getIntegralList() {
        ApiClient.getApi().getIntegralList(page).compose(LifecycleComposer(this))
            .subscribe(object : ResponseCallback<IntegralEntity<IntegralListData>>(this, false) {
                override fun onHandleSuccess(t: IntegralEntity<IntegralListData>?) {
                    val res = t
                    // Any successful answer, even one without a list, clears the loading or empty
                    // state and ends the load-more spinner.
                    loadService?.showSuccess()
                    mRefresh.finishLoadMore()
                    adapter?.let { listAdapter ->
                        res?.let { entity ->
                            entity.list?.let {
                                list->
                                if (page == 1) {
                                    listAdapter.setNewData(list)
                                } else {
                                    listAdapter.addData(list)
                                }

                                // Fewer than 20 items marks the last page; for example, 12 items
                                // on page 3 turns load-more off.
                                if (list.size < 20) mRefresh.setNoMoreData(true)

                                // Checked after merging, so an empty page 1 shows the empty state
                                // while an empty later page keeps the earlier items.
                                if (listAdapter.data.isEmpty()) {
                                    loadService?.showCallback(EmptyCallback::class.java)
                                }

                                mIntegralList = listAdapter.getData()
                            }


                        }

                    }

                    res?.let {
                        // The tab types are refreshed from every page's response whenever the
                        // response contains them.
                        res.change_type_list?.let { types ->
                            typesAdapter?.setNewData(types)
                        }

                    }
                }

                override fun onHandleError(msg: String?) {
                    super.onHandleError(msg)
                    mRefresh.finishLoadMore(false)
                    // A failed first page shows the empty state, from which onReload can retry. A
                    // failed later page rolls page back, so the next load-more asks for the same
                    // page again.
                    if (page == 1) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        page--
                    }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initList() {

        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = IntegralAdapter(ArrayList<IntegralListData>())
        recyclerView.adapter = adapter

        tv_integral_amount.text = PriceFormats.formatNullable(integralAmount)
        tv_gold_amount.text = PriceFormats.formatNullable(goldAmount)

        // LoadSir wraps mRefresh and calls onReload when its callback view is tapped.
        loadService = LoadSir.getDefault().register(mRefresh, this)
        val res = AppCache.bannerAd
        // The banner uses the integral_shop_middle entry of the cached banner ads, which may be
        // null.
        AuthHolder.loadBanner(banner, res?.integral_shop_middle)
        mRefresh.setOnLoadMoreListener(this)
        adapter?.setOnItemChildClickListener(this)
        getIntegralList()

        tabsRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        typesAdapter = IntegralTabAdapter(ArrayList<IntegralType>())
        tabsRv.adapter = typesAdapter
        typesAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            onTabItemClick(adapter, view, i)
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request; onHandleError lowers it again if the request fails.
        page++
        getIntegralList()
    }

    override fun onReload(v: View?) {
        // Retries whatever page is current, without resetting to page 1.
        getIntegralList()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {

        val data = this.adapter?.getItem(i) as IntegralListData?

        if (view != null && view.id == R.id.tv_exchange && data != null && data.good_show_status == 1) {
            pointsDialog = null
            // The dialog's callback passes the chosen quantity, which is sent to exchange together
            // with the item's id.
            pointsDialog = PointsDialog(data) { integer: Int ->
                exchange(data.id, integer)
            }
            // The isAdded check stops the same dialog fragment from being shown twice.
            if (!pointsDialog!!.isAdded) {
                pointsDialog!!.show(supportFragmentManager, "PointsDialog")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAmountChangeEvent(event: AmountChangeEvent2?) {
        // A null event or entity passes null to formatNullable.
        tv_integral_amount.text = PriceFormats.formatNullable(event?.entity?.integral_amount)
        tv_gold_amount.text = PriceFormats.formatNullable(event?.entity?.amount)
    }

    private fun exchange(id: String, num: Int) {
        ApiClient.getApi().exchangeIntegral(id, num)
            .compose(LifecycleComposer(this))
            .subscribe(object : ResponseCallback<Any>(this, true) {
                override fun onHandleSuccess(t: Any?) {
                    // On success the dialog closes and AmountChangeEvent is posted. On error the
                    // dialog stays open and the server's message is shown in the toast.
                    showCustom(true)
                    EventBus.getDefault().post(AmountChangeEvent())
                    pointsDialog?.dismiss()
                }

                override fun onHandleError(msg: String?) {
                    showCustom(false, msg)
                }
            })
    }
    private fun showCustom(isSuccess: Boolean, tips: String? = null) {
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.layout_custom_toast, null)
        val drawable = if (isSuccess) {
            // mutate gives this drawable its own state, so the colorPrimary tint does not spread
            // to other uses of the same icon. The failure icon is used untinted.
            val drawable = ContextCompat.getDrawable(this, R.drawable.icon_exchange_success)!!
            ContextCompat.getColor(this, R.color.colorPrimary).let {
                return@let DrawableCompat.wrap(drawable.mutate()).let { dr ->
                    DrawableCompat.setTintList(dr, ColorStateList.valueOf(it))
                    dr
                }
            }
        } else {
            ContextCompat.getDrawable(this, R.drawable.icon_exchange_fail)
        }


        view.findViewById<TextView>(R.id.tvTips)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        // Without tips, the layout's own text is kept and only the icon changes.
        if (!tips.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tvTips).text = tips
        }
        // Centred, with zero x and y offset.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(view)
    }
    private fun onBackClick(view: View) {
        finish()
    }
    private fun onOrderButtonClick(view: View) {
        Router.navigateTo("/activity/integralOderList")
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onTabItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val item = typesAdapter?.let {
            val data = it.getItem(position)
            data as IntegralType?
        }

        // Tapping the tab that is already checked unchecks it, restores the full loaded list and
        // turns load-more back on.
        if (item != null && item.isCheck) {
            item.isCheck = false
            this.adapter?.setNewData(mIntegralList)
            mRefresh.setNoMoreData(false)
        } else {
            // Otherwise every tab is unchecked first, so only the tapped tab ends up checked.
            typesAdapter?.data?.forEach {
                it?.isCheck = false
            }

            item?.isCheck = true
            val data = mutableListOf<IntegralListData>()
            mIntegralList.forEach {
                // Tabs map to change_type by position plus one: the first tab, at position 0,
                // keeps items whose change_type is 1.
                if (it != null && it.change_type == position + 1) {
                    data.add(it)
                }
            }
            this.adapter?.setNewData(data)
            // Load-more stays off while a tab filters the list; it is turned back on only when
            // that tab is unchecked.
            mRefresh.setNoMoreData(true)
        }
        // notifyDataSetChanged redraws every tab, so the old check marks clear.
        typesAdapter?.notifyDataSetChanged()
    }
}
