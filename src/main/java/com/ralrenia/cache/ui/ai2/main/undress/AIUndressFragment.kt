package com.ralrenia.cache.ui.ai2.main.undress

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.apphttp.AppAIClient
import com.ralrenia.cache.apphttp.BeanCallback
import com.ralrenia.cache.base.AppActivity
import com.ralrenia.cache.bean.AIAdData
import com.ralrenia.cache.bean.AIMaterialBean
import com.ralrenia.cache.bean.FreeTimesBean
import com.ralrenia.cache.bean.OpenAIConfigBean
import com.ralrenia.cache.bean.StatusBean
import com.ralrenia.cache.bean.UndressBean
import com.ralrenia.cache.ui.ai2.AI2AppFragment
import com.ralrenia.cache.ui.ai2.dialog.VerificationDialog
import com.ralrenia.cache.ui.page.ai.AIPresenter
import com.ralrenia.cache.ui.widget.DragFrameLayout
import com.ralrenia.cache.widget.UndressGifLayout
import com.ralrenia.cache.widget.banner.BannerView
import unnamed.AIMaterialAdapter
import com.ralrenia.cache.ui.ai.place.NoOpAction
import unnamed.AppBannerSyncHelper
import unnamed.BannerAdapter
import unnamed.ClickHandler
import unnamed.ClickListener
import unnamed.CommonDialog
import unnamed.DialogConfirmAction
import unnamed.HttpClient
import unnamed.ImagePickUploader
import unnamed.ListUtils
import unnamed.Router
import unnamed.TitleClickListener
import unnamed.ToastUtil
import unnamed.UndressAdapter
import unnamed.UploadListener
import unnamed.VerificationConfirmListener
import unnamed.ViewClickAction

class AIUndressFragment : AI2AppFragment(), UploadListener {

    /* ---------------- 状态 ---------------- */
    lateinit var presenter: ImagePickUploader

    override fun onAfterCreate() {
        presenter = ImagePickUploader(requireActivity(), this, requestCode)
    }

    private val requestCode = 1

    /* ---------------- Views ---------------- */
    private lateinit var ivTemp: LinearLayout
    private lateinit var ivTips: ImageView
    private lateinit var btnCreation: LinearLayout
    private lateinit var rvTemp: RecyclerView
    private lateinit var llMaterialRow: LinearLayout
    private lateinit var rvUndress: RecyclerView
    private lateinit var llBottomActions: LinearLayout
    private lateinit var flUndressPreview: View
    private lateinit var tvMoney: TextView
    private lateinit var dflFreeAct: DragFrameLayout

    private var lastUndressBean: UndressBean? = null

    private lateinit var undressAdapter: UndressAdapter
    private lateinit var tempAdapter: AIMaterialAdapter
    private lateinit var gifLayout: UndressGifLayout

    private var clothingPrice: String? = null
    private var clothingTypeId: String = ""

    private val rulesText: String = """
            1.禁止上传未成年，动物照片
            2.选择只含一张人脸清晰，无任何遮挡的照片上传
            3.按照上方操作，有问题随时联系在线客服进行处理
            """.trimIndent()

    override fun initData() {
        dflFreeAct = findViewById(R.id.dfl_free_act)
        gifLayout = findViewById(R.id.ugl)

        // 绑定 btnCreation
        btnCreation = findViewById(R.id.ll_creation)
        ivTemp = findViewById(R.id.ll_temp)
        tvMoney = findViewById(R.id.tv_money)
        rvTemp = findViewById(R.id.rv_temp)
        ivTips = findViewById(R.id.iv_tips)

        ivTemp.setOnClickListener(ClickListener(21, this))
        btnCreation.setOnClickListener { submitUndress() }
        val activity = requireActivity() as AppActivity
        tempAdapter = AIMaterialAdapter(activity)
        rvTemp.layoutManager =
            GridLayoutManager(requireActivity(), 1, GridLayoutManager.HORIZONTAL, false)
        rvTemp.adapter = tempAdapter
        tempAdapter.scrollListener = { position: Int ->
            val recyclerView = rvTemp
            val lm = recyclerView.layoutManager

            // 1. 尝试拿到目标 position 的 view
            val view = lm?.findViewByPosition(position)

            if (view == null) {
                // 如果 view 为 null，代表还没渲染，先用 scrollToPosition
                recyclerView.scrollToPosition(position)
            } else {
                // 如果 view 存在，就用带偏移的逻辑进行“丝滑”居中滚动
                // 目标是 item 的中心点，居中于 recyclerview 的中心点
                val targetCenter = view.left + view.width / 2
                val recyclerViewCenter = recyclerView.width / 2

                // 核心：需要滚动的距离，是“item中点”与“recyclerView中点”的距离差
                val dx = targetCenter - recyclerViewCenter

                recyclerView.smoothScrollBy(dx, 0)
            }
        }

        rvUndress = findViewById(R.id.rv_undress)
        llMaterialRow = findViewById(R.id.ll_material_row)
        llBottomActions = findViewById(R.id.ll_bottom_actions)
        flUndressPreview = findViewById(R.id.fl_undress_preview)

        rvUndress.layoutManager = LinearLayoutManager(requireActivity())
        undressAdapter = UndressAdapter(requireActivity())
        rvUndress.adapter = undressAdapter

        undressAdapter.onUndressSelected = { bean ->
            applyUndressBean(bean)
        }

        ivTips.visibility = View.VISIBLE
        ivTips.setOnClickListener(ClickHandler(24, this))

        dflFreeAct.setOnClickListener(ViewClickAction(15, this))
    }

    override fun hasTitleBar(): Boolean = true

    /* ===============================================================
     *                           Network
     * =============================================================== */
    override fun loadData() {
        AIPresenter.loadOpenAIConfig(this, false) { openaiConfigBean: OpenAIConfigBean ->
            clothingPrice = openaiConfigBean.clothingPrice
            tvMoney.text = clothingPrice + "个"
        }
        ListUtils.loadPage(
            this,
            requestCode,
            object : BeanCallback<MutableList<AIMaterialBean>>() {
                override fun onSucceed(data: MutableList<AIMaterialBean>, client: HttpClient) {
                    val beans = data

                    tempAdapter.setItems(beans)
                }
            })

        ListUtils.loadList(this, object : BeanCallback<MutableList<UndressBean>>() {
            override fun onSucceed(data: MutableList<UndressBean>, client: HttpClient) {
                val beans = data
                undressAdapter.setItems(beans)
                val show = beans.size > 1
                rvUndress.visibility = if (show) View.VISIBLE else View.GONE
                val endMargin: Int = if (show) {
                    resources.getDimensionPixelSize(R.dimen.dp_80)
                } else {
                    resources.getDimensionPixelSize(R.dimen.dp_10)
                }
                val rightPadding: Int = if (show) {
                    resources.getDimensionPixelSize(R.dimen.dp_80)
                } else {
                    0
                }
                setLayoutMarginEnd(endMargin, llMaterialRow)
                setLayoutMarginEnd(endMargin, llBottomActions)

                flUndressPreview.setPadding(
                    flUndressPreview.paddingLeft,
                    flUndressPreview.paddingTop,
                    rightPadding,
                    flUndressPreview.paddingBottom
                )
                val lastIndex = lastUndressBean?.let { last -> beans.indexOfFirst { it.id == last.id } } ?: -1
                if (lastIndex >= 0) {
                    undressAdapter.selectedPosition = lastIndex
                    undressAdapter.notifyDataSetChanged()
                    applyUndressBean(beans[lastIndex])
                } else if (beans.isNotEmpty()) {
                    applyUndressBean(beans.first())
                }
            }
        })

        // 加载banner
        ListUtils.instance.observe { data: AIAdData ->
            val clothingPictureTop = data.clothingPictureTop
            val clBanner = findViewById<ConstraintLayout>(R.id.cl_banner)

            /* 空数据隐藏 */
            if (clothingPictureTop.isEmpty()) {
                clBanner.visibility = View.GONE
                return@observe
            }
            val bannerView = findViewById<BannerView<Any?>>(R.id.banner_view)
            clBanner.visibility = View.VISIBLE

            val list = ArrayList<Any?>()
            for (item in clothingPictureTop) {
                list.add(item.toAdDataItem())
            }
            val activity = requireActivity()

            // 设置适配器
            bannerView.setOffscreenPageLimit(2)
            val pageHelper = AppBannerSyncHelper()
            bannerView.viewPager?.removeOnPageChangeListener(pageHelper)
            bannerView.setAdapter(BannerAdapter(activity, list))
        }

    }

    /* ===============================================================
                提交去衣服
   =============================================================== */
    fun submitUndress() {

        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login")
            return
        }
        // 刷新价格
        val openCallback: (OpenAIConfigBean) -> Unit = { bean: OpenAIConfigBean ->
            clothingPrice = bean.clothingPrice
            tvMoney.text = clothingPrice + "个"
        }
        val openAIConfig = AIPresenter.openAIConfig
        if (openAIConfig != null) {
            openCallback(openAIConfig)
        } else {
            AIPresenter.loadOpenAIConfig(this, false, openCallback)
        }

        // 取图
        val bean = tempAdapter.selected
        if (bean == null) {
            val dialog = CommonDialog(requireActivity(), true, false)
            dialog.setContent("请先上传图片哦～")
            dialog.setCancelText("知道了")
            dialog.setConfirmText("立马上传")
            dialog.confirmClickListener = DialogConfirmAction(17, this)
            dialog.show()
            return
        }

        // 开始请求
        showLoadingDialog()

        val body: MutableMap<String, Any> =
            LinkedHashMap<String, Any>().also {
                it["originPicture"] = bean.url
                it["clothingTypeId"] = clothingTypeId
                it["captcha"] = captcha
            }

        val callback: BeanCallback<StatusBean> =
            object : BeanCallback<StatusBean>() {
                override fun onSucceed(data: StatusBean, client: HttpClient) {
                    val status = data
                    if (status.isFail) {
                        val dialog = VerificationDialog(requireActivity())
                        dialog.onCodeConfirmed = VerificationConfirmListener(this@AIUndressFragment)
                        dialog.showDialog()
                        ToastUtil.show(requireActivity(), status.message)
                        return
                    }

                    freeTimes(status)
                }

                override fun onError(code: Int, message: String, client: HttpClient) {
                    if (code == 9020) {
                        freeTimes(StatusBean())
                        return
                    }
                    ToastUtil.show(requireActivity(), message)
                }

                override fun onAfter() {
                    dismissLoadingDialog()
                    captcha = ""
                }
            }

        AppAIClient.INSTANCE.post(
            this,
            "/ai/openapi/order/v1/clothing",
            null,
            body,
            callback
        )
    }

    var captcha: String = ""

    private fun freeTimes(statusBean: StatusBean) {
        AppAIClient.INSTANCE.get(
            this,
            "/ai/openapi/aimemberextra/v1/freeTimes",
            object : BeanCallback<FreeTimesBean>() {
                override fun onError(code: Int, message: String, client: HttpClient) {
                    ListUtils.showResult(
                        requireActivity(),
                        statusBean, 0L, clothingTypeId, 1, NoOpAction.instance
                    )
                }

                override fun onSucceed(data: FreeTimesBean, client: HttpClient) {
                    val bean = data
                    ListUtils.showResult(
                        requireActivity(),
                        statusBean, bean.count, clothingTypeId, 1, NoOpAction.instance
                    )
                }
            }
        )
    }


    /* ===============================================================
     *                        Internal Utils
     * =============================================================== */
    private fun applyUndressBean(bean: UndressBean) {
        clothingTypeId = bean.id
        lastUndressBean = bean
        gifLayout.setImageUrls(
            bean.finishImage,
            bean.initImage
        )
    }

    override fun onGalleryResult() {
    }

    override fun onUploadAfter() {
        dismissLoadingDialog()
    }

    override fun onUploadSucceed(refreshToken: Int) {
        // 1. 获取最新的数据
        val beans = presenter.materials
        if (beans != null) {
            tempAdapter.updateList(beans)
        }

        // 2. 准备居中的滚动
        // 目标位置：第 0 个
        val targetPosition = 0
        val recyclerView = rvTemp
        val lm = recyclerView.layoutManager

        // 1. 尝试拿到目标 position 的 view
        val view = lm?.findViewByPosition(targetPosition)

        if (view == null) {
            // 如果 view 为 null，代表还没渲染，先用 scrollToPosition
            recyclerView.scrollToPosition(targetPosition)
        } else {
            // 如果 view 存在，就用带偏移的逻辑进行“丝滑”居中滚动
            // 目标是 item 的中心点，居中于 recyclerview 的中心点
            val targetCenter = view.left + view.width / 2
            val recyclerViewCenter = recyclerView.width / 2

            // 核心：需要滚动的距离，是“item中点”与“recyclerView中点”的距离差
            val dx = targetCenter - recyclerViewCenter

            recyclerView.smoothScrollBy(dx, 0)
        }
    }

    override fun onUploadStart() {
        showLoadingDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.ai2_main_undress_fragment
    }

    override fun onToolbarBound(
        toolbar: Toolbar,
        textView: TextView?
    ) {
        toolbar.findViewById<TextView>(R.id.tvTitle).setText(R.string.ai_undress)
        textView?.setText(R.string.ai_records)
        textView?.setOnClickListener(TitleClickListener(15, this))
    }

    /* ===============================================================
     *                        静态工具
     * =============================================================== */
    companion object {
        @JvmStatic
        fun setLayoutMarginEnd(marginEnd: Int, layout: LinearLayout) {
            // 获取布局参数
            val params: ViewGroup.LayoutParams? = layout.layoutParams

            // 类型安全检查
            if (params !is ViewGroup.MarginLayoutParams) {
                // 如果不是支持 margin 的布局，直接返回
                return
            }
            if (params.marginEnd == marginEnd) {
                return
            }
            // 设置 end margin
            params.marginEnd = marginEnd

            // 重新设置布局参数（保持原结构，不丢其他属性）
            layout.layoutParams = params
        }
    }

}
