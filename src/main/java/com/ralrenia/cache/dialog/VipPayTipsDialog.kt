/*
 * Shows a centered VIP purchase prompt that lists VIP entries in a RecyclerView that cannot scroll
 * vertically. When its activity is created, the list is filled from the cached config. If that
 * list is null or empty, it requests the VIP info from the API and passes this dialog and its
 * context to VipInfoCallback. updateVipList hands at most four entries to the adapter. The open
 * button forwards to the listener and the close icon dismisses the dialog. From onCreate to
 * onDestroy the dialog is registered on EventBus, so an UpdateBuyEvent closes it and clears the
 * static instance.
 */
package com.ralrenia.cache.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrenia.cache.adapter.RightAdapter
import com.ralrenia.cache.bean.MyVipEntity
import com.ralrenia.cache.bean.UpdateBuyEvent
import com.ralrenia.cache.dialog.base.BaseDialogFragment
import com.ralrenia.cache.ui.page.shortVideo.VipBuyConfirmListener
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import f4bzgksh10.onci.q6l5agx.R

import unnamed.ApiClient
import unnamed.AppCache
import unnamed.RequestHelper
import unnamed.VipInfoCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class VipPayTipsDialog(
    mContext: Context, listener: VipBuyConfirmListener?,
) : BaseDialogFragment() {

    companion object {
        /**
         * Static holder for a dialog; in this code it is only cleared, by onBuyEvent.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: VipPayTipsDialog? = null
    }

    private var rightAdapter: RightAdapter? = null
    private val listener: ConfirmListener? = listener

    /**
     * Initial adapter data, empty when the dialog is created.
     */
    private var vipInfos: List<MyVipEntity.MyVipInfoEntity> = mutableListOf()


    /**
     * Only the gravity changes: CENTER is ORed in and the size stays as the style sets it;
     * exceptions are printed and ignored.
     */
    override fun setWindowAttributes(window: Window) {
        try {
            val windowManager =
                requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val layoutParams = window.attributes
            layoutParams.gravity = layoutParams.gravity or Gravity.CENTER
            window.attributes = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getDialogStyle(): Int {
        return R.style.update_dialog
    }

    override fun canCancel(): Boolean {
        return false
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_pay_tips
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val btnOpen = findViewById<View>(R.id.btn_open)
        val icClose = findViewById<View>(R.id.ic_close)
        val rv = findViewById<View>(R.id.rv_right) as RecyclerView
        // Vertical scrolling is off, so rows past the visible area cannot be reached by scrolling.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rv.layoutManager = layoutManager
        rightAdapter = RightAdapter()
        rightAdapter?.setNewData(vipInfos)
        rv.adapter = rightAdapter
        btnOpen.setOnClickListener {
            listener?.onConfirm()
        }

        icClose.setOnClickListener {
            dismiss()
        }

        // Use the cached config's VIP list when present, otherwise request it
        if (AppCache.config?.vip_info.isNullOrEmpty()) {
            val request = ApiClient.getInstance().getMyVipInfo(1)
            // The context must be an RxAppCompatActivity or this cast throws; the request is bound
            // to that activity's lifecycle.
            RequestHelper.bindLifecycle(context as RxAppCompatActivity, request)
                .subscribe(VipInfoCallback(this, context))
        } else {
            updateVipList(AppCache.config?.vip_info)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    @Subscribe
    fun onBuyEvent(event: UpdateBuyEvent?) {
        // dismissAllowingStateLoss lets the event close the dialog even after the activity has
        // saved its state.
        dismissAllowingStateLoss()
        instance = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration, undone in onDestroy, is what lets onBuyEvent receive UpdateBuyEvent.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    // Shows at most four entries
    fun updateVipList(data: List<MyVipEntity.MyVipInfoEntity>?) {
        var list = data
        // Null data counts as size 0. For example, 6 entries become the first 4 through subList,
        // which is a view of data, while 3 entries or null reach setNewData unchanged.
        if (list?.size ?: 0 > 4) {
            list = list?.subList(0, 4)
            if (list != null) {
                vipInfos = list
            }
        }
        rightAdapter?.setNewData(list)
    }

    /**
     * Its onConfirm is called when the open button is clicked.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

}
