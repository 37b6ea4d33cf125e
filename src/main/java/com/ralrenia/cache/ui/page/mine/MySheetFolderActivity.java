/*
 * Loads the folder list into a SheetFolderAdapter on start, on pull-to-refresh and on every return
 * to the screen. The toolbar's right text toggles edit mode, and the current mode is read back
 * from that text's label. Edit mode shows the bottom delete bar, hides the new-folder button and
 * turns taps into check toggles. Deleting sends one request per checked folder in sequence, then
 * leaves edit mode and reloads. A folder made in FolderDialog is appended without a reload.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.adapter.SheetFolderAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.bean.SheetFolderList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.ConfirmDialog;
import unnamed.FolderDialog;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.ToastUtil;

/**
 * 我的收藏夹: the user's favourites folders. A tap opens a folder; in edit mode taps check folders
 * for deletion. The bottom button creates a new folder.
 */
public class MySheetFolderActivity extends BaseActivity {
    /**
     * The adapter's checkMode is the edit-mode flag that the click and delete paths test.
     */
    protected SheetFolderAdapter adapter;
    protected FolderDialog folderDialog;
    private ConfirmDialog deleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sheet);
        initToolbarStatus();
        setToolBarTitle(getString(R.string.my_collect));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SheetFolderAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((ad, view, position) -> onFolderClick(this, ad, view, position));

        getRightText().setVisibility(View.VISIBLE);
        getRightText().setText(R.string.edit);
        getRightText().setOnClickListener(v -> toggleEditMode());

        // The move button is hidden, so the bottom bar offers only delete.
        findViewById(R.id.tvMove).setVisibility(View.GONE);
        TextView tvBottom = findViewById(R.id.tvBottom);
        tvBottom.setVisibility(View.VISIBLE);
        tvBottom.setText("新建文件夹");
        // folderDialog is assigned further down; the lambda reads the field at tap time, so it is
        // set by then.
        tvBottom.setOnClickListener(v -> folderDialog.show());
        findViewById(R.id.tvDelete).setOnClickListener(v -> onDeleteClick(this, v));
        // Select-all copies the checkbox's new state onto every folder; for example, checking it
        // with three folders checks all three.
        findViewById(R.id.rbAll).setOnClickListener(v -> {
            for (SheetFolder folder : adapter.getData()) {
                folder.setCheck(((CheckBox) v).isChecked());
            }
            adapter.notifyDataSetChanged();
        });

        SmartRefreshLayout refreshLayout = findViewById(R.id.mRefresh);
        // The whole list comes in one request, so there is no load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadFolders());

        folderDialog = new FolderDialog(this);
        folderDialog.listener = folder -> onFolderAdded(this, folder);
        deleteDialog = new ConfirmDialog(this, "确定删除选中的文件夹吗？");
        deleteDialog.confirmListener = this::deleteChecked;

        loadFolders();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Counts change while a folder is open, so the list is read again on return.
        loadFolders();
    }

    private void loadFolders() {
        ApiClient.getApi().listSheetFolders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseCallback<SheetFolderList>(this, false) {
                    @Override
                    public void onHandleSuccess(SheetFolderList data) {
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishRefresh();
                        // A null payload shows an empty list; otherwise a new ArrayList of the
                        // folders is set.
                        adapter.setNewData(data != null ? new ArrayList<>(data.getList()) : new ArrayList<>());
                    }

                    @Override
                    public void onHandleError(String msg) {
                        // The refresh spinner is stopped on failure too, or it would keep
                        // spinning.
                        super.onHandleError(msg);
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishRefresh();
                    }
                });
    }

    private void toggleEditMode() {
        // Edit mode is read from the label: while it equals the edit string, a tap enters edit
        // mode.
        boolean entering = getRightText().getText().toString().equals(getString(R.string.edit));
        findViewById(R.id.rlBottom).setVisibility(entering ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvBottom).setVisibility(entering ? View.GONE : View.VISIBLE);
        getRightText().setText(entering ? R.string.complete : R.string.edit);
        // Leaving edit mode unchecks every folder and the select-all box, so the next edit starts
        // with nothing selected.
        if (!entering) {
            for (SheetFolder folder : adapter.getData()) {
                folder.setCheck(false);
            }
            ((CheckBox) findViewById(R.id.rbAll)).setChecked(false);
        }
        // The flag is set before the redraw so the rows bind in the new mode.
        adapter.checkMode = entering;
        adapter.notifyDataSetChanged();
    }

    /**
     * Folders checked in the adapter's current data, in list order; the list is empty when none
     * are checked.
     */
    private List<SheetFolder> checkedFolders() {
        List<SheetFolder> checked = new ArrayList<>();
        for (SheetFolder folder : adapter.getData()) {
            if (folder.isCheck()) {
                checked.add(folder);
            }
        }
        return checked;
    }

    private void deleteChecked() {
        // The dialog closes first, and the checked folders are taken now, before any reload
        // replaces the data.
        deleteDialog.dismiss();
        deleteNext(checkedFolders(), 0);
    }

    /**
     * One request per folder, in order; when all are done the list is read again.
     */
    private void deleteNext(List<SheetFolder> folders, int index) {
        // Past the last folder, every request has succeeded; with three folders, for example, this
        // branch runs at index 3.
        if (index >= folders.size()) {
            ToastUtil.show(this, getString(R.string.delete_success));
            // Edit mode is toggled only while still on, since toggling again would re-enter it.
            if (adapter.checkMode) {
                toggleEditMode();
            }
            loadFolders();
            return;
        }
        ApiClient.getApi().deleteFolder(folders.get(index).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseCallback<Object>(this, index == 0) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // Each success starts the next request, so deletes run one at a time in
                        // list order.
                        deleteNext(folders, index + 1);
                    }

                    @Override
                    public void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // A failure stops the chain; the list is reloaded to show which folders
                        // remain, and edit mode stays on.
                        loadFolders();
                    }
                });
    }

    public static void onFolderAdded(MySheetFolderActivity activity, SheetFolder sheetFolder) {
        // A null result from the dialog adds nothing.
        if (sheetFolder != null) {
            // The folder is appended at the end locally; the server list is not read again.
            activity.adapter.addData(sheetFolder);
        }
    }

    public static void onFolderClick(MySheetFolderActivity activity, BaseQuickAdapter adapter, View view, int position) {
        SheetFolder folder = activity.adapter.getItem(position);
        if (folder == null) {
            return;
        }
        // In edit mode a tap flips the folder's check, and select-all turns on only when every
        // folder is checked, for example 3 of 3.
        if (activity.adapter.checkMode) {
            folder.setCheck(!folder.isCheck());
            activity.adapter.notifyItemChanged(position);
            ((CheckBox) activity.findViewById(R.id.rbAll)).setChecked(activity.checkedFolders().size() == activity.adapter.getData().size());
        } else {
            // A null title is sent as an empty string.
            Router.navigateTo("/my/myCollectMovie", "id", folder.getId(), "title", folder.getTitle() == null ? "" : folder.getTitle());
        }
    }

    public static void onDeleteClick(MySheetFolderActivity activity, View view) {
        // With nothing checked, a toast asks for a selection instead of opening the confirm
        // dialog.
        if (activity.checkedFolders().isEmpty()) {
            ToastUtil.show(activity, "请选择文件夹");
        } else {
            activity.deleteDialog.show();
        }
    }
}
