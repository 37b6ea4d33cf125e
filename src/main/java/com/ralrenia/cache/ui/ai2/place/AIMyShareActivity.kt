/*
 * Shows the user's invite code and invite history. It renders the code and a QR image of the
 * invite link from a cached MyShareEntity, then refreshes both from the server. onCreate binds
 * every view before any data arrives, because setUIData and setListData write into the lateinit
 * views. Two independent requests fill the header and the history list. The shared card view is
 * only set once an entity has been applied.
 */
package com.ralrenia.cache.ui.ai2.place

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
import com.ralrenia.cache.adapter.MyShareAdapter
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.MyShareEntity
import com.ralrenia.cache.bean.MyShareHistoryEntity
import f4bzgksh10.onci.q6l5agx.R
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.Analytics
import com.gyf.immersionbar.ImmersionBar
import unnamed.ListUtils
import unnamed.Logger2
import com.ralrenia.cache.utils.GsonHolder
import unnamed.LifecycleTransformer
import unnamed.QrCodeUtil
import unnamed.ResponseCallback
import unnamed.ShareUtil

/**
 * 我的邀请码
 */

@Route(path = "/ai2/app/share", extras = 1)
class AIMyShareActivity : BaseActivity() {
    /**
     * Created in initListView. It stays null only if that method has not run.
     */
    private var mAdapter: MyShareAdapter? = null
    /**
     * Set in setSaveQrView. Until an entity is applied it is null, and the share button passes
     * that null on.
     */
    private var mShareView: View? = null
    /**
     * Seeded from AppCache and replaced by each non-null server response. The copy and save-card
     * text read from it.
     */
    private var mShareEntity: MyShareEntity? = null
    private lateinit var tv_my_share_copy: TextView
    private lateinit var lly_my_share_head_bg: LinearLayout
    private lateinit var lly_my_share_history: LinearLayout
    private lateinit var iv_my_share_qr: ImageView
    private lateinit var iv_my_share_hint: TextView
    private lateinit var iv_my_share_save_code: TextView
    private lateinit var iv_my_share_save_qr: ImageView

    /**
     * Steps run in order: window styling, layout, cached entity, view binding, network requests.
     * getData must follow initView, or a fast response would touch unbound lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_ai2_share)
        val z = ImmersionBar.with(this)
        // Fits type 4 (fit system windows) is set only when the current type is 0. Any non-zero value that is
        // already set is left unchanged.
        z.fitsSystemWindows(true)
        z.statusBarColor(R.color.black)
        z.init()
        // Lets the cached code show immediately while the requests are in flight.
        mShareEntity = AppCache.myShareEntity
        getTitleText().text = "邀请好友"

        initView()
        getData()
        Analytics.trackEvent("mine_my_share", "", "", "")

    }


    /**
     * Copies the promo code to the clipboard. It does nothing when no entity is loaded or the code
     * is empty.
     */
    private fun copyFaq() {
        if (mShareEntity == null || TextUtils.isEmpty(mShareEntity!!.promo_code)) {
            return
        }
        mShareEntity?.let {
            ListUtils.copyText(
                this@AIMyShareActivity,
                it.promo_code
            )
        }
    }

    private fun initListView() {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The header height scales with screen width and truncates: a width of 1080 gives
        // 1548.467, so the height is 1548.
        params.height = (wm.defaultDisplay.width * 1.4337662337662338).toInt()
        lly_my_share_head_bg.layoutParams = params
        // The non-null assertion throws if the layout has no recyclerView.
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = MyShareAdapter(R.layout.ai2_item_share_number)
        recyclerView.adapter = mAdapter
    }

    private fun initView() {
        tv_my_share_copy = findViewById<TextView>(R.id.tv_my_share_copy)!!
        lly_my_share_head_bg = findViewById<LinearLayout>(R.id.lly_my_share_head_bg)!!
        lly_my_share_history = findViewById<LinearLayout>(R.id.lly_my_share_history)!!
        iv_my_share_qr = findViewById<ImageView>(R.id.iv_my_share_qr)!!
        iv_my_share_hint = findViewById<TextView>(R.id.iv_my_share_hint)!!
        iv_my_share_save_code = findViewById<TextView>(R.id.iv_my_share_save_code)!!
        iv_my_share_save_qr = findViewById<ImageView>(R.id.iv_my_share_save_qr)!!



        initListView()
        initViewClick()
        // With no cached entity this returns early, so the QR and code views stay empty until the
        // server replies.
        setUIData(mShareEntity)
    }

    private fun initViewClick() {
        findViewById<TextView>(R.id.tv_share_copy)!!.setOnClickListener { copyFaq() }
        tv_my_share_copy.setOnClickListener { copyFaq() }
        // mShareView is whatever setSaveQrView last assigned; it is null before any entity
        // arrives.
        findViewById<TextView>(R.id.tv_share_save_code)!!.setOnClickListener {
            ShareUtil.share(this, mShareView) { }
        }
    }

    private fun getData(){
        // Both requests run independently, and either may finish first. A failed or null result
        // leaves the corresponding UI untouched.
        ApiClient.getInstance().getMyShare("2")
            .compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<MyShareEntity?>(this, false) {
                override fun onHandleSuccess(entity: MyShareEntity?) {
                    setUIData(entity)
                }
            })

        ApiClient.getInstance().getMyShareHistory("2")
            .compose(LifecycleTransformer(this))
            .subscribe(object : ResponseCallback<MyShareHistoryEntity?>(this, false) {
                override fun onHandleSuccess(entity: MyShareHistoryEntity?) {
                    setListData(entity)
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun setUIData(entity: MyShareEntity?) {
        if (entity == null) {
            return
        }
        Logger2.log(GsonHolder.getGson().toJson(entity), "MyShareEntity")
        mShareEntity = entity
        // Concatenating with "" turns a null link into the text "null", which is then encoded.
        val contents = "" + mShareEntity?.promo_links
        val bitmap = QrCodeUtil.createQrBitmap(480, 480, contents) //创建二维码
        iv_my_share_qr.setImageBitmap(bitmap)
        iv_my_share_hint.text = entity.promo_code
        setSaveQrView()
    }

    private fun setListData(entity: MyShareHistoryEntity?) {
        // A null entity, null list or empty list hides the whole history section instead of
        // showing an empty list.
        if (entity == null || entity.list == null || entity.list?.size!! <= 0) {
            lly_my_share_history.visibility = View.GONE
        } else {
            lly_my_share_history.visibility = View.VISIBLE
            val temps = entity.list!!
            if (mAdapter != null) {
                // Replaces the list contents rather than appending, so a repeat response shows
                // only the newest data.
                mAdapter?.setNewData(temps)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setSaveQrView() {
        // The save card duplicates the code and QR, so it can be shared as a single view.
        mShareView = findViewById(R.id.cly_my_share_save)
        iv_my_share_save_code.text = "" + mShareEntity?.promo_code
        val contents = "" + mShareEntity?.promo_links
        val bitmap: Bitmap = QrCodeUtil.createQrBitmap(480, 480, contents) //创建二维码
        iv_my_share_save_qr.setImageBitmap(bitmap)
    }

}
