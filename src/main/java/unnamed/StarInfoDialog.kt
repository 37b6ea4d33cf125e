/*
 * Shows a person's profile as a bottom sheet. The profile arrives as a Serializable argument under
 * "info", is read in onCreate and filled into text views in onViewCreated. onStart stretches the
 * sheet container to full height and, after layout, sets the peek height to the content height so
 * the sheet opens showing all of it. A missing country or cup size shows a fixed placeholder text.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralrenia.cache.bean.StarDetailData

import f4bzgksh10.onci.q6l5agx.R
class StarInfoDialog : BottomSheetDialogFragment() {

    private var starInfo: StarDetailData? = null

    override fun getTheme() = R.style.clearSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a non-null type, so a missing argument throws here instead of leaving
        // starInfo null.
        starInfo = arguments?.getSerializable("info") as StarDetailData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_star_info, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // design_bottom_sheet is the Material sheet container, and setting it to MATCH_PARENT
            // lets the sheet fill the screen.
            val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val view = view
        if (view != null) {
            // Expand the sheet to the content height once it has been laid out
            view.post {
                (this.dialog as? BottomSheetDialog)?.behavior?.peekHeight = view.height
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.btnPopClose).setOnClickListener { dismiss() }
        if (starInfo != null) {
            view.findViewById<TextView>(R.id.tvPopName).text = starInfo!!.uname
            view.findViewById<TextView>(R.id.tvCountry).text = starInfo!!.country ?: "未知"
            // The height is shown as its number plus a centimetre suffix, so 165 gives 165厘米.
            view.findViewById<TextView>(R.id.tvHeight).text = starInfo!!.height.toString() + "厘米"
            view.findViewById<TextView>(R.id.tvBwh).text = starInfo!!.bwh
            view.findViewById<TextView>(R.id.tvCupSize).text = starInfo!!.boobs ?: "未知"
            view.findViewById<TextView>(R.id.tvJob).text = starInfo!!.job
            // From API 24 the flags overload of Html.fromHtml is used and older versions use the
            // one-argument form. Both prepend a bold label to the detail HTML.
            view.findViewById<TextView>(R.id.tvLife).text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml((if (context != null) "<b><tt>" + "经历：" + "</tt></b>" else null) + starInfo!!.detail, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml((if (context != null) "<b><tt>" + "经历：" + "</tt></b>" else null) + starInfo!!.detail)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
