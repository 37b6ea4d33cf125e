/*
 * Shows the user's invite page: a QR code and promo code built from the share info, a list of past
 * invites, and a share dialog. onCreate first seeds mShareEntity from AppCache so that initView
 * can draw cached data at once. getData then sends two separate requests whose results redraw the
 * QR views and fill the history list. setUIData also fills a second view, cly_my_share_save, and
 * keeps it in mShareView, which the share dialog turns into an image.
 */
package com.ralrenia.cache.ui.page.mine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import f4bzgksh10.onci.q6l5agx.R.id
import com.ralrenia.cache.adapter.MyShareAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.MyShareEntity
import com.ralrenia.cache.bean.MyShareHistoryEntity

import f4bzgksh10.onci.q6l5agx.R
import unnamed.ActivityLifecycleTransformer
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.ListUtils
import unnamed.Logger2
import unnamed.QrCodeUtil
import unnamed.ResponseCallback
import unnamed.ShareDialog
import unnamed.ShareUtil
import com.gyf.immersionbar.ImmersionBar
import com.ralrenia.cache.utils.GsonHolder

/**
 * 推广分享 人工智能
 */
@Route(path = "/ai/app/share", extras = 1)
open class AIMyShareActivity : BaseActivity() {
    /**
     * Created in iniDialog; its item listener passes each choice to onSelect.
     */
    private var mDialog: ShareDialog? = null
    private var mShareEntity: MyShareEntity? = null
    private var mAdapter: MyShareAdapter? = null
    /**
     * Set only by setSaveQrView, so it stays null until a non-null share entity has been shown.
     */
    private var mShareView: View? = null

    private fun getData() {
        // The two requests run separately and may finish in either order; each handler touches
        // only its own views.
        ApiClient.getApi().getMyShareInfo("2")
            .compose(ActivityLifecycleTransformer(this))
            .subscribe(object : ResponseCallback<MyShareEntity>(this, false) {
                override fun onHandleSuccess(entity: MyShareEntity?) {
                    setUIData(entity)
                }
            })
        ApiClient.getApi().getMyShareHistory("2")
            .compose(ActivityLifecycleTransformer(this))
            .subscribe(object : ResponseCallback<MyShareHistoryEntity>(this, false) {
                override fun onHandleSuccess(entity: MyShareHistoryEntity?) {
                    setListData(entity)
                }
            })
    }

    private fun iniDialog() {
        mDialog = ShareDialog(this)
        mDialog!!.setDialogItemListener { item -> onSelect(item) }
    }

    @SuppressLint("SetTextI18n")
    private fun setUIData(entity: MyShareEntity?) {
        // A null entity, from an empty cache or response, leaves the current views as they are.
        if (entity == null) return
        GsonHolder.getGson().toJson(entity).let { Logger2.log(it, "MyShareEntity") }
        mShareEntity = entity
        // The QR encodes promo_links at 480 by 480 pixels; setSaveQrView draws the same content
        // again for the save view.
        val qrCodeBitmap: Bitmap = QrCodeUtil.createQrBitmap(480, 480, "${entity.promo_links}")
        findViewById<ImageView>(id.iv_my_share_qr).setImageBitmap(qrCodeBitmap)
        findViewById<TextView>(id.iv_my_share_hint).setText(entity.promo_code)

        setSaveQrView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_ai_share)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
        immersionBar.statusBarColor(R.color.black)
        immersionBar.init()
        // The cached entity lets initView show the QR before getData returns, and the network
        // result then overwrites it.
        mShareEntity = AppCache.myShareEntity
        getTitleText().text = "人工智能邀请"
        initView()
        getData()
        Analytics.track("mine_my_share", "", "", "")
    }

    private fun copyFaq() {
        // Nothing is copied when there is no entity or its promo code is empty.
        if (mShareEntity != null && !TextUtils.isEmpty(mShareEntity?.getPromo_code())) {
            ListUtils.copyText(this,mShareEntity?.getPromo_code())
        }
    }

    private fun initListView() {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The header height scales with screen width; for example, a 1080-pixel-wide display gives
        // (1080 × 1.4337662337662338).toInt() = 1548.
        layoutParams.height = (wm.defaultDisplay.width * 1.4337662337662338).toInt()
        findViewById<LinearLayout>(id.lly_my_share_head_bg).layoutParams = layoutParams

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = MyShareAdapter(R.layout.item_share_number)
        recyclerView.adapter = mAdapter
    }

    /**
     * initListView runs first because it creates mAdapter, which setListData fills later;
     * setUIData here draws the cached entity, and the dialog is only shown on click.
     */
    private fun initView() {
        initListView()
        initViewClick()
        setUIData(mShareEntity)
        iniDialog()
    }

    private fun initViewClick() {
        findViewById<TextView>(id.tv_my_share_copy).setOnClickListener { copyFaq() }
        findViewById<TextView>(id.iv_my_share_btn).setOnClickListener { mDialog?.show() }
    }

    private fun onSelect(name: String?) {
        // Only the copy entry is matched by its label; every other dialog item shares mShareView
        // as an image and dismisses the dialog from the share callback.
        when {
            name == getString(R.string.dialog_share_copy) -> {
                copyFaq()
                mDialog?.dismiss()
            }
            else -> {
                ShareUtil.shareViewImage(this, mShareView) { mDialog?.dismiss() }
            }
        }
    }

    private fun setListData(entity: MyShareHistoryEntity?) {
        // The history block is shown only for a non-empty list; a null entity, a null list or zero
        // entries hide it.
        if (entity != null && entity.list != null && entity.list.size > 0) {
            findViewById<LinearLayout>(id.lly_my_share_history).visibility = View.VISIBLE
            val list = entity.list
            mAdapter?.setNewData(list)
        } else findViewById<LinearLayout>(id.lly_my_share_history).visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setSaveQrView() {
        mShareView = findViewById(R.id.cly_my_share_save)
        findViewById<TextView>(id.iv_my_share_save_code).text = "${mShareEntity?.promo_code}"
        val qrCodeBitmap: Bitmap = QrCodeUtil.createQrBitmap(480, 480, "${mShareEntity?.promo_links}")
        findViewById<ImageView>(id.iv_my_share_save_qr).setImageBitmap(qrCodeBitmap)
    }
}
