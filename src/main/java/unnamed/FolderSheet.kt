/*
 * Drives a folder bottom sheet for one movie and sends addMovieLike for the target folder and then
 * for each checked folder, one request after another. Each step waits for the callback of the one
 * before it. The busy flag is set before the first request and is cleared when the chain ends or
 * fails. CollectEvent tells listeners on EventBus that the chain has finished.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.SheetFolderAdapter
import com.ralrenia.cache.bean.CollectEvent
import com.ralrenia.cache.bean.SheetFolder
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import f4bzgksh10.onci.q6l5agx.R
import org.greenrobot.eventbus.EventBus

/**
 * Bottom-sheet controller that files one movie into folders, or in PICK hands the tapped folder
 * back. SELECT and PICK can file into the default root entry, MANAGE shows the bulk actions.
 * Every network step toggles busy so taps during a request are ignored.
 */
internal class FolderSheet(
    @JvmField val host: RxAppCompatActivity,
    private val rootView: View,
    @JvmField val movieId: String,
    folderList: List<SheetFolder>,
    @JvmField val mode: FolderMode,
    @JvmField val onSelected: ((SheetFolder) -> Unit)? = null,
    @JvmField val onDone: () -> Unit,
    private val showTopMargin: Boolean = false,
    private val onConfirm: ((List<SheetFolder>, (SheetFolder) -> Unit) -> Unit)? = null,
    private val onBusyChanged: ((Boolean) -> Unit)? = null,
    private val defaultFolder: SheetFolder? = null,
) {
    /**
     * The list is copied so that created folders can be appended here, and finishMove later hands
     * this same list to the adapter.
     */
    private val folders = ArrayList(folderList)
    @JvmField
    var busy = false

    // Views and adapter set up in bindViews
    private var folderAdapter: SheetFolderAdapter? = null
    @JvmField
    var titleInput: EditText? = null
    private var noticeView: View? = null
    private var createView: View? = null

    fun bindViews() {
        // Views fetched with !! must exist in the layout, while the nullable ones may be absent
        // and are then skipped.
        val recycler: RecyclerView = rootView.findViewById(R.id.recyclerView)!!
        val emptyView: View = rootView.findViewById(R.id.emptyView)!!
        val close: View = rootView.findViewById(R.id.iv_cancel)!!
        createView = rootView.findViewById(R.id.tvCreate)
        val title: TextView = rootView.findViewById(R.id.tv_title)!!
        noticeView = rootView.findViewById(R.id.ll_notice)
        titleInput = rootView.findViewById(R.id.et_title)
        val btCreate: TextView = rootView.findViewById(R.id.bt_create)!!
        val manageActions: View? = rootView.findViewById(R.id.ll_manage_actions)
        val cancelAllBtn: TextView? = rootView.findViewById(R.id.tv_cancel_all)
        val moveAllBtn: TextView? = rootView.findViewById(R.id.tv_move_all)
        val saveDefaultBtn: TextView? = rootView.findViewById(R.id.tv_save_default)

        if (showTopMargin) {
            // rl_top is moved down by the status bar height, but only when its layout params are
            // ConstraintLayout ones.
            rootView.findViewById<View>(R.id.rl_top)?.let { top ->
                val lp = top.layoutParams
                if (lp is ConstraintLayout.LayoutParams) {
                    lp.topMargin = StatusBarUtil.getStatusBarHeight(host)
                    top.layoutParams = lp
                }
            }
        }

        when (mode) {
            FolderMode.SELECT -> title.setText(R.string.select_folder)
            FolderMode.MANAGE -> title.text = "管理收藏"
            FolderMode.PICK -> title.text = "移动到文件夹"
        }

        manageActions?.visibility = if (mode == FolderMode.MANAGE) View.VISIBLE else View.GONE
        // SELECT always shows the default entry, PICK shows it only when a defaultFolder was
        // given, and MANAGE never does.
        val showDefaultBtn = mode == FolderMode.SELECT ||
            (mode == FolderMode.PICK && defaultFolder != null)
        saveDefaultBtn?.visibility = if (showDefaultBtn) View.VISIBLE else View.GONE
        saveDefaultBtn?.text = when (mode) {
            FolderMode.PICK -> "移动到默认（根目录）"
            else -> "收藏到默认（根目录）"
        }

        folderAdapter = SheetFolderAdapter()
        folderAdapter?.let {
            it.checkMode = mode == FolderMode.MANAGE
            it.notifyDataSetChanged()
            recycler.layoutManager = LinearLayoutManager(host)
            recycler.adapter = it
            val allItems = ArrayList<SheetFolder>()
            // The default entry goes first, and any folder with the same id is left out. For
            // example, a defaultFolder with id 7 shows once, under the root title.
            if (showDefaultBtn) allItems.add(getDefaultFolder())
            val defaultId = if (showDefaultBtn) getDefaultFolder().id else null
            allItems.addAll(folders.filter { folder ->
                defaultId == null || folder.id != defaultId
            })
            // When nothing is listed, the adapter gets no data and only the empty view shows.
            if (allItems.isEmpty()) {
                emptyView.visibility = View.VISIBLE
            } else {
                emptyView.visibility = View.GONE
                it.setNewData(allItems)
            }
        }

        close.setOnClickListener { onDone() }
        createView?.setOnClickListener { setCreateMode(true) }
        btCreate.setOnClickListener {
            setCreateMode(false)
            // A null input becomes an empty title, which is sent as is.
            createFolder(titleInput?.text?.toString()?.trim().orEmpty(), emptyView)
        }

        // The checked folders are filtered once on the click, and taps are ignored while a chain
        // is running.
        cancelAllBtn?.setOnClickListener { if (!busy) collectNext(0, folders.filter { it.isCheck }) }
        moveAllBtn?.setOnClickListener { applyCheckedToFolders() }
        saveDefaultBtn?.setOnClickListener {
            val defaultFolderItem = getDefaultFolder()
            handleFolderClick(defaultFolderItem)
        }

        folderAdapter?.let { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let { folder -> handleFolderClick(folder) }
            }
        }
    }

    fun handleFolderClick(folder: SheetFolder) {
        // PICK hands the tapped folder to the caller, which files the movies itself.
        if (mode == FolderMode.PICK && !busy) {
            onDone()
            onSelected?.invoke(folder)
            return
        }
        // Outside PICK, taps do nothing while busy or when there is no movie id.
        if (busy || movieId.isBlank()) return

        // The other checked folders are handled after the target through moveNext, and the target
        // itself is left out so it gets no second request.
        val checkedFolders = folders.filter { it.isCheck && it.id != folder.id }
        // Whether the movie already belongs to the clicked folder
        val alreadyInTarget = if (!folder.isCheck) {
            val vid = folder.video_id
            // video_id is read as a comma list, so "12, 34" with movieId 34 counts as already
            // filed. A checked folder counts as filed without this check.
            if (vid != null && !vid.isBlank()) {
                vid.split(',').any { it.trim() == movieId }
            } else false
        } else true

        // When there is nothing to send, only a toast shows, and busy is never set.
        if (alreadyInTarget && checkedFolders.isEmpty()) {
            ToastUtil.show(PlayerApplication.appContext, "已在${folder.title}")
            return
        }

        // busy is set here because moveNext does not set it. finishMove or an error clears it.
        setBusy(true)
        if (!alreadyInTarget) {
            ApiClient.getApi()
                .addMovieLike(movieId, folder.id)
                .compose(LifecycleTransformer(host))
                .subscribe(object : ResponseCallback<Any?>(host, true) {
                    override fun onHandleSuccess(data: Any?) {
                        if (checkedFolders.isEmpty()) {
                            finishMove(folder.title)
                        } else {
                            moveNext(checkedFolders, folder.title, 0)
                        }
                    }

                    override fun onError(e: Throwable) {
                        setBusy(false)
                    }
                })
        } else {
            val targetName = folder.title
            if (checkedFolders.isEmpty()) {
                finishMove(targetName)
                return
            }
            moveNext(checkedFolders, targetName, 0)
        }
    }

    private fun collectNext(index: Int, checkedFolders: List<SheetFolder>) {
        // An empty list skips every request and goes straight to posting the event and closing.
        if (index >= checkedFolders.size) {
            setBusy(false)
            EventBus.getDefault().post(CollectEvent(movieId, false))
            ToastUtil.show(PlayerApplication.appContext, "已取消收藏")
            onDone()
            return
        }
        setBusy(true)
        ApiClient.getApi()
            .addMovieLike(movieId, checkedFolders[index].id)
            .compose(LifecycleTransformer(host))
            .subscribe(object : ResponseCallback<Any?>(host, index == 0) {
                override fun onHandleSuccess(data: Any?) {
                    collectNext(index + 1, checkedFolders)
                }

                override fun onError(e: Throwable) {
                    // A failed request does not stop the chain and moves on to the next folder.
                    collectNext(index + 1, checkedFolders)
                }
            })
    }

    /**
     * Runs requests in order after the target is handled. Any failure clears busy and closes the
     * sheet through onDone without finishMove, so no event is posted.
     */
    private fun moveNext(
        remaining: List<SheetFolder>,
        targetName: String?,
        i: Int,
    ) {
        // Reaching the end of the list means every request in the chain succeeded.
        if (i >= remaining.size) {
            finishMove(targetName)
            return
        }
        ApiClient.getApi()
            .addMovieLike(movieId, remaining[i].id)
            .compose(LifecycleTransformer(host))
            .subscribe(object : ResponseCallback<Any?>(host, i == 0) {
                override fun onHandleSuccess(data: Any?) {
                    moveNext(remaining, targetName, i + 1)
                }

                override fun onError(e: Throwable) {
                    // A failure ends the chain at once. Folders later in the list get no request.
                    setBusy(false)
                    onDone()
                }
            })
    }

    private fun finishMove(targetName: String?) {
        setBusy(false)
        // The adapter gets the folders list back, so a synthetic default entry shown before is no
        // longer listed.
        folderAdapter?.setNewData(folders)
        EventBus.getDefault().post(CollectEvent(movieId, true))
        // A null or blank target name gives the generic success text.
        val msg = if (targetName.isNullOrBlank()) "移动成功" else "已移动到$targetName"
        ToastUtil.show(PlayerApplication.appContext, msg)
        onDone()
    }

    /** Makes a folder of the typed name and lists it, ready to be picked. */
    private fun createFolder(title: String, emptyView: View) {
        // This request does not touch busy, and a null response adds nothing.
        ApiClient.getApi()
            .addFolder(title)
            .compose(LifecycleTransformer(host))
            .subscribe(object : ResponseCallback<SheetFolder>(host, true) {
                override fun onHandleSuccess(data: SheetFolder?) {
                    val folder = data ?: return
                    folders.add(folder)
                    folderAdapter?.addData(folder)
                    emptyView.visibility = View.GONE
                    titleInput?.setText("")
                }
            })
    }

    private fun setCreateMode(show: Boolean) {
        // Nothing changes unless both views were found in bindViews.
        val notice = noticeView ?: return
        val button = createView ?: return
        if (show) {
            notice.visibility = View.VISIBLE
            button.visibility = View.GONE
        } else {
            notice.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    /**
     * The sheet stays open when onConfirm is given. The callback receives a snapshot of the
     * checked folders plus onSelected, or a no-op when onSelected is absent.
     */
    private fun applyCheckedToFolders() {
        val step = onConfirm
        if (step != null) {
            step.invoke(folders.filter { it.isCheck }.toList(), onSelected ?: {})
        } else {
            onDone()
        }
    }

    /**
     * A new object is built on every call. A defaultFolder with a blank id or the id "__root__" is
     * replaced by a fresh "__root__" entry.
     */
    private fun getDefaultFolder(): SheetFolder {
        return defaultFolder?.takeIf { !it.id.isBlank() && it.id != "__root__" }
            ?.let { it.copy(id = it.id, title = "默认收藏（根目录）") }
            ?: SheetFolder("__root__", "默认收藏（根目录）", 0, false, "")
    }

    fun setBusy(b: Boolean) {
        // The listener is told on every call, even when the value has not changed.
        busy = b
        onBusyChanged?.invoke(b)
    }

    object DefaultFolderFinder {
        private val knownTitles = setOf("我的收藏", "默认收藏", "默认", "默认收藏夹")

        // Prefers a folder titled like the default collection, otherwise the first other folder
        @JvmStatic
        fun findDefaultFolder(excludeId: String?, all: List<SheetFolder>): SheetFolder? {
            all.firstOrNull {
                // Titles are trimmed before matching, and a null title becomes an empty string
                // that matches no known title.
                val t = it.title?.trim().orEmpty()
                !it.id.isBlank() && (t in knownTitles || t.startsWith("我的收藏"))
            }?.let {
                // When the first title match is the excluded folder, the result is null, and the
                // fallback below is not tried.
                return if (it.id == excludeId) null else it
            }
            // The fallback is the first folder with a non-blank id that is not the excluded one.
            return all.firstOrNull { !it.id.isBlank() && it.id != excludeId }
        }
    }

    companion object {
        @JvmStatic
        fun appendMovieId(target: FolderSheet, url: String?): String {
            // For input "3, 5" and movieId 7, the result is "3,5,7". An id that is already present
            // is not added again.
            val ids = parseIds(url).toMutableList()
            if (!ids.contains(target.movieId)) ids.add(target.movieId)
            return ids.joinToString(",")
        }

        @JvmStatic
        fun removeMovieId(target: FolderSheet, url: String?): String {
            val ids = parseIds(url).toMutableList()
            // Every copy is removed, so "7,3,7" with movieId 7 becomes "3".
            ids.removeAll { it == target.movieId }
            return ids.joinToString(",")
        }

        @JvmStatic
        fun parseIds(raw: String?): MutableList<String> {
            // Segments are trimmed and empty ones dropped, so "1,,2 " gives [1, 2].
            if (raw.isNullOrBlank()) return mutableListOf()
            return raw.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
        }
    }
}
