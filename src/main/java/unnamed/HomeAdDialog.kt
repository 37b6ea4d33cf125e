/*
 * Shows one ad image in a dialog sized to the whole display. Glide loads the picture, tapping it
 * passes the ad item to AdNavigator.openAdItem, and the close button dismisses the dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.ralrenia.cache.bean.AdDataItem
import com.ralrenia.cache.dialog.base.BaseDialogFragment

import f4bzgksh10.onci.q6l5agx.R
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class HomeAdDialog(private val adItem: AdDataItem) : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_home_ad

    override fun getDialogStyle(): Int = R.style.update_dialog

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adIv = findViewById(R.id.iv_img) as ImageView
        Glide.with(adIv).load(adItem.pic).into(adIv)
        // throttleFirst keeps the first click in each 2000 ms window and drops the rest, so a
        // quick double tap opens the ad once, and observeOn runs the handler on the main thread.
        ViewClicks.clicks(adIv).throttleFirst(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            AdNavigator.openAdItem(requireActivity(), adItem)
        })

        ViewClicks.clicks(findViewById(R.id.iv_close)).throttleFirst(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { dismiss() })
    }

    override fun canCancel(): Boolean = true

    override fun setWindowAttributes(window: Window?) {

        try {
            // The size comes from the default display's metrics, and any failure, including a null
            // window, is only printed so the window keeps its default size.
            val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)

            val attributes = window!!.attributes
            attributes.width = outMetrics.widthPixels
            attributes.height = outMetrics.heightPixels
            attributes.apply {
                // CENTER is OR-ed into the existing gravity, so flags already set stay.
                gravity = gravity or Gravity.CENTER
            }
            window.attributes = attributes
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
