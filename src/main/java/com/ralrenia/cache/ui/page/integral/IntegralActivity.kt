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
import com.blankj.utilcode.util.g
import com.blankj.utilcode.util.m
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.ralrenia.cache.R
import com.ralrenia.cache.adapter.IntegralAdapter
import com.ralrenia.cache.adapter.IntegralTabAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.AmountChangeEvent
import com.ralrenia.cache.bean.AmountChangeEvent2
import com.ralrenia.cache.dc.IntegralEntity
import com.ralrenia.cache.dc.IntegralListData
import com.ralrenia.cache.dc.IntegralType
import kotlinx.android.synthetic.main.activity_integral.*
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityInjector
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.AuthHolder
import unnamed.ContextColorUtils
import unnamed.DrawableTint
import unnamed.EmptyCallback
import unnamed.LayoutProvider
import unnamed.LifecycleComposer
import unnamed.PointsDialog
import unnamed.PriceFormats
import unnamed.ResponseCallback
import unnamed.Router
import unnamed.lr1
import unnamed.ui2
import unnamed.zh0

/**
 * 积分商城
 */
@Route(path = "/activity/integral", extras = 1)
class IntegralActivity : BaseActivity(), lr1,Callback.OnReloadListener, BaseQuickAdapter.OnItemChildClickListener {

    private var loadService: LoadService<Any>? = null
    private  var adapter: IntegralAdapter? = null
    private var pointsDialog: PointsDialog? = null

    @Autowired(name = "integralAmount")
    @JvmField
    var integralAmount = 0.0

    @Autowired(name = "goldAmount")
    @JvmField
    var goldAmount = 0.0

    /**
     * One-based page index; page 1 replaces the list, later pages append.
     */
    private var page = 1

    /**
     * Full list of every loaded page, kept so a tab filter can be undone without a reload.
     */
    private var mIntegralList: List<IntegralListData> = ArrayList()

    private var typesAdapter: IntegralTabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral)
        zh0.b().k(this)
        ActivityInjector.getInstance().inject(this)
        initImmersionBar(findViewById(androidx.media3.cast.R.id.toolbar))
        initList()
    }

    override fun onStart() {
        super.onStart()
        iv_back.setOnClickListener { onBackClick(it) }
        btn_my_order.setOnClickListener { onOrderButtonClick(it) }
    }


    private fun getIntegralList() {
        ApiClient.getApi().getIntegralList(page).compose(LifecycleComposer(this))
            .subscribe(object : ResponseCallback<Any>(this, false) {
                override fun onHandleSuccess(t: Any?) {
                    val res = t as IntegralEntity?
                    loadService?.showSuccess()
                    mRefresh.p()
                    adapter?.let { listAdapter ->
                        res?.let { entity ->
                            entity.list?.let {
                                list->
                                if (page == 1) {
                                    listAdapter.setNewData(list)
                                } else {
                                    listAdapter.addData(list)
                                }

                                // A page shorter than 20 items is read as the last page, so
                                // load-more is switched off.
                                if (list.size < 20) mRefresh.C(true)

                                // Checked after the merge, so an empty later page does not hide
                                // rows already shown.
                                if (listAdapter.data.isEmpty()) {
                                    loadService?.showCallback(EmptyCallback::class.java)
                                }

                                // Keeps the merged data as the source that the tab filters read
                                // from.
                                mIntegralList = listAdapter.getData()
                            }


                        }

                    }

                    res?.let {
                        res.change_type_list?.let { types ->
                            typesAdapter?.setNewData(types)
                        }

                    }
                }

                override fun onHandleError(msg: String?) {
                    super.onHandleError(msg)
                    // Only a first-page failure swaps in the empty view; later pages keep the rows
                    // already loaded.
                    if (page == 1) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initList() {

        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = IntegralAdapter(ArrayList())
        recyclerView.adapter = adapter

        tv_integral_amount.text = PriceFormats.format(integralAmount)
        tv_gold_amount.text = PriceFormats.format(goldAmount)

        // LoadSir wraps mRefresh, so empty and success states replace the whole refresh area.
        loadService = LoadSir.getDefault().register(mRefresh, this)
        val res = AppCache.getBannerAd()
        AuthHolder.loadBanner(banner, res?.integral_shop_middle)
        mRefresh.D(this)
        adapter?.setOnItemChildClickListener(this)
        // The first page is requested before the tab adapter exists; the tab list from the
        // response is applied only if typesAdapter has been created by then.
        getIntegralList()

        tabsRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        typesAdapter = IntegralTabAdapter(ArrayList())
        tabsRv.adapter = typesAdapter
        typesAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            onTabItemClick(adapter, view, i)
        })
    }

    override fun onLoadMore(refreshLayout: LayoutProvider) {
        page++
        getIntegralList()
    }

    override fun onReload(v: View?) {
        getIntegralList()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, i: Int) {

        val data = this.adapter?.getItem(i) as IntegralListData?

        if (view != null && view.id == R.id.tv_exchange && data != null && data.good_show_status == 1) {
            pointsDialog = null
            pointsDialog = PointsDialog(data) { integer: Int ->
                exchange(data.id, integer)
            }
            // Guards against showing the same dialog fragment twice.
            if (!pointsDialog!!.isAdded) {
                pointsDialog!!.show(supportFragmentManager, "PointsDialog")
            }
        }
    }

    @ui2(threadMode = ThreadMode.MAIN)
    fun onAmountChangeEvent(event: AmountChangeEvent2?) {
        tv_integral_amount.text = PriceFormats.format(event?.entity?.integral_amount)
        tv_gold_amount.text = PriceFormats.format(event?.entity?.amount)
    }

    private fun exchange(id: String, num: Int) {
        ApiClient.getApi().exchangeIntegral(id, num)
            .compose(LifecycleComposer(this))
            .subscribe(object : ResponseCallback<Any>(this, true) {
                override fun onHandleSuccess(t: Any?) {
                    showCustom(true)
                    // Posts AmountChangeEvent so balance holders can refresh; this screen's labels
                    // update through AmountChangeEvent2.
                    zh0.b().f(AmountChangeEvent())
                    pointsDialog?.dismiss()
                }

                override fun onHandleError(msg: String?) {
                    showCustom(false, msg)
                }
            })
    }
    /**
     * Builds a custom toast: the success icon is tinted colorPrimary on a mutated copy so the
     * shared drawable keeps its colour, and the fail icon is used as it is.
     */
    private fun showCustom(isSuccess: Boolean, tips: String? = null) {
        val layoutInflater = LayoutInflater.from(this)
        val view = layoutInflater.inflate(R.layout.layout_custom_toast, null)
        val drawable = if (isSuccess) {
            val drawable = ContextColorUtils.Compat.getDrawable(this, R.drawable.icon_exchange_success)!!
            ContextColorUtils.getColor(this, R.color.colorPrimary).let {
                return@let DrawableTint.wrap(drawable.mutate()).let { dr ->
                    DrawableTint.Api.setTintList(dr, ColorStateList.valueOf(it))
                    dr
                }
            }
        } else {
            ContextColorUtils.Compat.getDrawable(this, R.drawable.icon_exchange_fail)
        }


        view.findViewById<TextView>(R.id.tvTips)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        if (!tips.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.tvTips).text = tips
        }
        val toast = ToastUtils()
        // 17 is Gravity.CENTER, with zero x and y offset.
        toast.a = 17
        toast.b = 0
        toast.c = 0
        m.e(g(view, toast, null))
    }
    private fun onBackClick(view: View) {
        finish()
    }
    private fun onOrderButtonClick(view: View) {
        Router.navigate("/activity/integralOderList")
    }
    override fun onDestroy() {
        super.onDestroy()
        zh0.b().n(this)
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

        // Tapping the selected tab again clears the filter, restores the full list and turns
        // load-more back on.
        if (item != null && item.isCheck) {
            item.isCheck = false
            this.adapter?.setNewData(mIntegralList)
            mRefresh.C(false)
        } else {
            typesAdapter?.data?.forEach {
                it?.isCheck = false
            }

            item?.isCheck = true
            val data = mutableListOf<IntegralListData>()
            mIntegralList.forEach {
                // Tab position is zero-based and change_type is one-based, so tab 0 shows items
                // whose change_type is 1.
                if (it != null && it.change_type == position + 1) {
                    data.add(it)
                }
            }
            this.adapter?.setNewData(data)
            // Load-more is off while a filter is active, since new pages would append unfiltered
            // rows.
            mRefresh.C(true)
        }
        typesAdapter?.notifyDataSetChanged()
    }
}
