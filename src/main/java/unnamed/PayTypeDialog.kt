/*
 * A full-width dialog pinned to the bottom of the screen that lists recharge items as payment
 * choices. It shows a tip text and opens online customer service from a link. The list is filled
 * by a PayTypeAdapter, which is given this dialog along with the activity and the items. The
 * selection fields start at index 0 with empty ids.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrenia.cache.bean.RechargeItem
import f4bzgksh10.onci.q6l5agx.R

class PayTypeDialog(
    activity: FragmentActivity,
    tips: String,
    items: List<RechargeItem>,
) : Dialog(activity, R.style.friend_dialog) {

    companion object {
        const val INITIAL_PAY_TYPE = 0
    }

    val items: List<RechargeItem> = items
    val activity: Activity = activity
    val tips: String = tips

    lateinit var recyclerView: RecyclerView
    lateinit var tvConfirm: TextView
    var adapter: PayTypeAdapter? = null
    var selectedIndex = INITIAL_PAY_TYPE
    var selectedPayId: String = ""
    var pendingPayMode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ai2_chose_pay_type)

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen metrics are read here so the dialog width can match the full display width.
        val metrics = DisplayMetrics().also { dm -> wm.defaultDisplay.getMetrics(dm) }
        // window is non-null once the content view is set in onCreate.
        window!!.attributes.apply {
            width = metrics.widthPixels
            // OR keeps the existing horizontal gravity bits and adds bottom alignment.
            gravity = gravity or Gravity.BOTTOM
            verticalMargin = 0.0f
        }

        // The tip view is optional; rv_list, tv_confirm and ll_service must exist in the layout,
        // or the non-null assignments and the click setup fail.
        findViewById<TextView>(R.id.tv_tip)?.text = tips
        recyclerView = findViewById(R.id.rv_list)
        tvConfirm = findViewById(R.id.tv_confirm)
        findViewById<LinearLayout>(R.id.ll_service).setOnClickListener {
            Navigator.openOnlineServices(activity)
        }

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter is stored and attached in one step; it gets this dialog, so it can reach the
        // selection fields.
        adapter = PayTypeAdapter(this, activity, items).also { recyclerView.adapter = it }

        tvConfirm.setOnClickListener {
        }
    }


}
