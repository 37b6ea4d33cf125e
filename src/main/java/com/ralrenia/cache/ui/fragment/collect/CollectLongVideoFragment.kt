/*
 * Shows the user's sheet folders fetched from the API inside a LoadSir wrapper, with
 * pull-to-refresh, an edit mode for checking and deleting folders, and a folder dialog whose
 * confirm reloads the list. onCreateView registers the inflated layout with LoadSir, initView
 * wires views and listeners, and onFirstLoad starts the first fetch. Every fetch result goes
 * through SheetFolderCallback, which stops the refresh, switches the LoadSir state and replaces
 * the adapter data. toggleEditMode reads the current mode from the edit button's label, so that
 * label and adapter.checkMode must change together.
 */
package com.ralrenia.cache.ui.fragment.collect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.adapter.SheetFolderAdapter
import com.ralrenia.cache.base.LazyFragment
import com.ralrenia.cache.bean.SheetFolderList
import com.ralrenia.cache.ui.widget.DragBtnView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.ApiClient
import unnamed.ConfirmDialog
import unnamed.EmptyCallback
import unnamed.ErrorCallback
import unnamed.FolderDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ResponseCallback
import io.reactivex.schedulers.Schedulers

class CollectLongVideoFragment : LazyFragment() {

    var adapter: SheetFolderAdapter? = null
    private var editButton: DragBtnView? = null

    /**
     * Cleared and refilled from each folder's video_id after every successful load, in list order.
     */
    private val videoIds: ArrayList<String> = arrayListOf()

    private var deleteDialog: ConfirmDialog? = null

    private var folderDialog: FolderDialog? = null

    override fun initView() {
        editButton = requireView().findViewById(R.id.btnEdit)

        folderDialog = FolderDialog(context as Activity)
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        adapter = SheetFolderAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        editButton?.setText(R.string.edit)

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableLoadMore(false)
        // Built only when a context exists; every later use goes through a safe call.
        deleteDialog = context?.let { ConfirmDialog(it ,getString(R.string.sure_delete_video)) }

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnRefreshListener { loadSheetFolders() }
        editButton?.setOnClickListener { toggleEditMode() }

        requireView().findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            deleteDialog?.show()
        }

        requireView().findViewById<TextView>(R.id.tvBottom).setOnClickListener {
            folderDialog?.show()
        }
        // While checkMode is on a tap checks or unchecks the row; outside edit mode a tap does
        // nothing here.
        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.checkMode == true) {
                adapter?.getItem(position)?.let { it.isCheck = !it.isCheck }
                adapter?.notifyItemChanged(position)
            }
        }
        requireView().findViewById<CheckBox>(R.id.rbAll).setOnClickListener {
            // Each row's isCheck takes the box's new state, so the same box both checks and clears
            // all rows before one full rebind.
            adapter?.data?.forEach { folder -> folder.isCheck = (it as CheckBox).isChecked }
            adapter?.notifyDataSetChanged()
        }
        // A confirmed delete sends the checked folders; once it is done, edit mode is toggled back
        // and the list reloaded so rows and the bottom bar match the server.
        deleteDialog?.confirmListener = ConfirmDialog.OnConfirmListener {
            // Checked folder ids are joined with commas, so checked ids 3 and 7 give "3,7"; with
            // no adapter ids is null.
            val ids = adapter?.data?.filter { it.isCheck }?.joinToString(",") { it.id }
            // bindToLifecycle ties the request to the fragment's lifecycle, so the success handler
            // does not run after that binding ends.
            ApiClient.getApi().deleteFolders(ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(object : ResponseCallback<Any>(context as Activity?, true) {
                    override fun onHandleSuccess(data: Any?) {
                        toggleEditMode()
                        loadSheetFolders()
                    }
                })
        }
        // A confirmed folder dialog reloads the list.
        folderDialog?.confirmListener = { loadSheetFolders() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    var loadService: LoadService<*>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lambda is LoadSir's reload action, run when a state view such as the error view is
        // tapped, so a failed load can be retried.
        loadService = LoadSir.getDefault().register(inflater.inflate(R.layout.fragment_collect_long, container, false)) { loadSheetFolders() }
        // The LoadSir layout is returned rather than the inflated view so empty and error views
        // can be shown over the content.
        return loadService?.loadLayout
    }

    /**
     * 编辑按钮
     */
    fun toggleEditMode() {
        // A label equal to the edit string means edit mode is off; entering it shows the delete
        // bar rlBottom, hides tvBottom and relabels the button as complete.
        if(editButton?.text.toString() == getString(R.string.edit)) {
            requireView().findViewById<RelativeLayout>(R.id.rlBottom).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvBottom).visibility = View.GONE
            editButton?.setText(R.string.complete)
            adapter?.checkMode = true
        }else{
            requireView().findViewById<RelativeLayout>(R.id.rlBottom).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvBottom).visibility = View.VISIBLE
            editButton?.setText(R.string.edit)
            adapter?.checkMode = false
        }
        // A full rebind is needed because every row changes its check display when checkMode
        // flips.
        adapter?.notifyDataSetChanged()
    }

    /**
     *  加载视频集
     */
    fun loadSheetFolders() {
        val gp = ApiClient.getApi().getSheetFolderList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
        gp.subscribe(SheetFolderCallback(context))
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        loadSheetFolders()
    }

    inner class SheetFolderCallback(context: Context?) : ResponseCallback<SheetFolderList>(context as Activity?, false) {

        override fun onError(e: Throwable) {
            // view is read with a safe call because the response may arrive when the fragment has
            // no view; the refresh is finished here too so the spinner stops on failure.
            this@CollectLongVideoFragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefresh)?.finishRefresh()
            loadService?.showCallback(ErrorCallback::class.java)
        }

        override fun onHandleSuccess(data: SheetFolderList) {

            val list = data
            this@CollectLongVideoFragment.view?.findViewById<SmartRefreshLayout>(R.id.mRefresh)?.finishRefresh()
            // showSuccess runs first, and the empty branch then overrides it with the empty view.
            loadService?.showSuccess()
            if(list.list.isEmpty()){
                // INVISIBLE rather than GONE keeps the button's space in the layout while there is
                // nothing to edit.
                editButton?.visibility = View.INVISIBLE
                // Old rows are cleared so an emptied list does not keep showing folders from an
                // earlier load.
                adapter?.data?.clear()
                adapter?.notifyDataSetChanged()
                loadService?.showCallback(EmptyCallback::class.java)
            }else{
                editButton?.visibility = View.VISIBLE
                //刷新
                adapter?.setNewData(list.list)
                adapter?.notifyDataSetChanged()
            }
            videoIds.clear()
            for (item in list.list) {
                videoIds.add(item.video_id)
            }
        }
    }

}
