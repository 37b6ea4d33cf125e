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
class FolderPickDialog() : BaseDialogFragment() {
    private var onPicked: ((SheetFolder) -> Unit)? = null

    /**
     * The folders, movie and mode are kept in the arguments, which come back when the system
     * recreates the dialog with the constructor above.
     */
    constructor(
        host: RxAppCompatActivity,
        movieId: String,
        folders: List<SheetFolder>,
        mode: FolderMode,
        onPicked: ((SheetFolder) -> Unit)?,
        currentFolder: SheetFolder?,
    ) : this() {
        this.onPicked = onPicked
        arguments = Bundle().apply {
            putString("movieId", movieId)
            putSerializable("folders", ArrayList(folders))
            putSerializable("mode", mode)
            putSerializable("currentFolder", currentFolder)
        }
    }

    override fun getLayoutId() = R.layout.dialog_mv_des

    override fun getDialogStyle() = R.style.update_dialog

    override fun canCancel() = true

    override fun setWindowAttributes(window: Window?) {
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST")
        FolderSheet(
            host = requireActivity() as RxAppCompatActivity,
            rootView = mRootView,
            movieId = args.getString("movieId").orEmpty(),
            folderList = args.getSerializable("folders") as List<SheetFolder>,
            mode = args.getSerializable("mode") as FolderMode,
            onSelected = onPicked,
            onDone = { dismiss() },
            defaultFolder = args.getSerializable("currentFolder") as SheetFolder?,
        ).bindViews()
        return dialog
    }
}
