/*
 * Shows every tag group in a four-column grid, lets the user tick up to ten tags, and opens
 * TagResultActivity with the chosen ids. onCreate wires the buttons first, then getTags loads the
 * groups from the API and passes them to initTagView, which builds the expandable adapter.
 * selectedList is the shared selection state: the checkbox handler adds and removes tags, copies
 * each change onto every tag with the same id, and updates the commit button, while selectTag
 * reads the list and reset clears it. The reset handler checks eAdapter first because the grid is
 * built only after a non-empty response arrives.
 */
package com.ralrenia.cache.ui.page.main

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.adapter.ExpandableItemAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralrenia.cache.base.BaseActivity
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.MoviesTag
import com.ralrenia.cache.bean.VideoTag

import f4bzgksh10.onci.q6l5agx.R
import unnamed.ActivityLifecycleTransformer
import unnamed.ApiClient
import unnamed.ResponseCallback
import unnamed.ToastUtil
import com.gyf.immersionbar.ImmersionBar

class TagActivityNew : BaseActivity() {
    /**
     * Holds the selected tags in click order; it can hold entries from different groups that share
     * an id, so the commit button counts distinct ids rather than its size.
     */
    private val selectedList = ArrayList<VideoTag>()
    private lateinit var eAdapter: ExpandableItemAdapter

    /**
     * 获取全部标签
     */
    private fun getTags() {
        ApiClient.getApi().getTag()
            .compose(ActivityLifecycleTransformer(this))
            .subscribe(object : ResponseCallback<ListEntity<MoviesTag>>(this, false) {
                override fun onHandleSuccess(list: ListEntity<MoviesTag>) {
                    // An empty or missing list leaves the grid uninitialised, so eAdapter stays
                    // unset and the reset button skips the adapter.
                    if (list.getList() != null && list.getList().size != 0) {
                        initTagView(list)
                    }

                }

            })
    }

    /**
     * 选中的标签
     */
    private fun selectTag() {
        // Both sets keep first-seen order and drop repeats, so tagTitles.first() is the title of
        // the earliest selected tag; tags with a null id or title are left out.
        val tagIds=selectedList.mapNotNull { it.getId() }.toMutableSet()
        val tagTitles=selectedList.mapNotNull { it.getTitle() }.toMutableSet()
        // 没有可用的标签标题时不跳转
        if (tagTitles.isEmpty()) return

        val intent = Intent()
        val idCount = tagIds.size
        var titleStr = tagTitles.first()
        // The suffix is appended only when more than one distinct tag id was selected.
        if (idCount > 1) {
            titleStr += " 等标签"
        }
        intent.putExtra("title",titleStr)
        // Example: selected ids 3, 7 and 3 again give the set {3, 7} and the extra "3,7"; with
        // title A first, the title becomes "A 等标签".
        intent.putExtra("ids", tagIds.joinToString(separator = ","))
        intent.setClass(this, TagResultActivity::class.java)
        startActivity(intent)
    }

    fun initTagView(list: ListEntity<MoviesTag>){
        // Each group becomes a level-0 header, and its tag_list entries become its sub items so
        // that expandAll can list them under it.
        for ( itemTag in list.list){
                itemTag.setItemType(0)
            for (tagItem in itemTag.tag_list){
                itemTag.addSubItem(tagItem)
            }
        }

        eAdapter = ExpandableItemAdapter(ArrayList<MultiItemEntity>(list.list))
        val columns = 4
        val layoutManager = GridLayoutManager(this, columns)
        // With 4 columns, a group header fills a whole row while each tag (view type 1) takes one
        // cell, giving four tags per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (eAdapter.getItemViewType(position)) {
                    1 -> {
                        1 // 二级Item占一列
                    }
                    else -> {
                        layoutManager.spanCount // 其他类型占满一行
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.tagRv).layoutManager = layoutManager
        eAdapter.bindToRecyclerView(findViewById(R.id.tagRv))
        //展开所有
        eAdapter.expandAll()
        // Handles a tick on a tag's checkbox; position indexes the expanded adapter data, where it
        // is read as a VideoTag.
        eAdapter.setOnItemChildClickListener { adapter, view, position ->
            val checkBox = view as CheckBox
            val isChecked = checkBox.isChecked
            val tag = adapter.data[position] as VideoTag
            if (isChecked) selectedList.add(tag) else selectedList.remove(tag)
            // The cap counts selectedList entries: with ten already selected, an eleventh tick
            // makes the size 11, so the tag is taken out again, its box is unticked and a toast is
            // shown.
            if (selectedList.size > 10) {
                selectedList.remove(tag)
                checkBox.isChecked = false
                ToastUtil.show(PlayerApplication.appContext, getString(R.string.more_than_ten))
            } else {
                (adapter.data[position] as VideoTag).setSelected(isChecked)
                // The same tag id can occur under several groups; every copy gets the same
                // selected state and its parent group's count moves up or down by one, and the
                // clicked tag's own group is adjusted here too.
                for (index in adapter.data) {
                    if (index is VideoTag) {
                        if (index.getId() == tag.getId()) {
                            index.setSelected(isChecked)
                            val mo = adapter.data[adapter.getParentPosition(index)] as MoviesTag
                            mo.setSelectedCount(
                                if (index.isSelected) {
                                    if (!selectedList.contains(index)) selectedList.add(index)
                                    mo.getSelectedCount() + 1
                                } else {
                                    selectedList.remove(index)
                                    mo.getSelectedCount() - 1
                                }
                            )
                        }
                    }
                }
                // The button shows the number of distinct selected ids, such as "确认(3)", and
                // becomes unclickable when none remain.
                val tagName = HashSet<String>()
                for (item in selectedList) item.getId()?.let { tagName.add(it) }
                if (tagName.size > 0) {
                    findViewById<Button>(R.id.btnCommit).text = "确认(${tagName.size})"
                    findViewById<Button>(R.id.btnCommit).isClickable = true
                } else {
                    findViewById<Button>(R.id.btnCommit).text = "确认"
                    findViewById<Button>(R.id.btnCommit).isClickable = false
                }
                eAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * setContentView has to run before initView, because initView looks up buttons in that layout,
     * and getTags runs last so the grid is built after the views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag)
        initView()
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.fullScreen = false
        immersionBar.init()
        getTags()
    }

    fun initView(){
        findViewById<TextView>(R.id.btnFinish).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnCommit).setOnClickListener { selectTag() }
        //点击重置
        findViewById<Button>(R.id.btnReset).setOnClickListener {
            selectedList.clear()
            findViewById<Button>(R.id.btnCommit).text = "确认"
            findViewById<Button>(R.id.btnCommit).isClickable = false
            // Before a non-empty tag list has arrived there is no adapter, so only the selection
            // list and the button are reset.
            if (!::eAdapter.isInitialized) return@setOnClickListener
            for (data in eAdapter.data){
                if (data is VideoTag) data.setSelected(false)
                if (data is MoviesTag) data.setSelectedCount(0)
            }
            eAdapter.notifyDataSetChanged()
        }
    }
}
