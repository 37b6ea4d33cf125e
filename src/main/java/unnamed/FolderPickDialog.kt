package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import com.ralrenia.cache.bean.SheetFolder
import com.ralrenia.cache.dialog.base.BaseDialogFragment
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R

/**
 * The folder sheet (dialog_mv_des) as a dialog: files the movie into folders by mode, and in PICK
 * mode hands the tapped folder to onPicked. It closes when the sheet is done.
 */
class FolderPickDialog(
    private val host: RxAppCompatActivity,
    private val movieId: String,
    private val folders: List<SheetFolder>,
    private val mode: FolderMode,
    private val onPicked: ((SheetFolder) -> Unit)?,
    private val currentFolder: SheetFolder?,
) : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_mv_des

    override fun getDialogStyle() = R.style.update_dialog

    override fun canCancel() = true

    override fun setWindowAttributes(window: Window?) {
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        FolderSheet(
            host = host,
            rootView = mRootView,
            movieId = movieId,
            folderList = folders,
            mode = mode,
            onSelected = onPicked,
            onDone = { dismiss() },
            defaultFolder = currentFolder,
        ).bindViews()
        return dialog
    }
}
