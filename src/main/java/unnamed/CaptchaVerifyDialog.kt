package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import com.ralrenia.cache.dialog.base.BaseDialogFragment
import com.ralrenia.cache.widget.RxSwipeCaptcha
import f4bzgksh10.onci.q6l5agx.R
import java.util.LinkedHashMap

/**
 * Dialog showing a swipe captcha over the picture the backend handed out (img, Base64).
 */
class CaptchaVerifyDialog(val img: String) : BaseDialogFragment() {
    val cache = LinkedHashMap<Any, Any>()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    var captchaView: RxSwipeCaptcha? = null
    var verificationSuccessListener: View.OnClickListener? = null
    var attachedActivity: Activity? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val refreshIcon = findViewById<View>(R.id.iv_refresh)

        val swipeCaptcha = findViewById(R.id.swipe_captcha_view) as RxSwipeCaptcha
        val seekBar = findViewById(R.id.drag_bar) as SeekBar
        val tvClose = findViewById<View>(R.id.tv_close)
        // The numbers passed to the refresh and close listeners are selectors read by those
        // listeners, not view ids.
        refreshIcon.setOnClickListener(RefreshClickListener(0x6, this))
        tvClose.setOnClickListener(CloseClickListener(0x9, this))
        // Stored before the callbacks are attached so the listeners, which receive this dialog,
        // can reach the captcha view through it.
        this.captchaView = swipeCaptcha
        // The match callback gets the seek bar as well, so a match result can act on the drag bar.
        captchaView?.setOnCaptchaMatchCallback(CaptchaMatchListener(seekBar, this))
        seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        val picture = android.util.Base64.decode(img, android.util.Base64.DEFAULT)
        captchaView?.setImageBitmap(android.graphics.BitmapFactory.decodeByteArray(picture, 0, picture.size))
        // start runs only after the image is set, so the captcha begins from the drawable above.
        captchaView?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Entries put in cache live only as long as the view; a recreated view starts with an
        // empty map.
        cache.clear()
    }

    override fun canCancel(): Boolean {
        return true
    }

    override fun getDialogStyle(): Int {
        return R.style.update_dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_verify
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.attachedActivity = activity
    }

    override fun setWindowAttributes(window: Window?) {
        var dm: DisplayMetrics
        try {
            val wm: WindowManager = requireContext().getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager
            dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            // A null window throws here and is caught below, leaving the default window attributes
            // in place.
            val lp = window!!.attributes
            // The window is sized to the full display, for example 1080 by 2340 pixels on such a
            // screen.
            lp.width = dm.widthPixels
            lp.height = dm.heightPixels
            // 0x11 is Gravity.CENTER
            lp.gravity = lp.gravity or 0x11
            window.setAttributes(lp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
