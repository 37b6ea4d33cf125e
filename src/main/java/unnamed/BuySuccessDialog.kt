/*
 * Shows a cancelable dialog built from the buy-success layout with the update_dialog style. Its
 * cancel button gets a CloseClickListener and its confirm button, labelled with title, gets a
 * ClickListener carrying DEFAULT_CODE; both listeners receive the dialog itself.
 */
package unnamed

import android.os.Bundle
import android.view.Window
import android.widget.TextView

import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.dialog.base.BaseDialogFragment

class BuySuccessDialog : BaseDialogFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object {
       const val DEFAULT_CODE = 0
    }

    var confirmListener: OnConfirmListener? = null

    val title = "查看我的购买"

    override fun getLayoutId() = R.layout.dialog_activity_buy_success

    override fun getDialogStyle() = R.style.update_dialog


    override fun canCancel() = true


    /**
     * Left empty, so the window parameters are not adjusted here.
     */
    override fun setWindowAttributes(lp: Window?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cancelButton = (findViewById(R.id.btn_cancel) as TextView).apply {
            setOnClickListener(CloseClickListener(4,this@BuySuccessDialog))
        }
        val confirmButton = (findViewById(R.id.btn_confirm) as TextView).apply {
            // Replaces whatever text the layout gives the confirm button.
            text = title
            setOnClickListener(ClickListener(DEFAULT_CODE,this@BuySuccessDialog))
        }
    }

}
