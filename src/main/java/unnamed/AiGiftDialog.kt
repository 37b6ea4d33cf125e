/*
 * Shows a dialog of AI gift recharge options in a three-column grid, under a header built from the
 * given title and count. The header's look depends on the config item's giftPackageFlag, which
 * picks the state image, whether the commit button shows, and whether the text is blurred behind a
 * lock. The constructor's item list fills the adapter right away. The init block then binds every
 * view and finishes by calling reload, which requests the recharge list from the AI client and
 * hands the response to a relay built with this dialog.
 */
package unnamed

import android.graphics.BlurMaskFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrenia.cache.apphttp.AppAIClient
import com.ralrenia.cache.base.AppActivity
import com.ralrenia.cache.bean.GiftRechargeBean
import com.ralrenia.cache.bean.OpenAIConfigBean
import com.ralrenia.cache.ui.dialog.AIGiftAdapter
import com.ralrenia.cache.ui.dialog.`AIGiftDialog$aiGiftRecharge$1`
import f4bzgksh10.onci.q6l5agx.R

class AiGiftDialog(
    activity: FragmentActivity,
    val title: String,
    count: String,
    item: OpenAIConfigBean,
    val items: List<GiftRechargeBean>
) :
    BaseDialog(activity, false, 6) {
    var isLocked: Boolean = false
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: AIGiftAdapter
    lateinit var ivLock: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvCount: TextView
    lateinit var tvTips: TextView
    lateinit var ivState: ImageView
    lateinit var ivDelete: ImageView
    lateinit var ivCommit: ImageView

    init {
        // Pads the root by the status bar height so the header is not drawn under the status bar.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(activity)
        findViewById<View>(R.id.ll_main).setPadding(0, statusBarHeight, 0, 0)
        recyclerView = findViewById(R.id.recycler_view)
        val layoutManager = GridLayoutManager(activity, 3)
        recyclerView.setLayoutManager(layoutManager)
        val space = DensityUtil.dp2px(10f)
        recyclerView.addItemDecoration(SpaceItemDecoration(space))
        adapter = AIGiftAdapter(activity)
        recyclerView.setAdapter(adapter)
        adapter.setItems((items))
        ivLock = findViewById(R.id.iv_lock)
        tvTitle = findViewById(R.id.tv_title)
        tvCount = findViewById(R.id.tv_count)
        tvTips = findViewById(R.id.tv_tips)
        ivState = findViewById(R.id.iv_state)
        ivDelete = findViewById(R.id.iv_cancel)
        ivCommit = findViewById(R.id.iv_commit)

        tvTitle.text = "AI" + title + "使用次数"
        tvCount.text = count + "次"
        // Flag "2" picks the claimed image and flag "4" the unclaimed image; any other flag, such
        // as "3", keeps app_translate as the state image.
        var state= R.drawable.app_translate
        if (item.giftPackageFlag == "2") {
            state= R.drawable.ai_gift_dialog_get
        } else if (item.giftPackageFlag == "4") {
            state= R.drawable.ai_gift_dialog_un_get
        }
        ivState.setImageResource(state)
        // The commit button is shown only for flag "4", the same flag that shows the unclaimed
        // image.
        if (item.giftPackageFlag == "4") {
            ivCommit.visibility = View.VISIBLE
        } else {
            ivCommit.visibility = View.GONE
        }
        // Flags "3" and "1" show the title and count blurred behind a lock
        if (item.giftPackageFlag == "3" || item.giftPackageFlag == "1") {
            // One 20px normal blur filter is set on both text paints, so the title and the count
            // blur alike.
            val blurMaskFilter: BlurMaskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
            tvTitle.getPaint().setMaskFilter(blurMaskFilter)
            tvCount.getPaint().setMaskFilter(blurMaskFilter)
            tvTips.visibility = View.VISIBLE
            ivLock.visibility = View.VISIBLE
        } else {
            tvTips.visibility = View.GONE
            ivLock.visibility = View.GONE
        }
        ivDelete.setOnClickListener(CloseClickListener(27, this@AiGiftDialog))
        ivCommit.setOnClickListener(ClickListener(17, this@AiGiftDialog))
        // Runs last, after every lateinit view is assigned, so code reached from the request can
        // use them.
        reload()
    }

    /** Loads the gift list again, with the loading dialog up. */
    fun reload() {
        // Only an AppActivity host gets the loading dialog; any other host sends the request with
        // no indicator.
        if (activity is AppActivity) {
            (activity as AppActivity).showDialog()
        }
        // Wraps a handler made with this dialog in a Relay typed for a list of GiftRechargeBean,
        // which the request below takes as its callback.
        val callback = object : ListUtils.Relay<List<GiftRechargeBean>>(`AIGiftDialog$aiGiftRecharge$1`(this@AiGiftDialog)) {}
        ApiRequest.INSTANCE.request(
            AppAIClient.INSTANCE,
            activity,
            "/ai/openapi/recharge/activity/v1/list",
            callback
        )
    }

    override fun getLayoutRes() = R.layout.dialog_ai_gift

    override fun getIconRes() = R.drawable.app_translate
}
