/*
 * Shows the user's paged viewing history from ApiClient in a RecyclerView, with pull-to-refresh,
 * load-more and an edit mode for deleting entries. requestData fetches the page held in the page
 * field; its success callback either replaces the adapter data (page 1) or appends to it, and
 * switches LoadSir between the content, empty and error views. The toolbar's right text toggles
 * the adapter's selectMode and the bottom bar. In that mode, item clicks flip each CacheMovie's
 * selected flag, and the select-all box and the delete button act on those flags. Deleting goes
 * through a confirm dialog, then a server call, then removal of the same ids from the adapter's
 * list.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.HistoryMvListAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.CacheMovie;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.widget.CommonFooterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ActivityTransformer;
import unnamed.ConfirmDialog;
import unnamed.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.EmptyCallback;
import unnamed.StringUtils2;
import unnamed.ResponseCallback;
import kotlin.collections.CollectionsKt;
import unnamed.CollectionUtilsKt;
import unnamed.ErrorCallback;

@Route(extras = 1, path = "/my/myWatchMovieHistory")
public final class BrowseHistoryActivity extends BaseActivity implements Callback.OnReloadListener {

    /**
     * Created in initView; the null checks around it guard any use before that point.
     */
    private HistoryMvListAdapter historyAdapter;
    /**
     * One-based page number sent to getHistory. Refresh and a full delete set it back to 1, and
     * load-more raises it.
     */
    private int page = 1;
    /**
     * Wraps the refresh layout so it can be swapped for the empty or error view; this activity is
     * its reload listener.
     */
    private LoadService<Object> loadService;

    /**
     * Created on the first delete request and reused afterwards; its confirm listener runs
     * deleteData.
     */
    private ConfirmDialog deleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_history);
        // Registered before initView and requestData because the request callbacks show their
        // states through loadService.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);

        initToolbarStatus();
        setToolBarTitle(getString(R.string.my_brose));
        initView();
        requestData();
    }


    private void initView() {
        // Edit mode is tracked only through this label: "edit" means normal mode and "complete"
        // means select mode.
        getRightText().setText(getResources().getString(R.string.edit));

        getRightText().setOnClickListener(view -> {
            // Any label other than the edit string means select mode is on, so this branch turns
            // it off and hides the bottom bar.
            if (!Intrinsics.areEqual(getRightText().getText(), getString(R.string.edit))) {
                ((LinearLayout) findViewById(R.id.lltBottom)).setVisibility(View.GONE);
                getRightText().setText(getResources().getString(R.string.edit));
                if (historyAdapter != null) {
                    historyAdapter.selectMode = false;
                    historyAdapter.notifyDataSetChanged();
                }
            } else {
                ((LinearLayout) findViewById(R.id.lltBottom)).setVisibility(View.VISIBLE);
                getRightText().setText(getResources().getString(R.string.complete));
                if (historyAdapter != null) {
                    historyAdapter.selectMode = true;
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });

        // The click arrives after the CheckBox has toggled, so isChecked already holds the new
        // state.
        findViewById(R.id.favor_all_t).setOnClickListener(v -> {
            if (((CheckBox) findViewById(R.id.favor_all_t)).isChecked()) {
                selectedAll();
            } else {
                unSelectAll();
            }
        });

        findViewById(R.id.favor_clear_t).setOnClickListener(v -> {
            // Becomes true only when the adapter exists and no item is selected; in that case a
            // toast asks the user to choose a movie instead of opening the dialog.
            boolean allNotSelected = false;
            if (historyAdapter != null) {
                allNotSelected = true;
                for (CacheMovie cm : historyAdapter.getData()) {
                    if (cm.isSelected()) {
                        allNotSelected = false;
                        break;
                    }
                }
            }
            if (allNotSelected) {
                ToastUtil.showToast(this, getResources().getString(R.string.please_choose_mv));
            } else {
                showDeleteDialog();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(layoutManager);
        historyAdapter = new HistoryMvListAdapter();
        // Outside select mode a click opens the movie detail by getMid. In select mode it flips
        // that item's selection and re-syncs the select-all box.
        historyAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            CacheMovie cordDataBean = historyAdapter.getData().get(i);
            if (!historyAdapter.selectMode) {
                MoviesDetailActivity.startViewMovie(this, cordDataBean.getMid());
            } else {
                CacheMovie cacheMovie = historyAdapter.getItem(i);
                cacheMovie.setSelected(!cacheMovie.isSelected());
                if (historyAdapter != null) {
                    historyAdapter.notifyItemChanged(i);
                }

                //item全选被取消，点击全选按钮变成“全选”
                boolean isAllSelected = historyAdapter != null;
                if (historyAdapter != null) {
                    for (CacheMovie cm : historyAdapter.getData()) {
                        if (!cm.isSelected()) {
                            isAllSelected = false;
                            break;
                        }
                    }
                }
                if (isAllSelected) {
                    ((CheckBox) findViewById(R.id.favor_all_t)).setChecked(true);
                    ((CheckBox) findViewById(R.id.favor_all_t)).setText("取消全选");
                } else {
                    ((CheckBox) findViewById(R.id.favor_all_t)).setChecked(false);
                    ((CheckBox) findViewById(R.id.favor_all_t)).setText("全选");
                }
            }
        });
        historyAdapter.bindToRecyclerView((RecyclerView) findViewById(R.id.recyclerView));
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes the success callback replace the list instead of
            // appending to it.
            page = 1;
            requestData();
        });
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, and it is rolled back if the request
            // fails.
            page++;
            requestData();
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((RecyclerView) findViewById(R.id.recyclerView)).setOnScrollChangeListener((view, i, i1, i2, i3) -> {
            });
        }
    }

    /**
     * Inflates a footer whose button scrolls the list smoothly back to the first position.
     */
    private void addFooter() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer, null);
        if (historyAdapter != null) {
            historyAdapter.addFooterView(footerView);
        }
        TextView clickBtn = footerView.findViewById(R.id.click_up);
        clickBtn.setOnClickListener(v -> ((RecyclerView) findViewById(R.id.recyclerView)).smoothScrollToPosition(0));
    }


    private void requestData() {
        // The callbacks read page when the response arrives, so its value at that moment decides
        // between replacing and appending, and between refresh and load-more handling.
        ApiClient.getInstance().getHistory(String.valueOf(page)).compose(new ActivityTransformer(this)).subscribe(new ResponseCallback<ListEntity<CacheMovie>>(this, false) {
            @Override
            public void onHandleSuccess(ListEntity<CacheMovie> t) {
                if (loadService != null) {
                    loadService.showSuccess();
                }
                // The first page clears any footers, so an end footer left from an earlier last
                // page is not kept, and it turns load-more back on.
                if (page == 1) {
                    ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishRefresh();
                    ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setEnableLoadMore(true);
                    if (historyAdapter != null) {
                        historyAdapter.removeAllFooterView();
                        historyAdapter.setNewData(t.getList());
                    }
                } else {
                    ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishLoadMore();
                    if (historyAdapter != null) {
                        historyAdapter.addData(t.getList());
                    }
                }
                // A page with fewer than 10 items is taken as the last one: 7 items turn load-more
                // off and add the end footer, while exactly 10 leave load-more on. A null or empty
                // page ends loading with no more data.
                if (t.getList() != null && t.getList().size() > 0) {
                    if (t.getList().size() < 10) {
                        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setEnableLoadMore(false);
                        View view = new CommonFooterView(BrowseHistoryActivity.this, (RecyclerView) findViewById(R.id.recyclerView), (SmartRefreshLayout) findViewById(R.id.refreshLayout), null);
                        if (historyAdapter != null) {
                            historyAdapter.addFooterView(view);
                        }
                    }

                    // The edit label is hidden whenever the list is empty, since there is nothing
                    // to select.
                    getRightText().setVisibility(historyAdapter != null && historyAdapter.getData().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                } else {
                    ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).setEnableLoadMore(false);
                    ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishLoadMoreWithNoMoreData();
                    getRightText().setVisibility(historyAdapter != null && historyAdapter.getData().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                }
                // After merging, an empty list switches to the empty view, for example when the
                // first page returns nothing.
                if (historyAdapter.getData().isEmpty()) {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onHandleError(String msg) {
                super.onHandleError(msg);
                // The error view appears only when the first page fails with nothing on screen; a
                // failed refresh over existing items keeps them visible.
                if (page == 1) {
                    if (historyAdapter.getData().isEmpty()) {
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                }
                if (page == 1) {
                    ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishRefresh();
                } else {
                    ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishLoadMore();
                    page--;
                }
            }
        });
    }


    @Override
    public void onReload(View view) {
        // Retries with the current page value after the user taps the error or empty view.
        requestData();
    }


    private void selectedAll() {
        ((CheckBox) findViewById(R.id.favor_all_t)).setText("取消全选");
        // Marks every loaded item as selected and redraws; the box text becomes "Deselect all".
        List<CacheMovie> cacheMovieList = historyAdapter != null ? historyAdapter.getData() : CollectionsKt.emptyList();
        for (CacheMovie cm : cacheMovieList) {
            cm.setSelected(true);
        }
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void unSelectAll() {
        ((CheckBox) findViewById(R.id.favor_all_t)).setText("全选");
        // Clears every item's selection and redraws; the box text goes back to "Select all".
        List<CacheMovie> cacheMovieList = historyAdapter != null ? historyAdapter.getData() : CollectionsKt.emptyList();
        for (CacheMovie cm : cacheMovieList) {
            cm.setSelected(false);
        }
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void deleteData() {
        // Collects only the selected items; their ids are what the server is asked to delete.
        List<CacheMovie> cacheMovieList = historyAdapter != null ? historyAdapter.getData() : CollectionsKt.emptyList();
        List<CacheMovie> arrayList = new ArrayList<>();
        for (CacheMovie it : cacheMovieList) {
            if (it.isSelected()) {
                arrayList.add(it);
            }
        }
        // MovieIdMapper maps each item to getId, and the results are joined with commas, so ids 12
        // and 40 give "12,40". With nothing selected the string is empty and only a toast is
        // shown.
        String ids = CollectionUtilsKt.joinToString(arrayList, ",", null, null, MovieIdMapper.INSTANCE, 30);
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.showToast(PlayerApplication.appContext, getResources().getString(R.string.please_choose_mv));
        } else {
            final String finalIds = ids;
            ApiClient.getInstance().deleteHistory(ids).compose(new ActivityTransformer(BrowseHistoryActivity.this)).subscribe(new ResponseCallback<Object>(BrowseHistoryActivity.this, false) {
                @Override
                public void onHandleSuccess(Object t) {
                    // The local list is pruned with the same id string the server accepted, and
                    // then the dialog is closed.
                    clearLocalData(finalIds);
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                    //数据清空
                    boolean isAllDeleted = false;
                    if (historyAdapter != null) {
                        List<CacheMovie> selectedList = new ArrayList<>();
                        for (CacheMovie it : cacheMovieList) {
                            if (it.isSelected()) {
                                selectedList.add(it);
                            }
                        }
                        // Counts the selected items still in cacheMovieList and compares that with
                        // the adapter's item count; when they are equal, page is reset to 1 and
                        // the first page is requested again.
                        isAllDeleted = selectedList.size() == historyAdapter.getItemCount();
                    }
                    if (isAllDeleted) {
                        //清空数据
                        page = 1;
                        requestData();
                    }
                    getRightText().setVisibility(historyAdapter != null && historyAdapter.getData().isEmpty() ? View.INVISIBLE : View.VISIBLE);
                }

            });
        }
    }

    /**
     * 删除后本地数据也要清空
     */
    private void clearLocalData(String ids) {
        // Walks the list with an iterator so items can be removed during the walk.
        List<CacheMovie> oldList = historyAdapter != null ? historyAdapter.getData() : new ArrayList<>();
        Iterator iterator = oldList.iterator();
        while (iterator.hasNext()) {
            CacheMovie cm = (CacheMovie) iterator.next();
            // For example, ids "12,40" becomes ",12,40,": id 4 looks for ",4," and is kept, while
            // id 40 finds ",40," and is removed.
            String id = cm.getId();
            // Matches the id as a whole entry of the comma-joined string.
            if (("," + ids + ",").contains("," + id + ",")) {
                iterator.remove();
            }
        }

        // When nothing is left, select mode is left exactly as if Complete had been pressed.
        if (oldList.size() == 0) {
            ((LinearLayout) findViewById(R.id.lltBottom)).setVisibility(View.GONE);
            getRightText().setText(getResources().getString(R.string.edit));
            if (historyAdapter != null) {
                historyAdapter.selectMode = false;
                historyAdapter.notifyDataSetChanged();
            }
        }
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    private void showDeleteDialog() {
        // Built once; later delete requests show the same dialog with the same listener.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(this, getString(R.string.sure_delete_video));
            deleteDialog.confirmListener = () -> deleteData();
        }
        if (deleteDialog != null) {
            deleteDialog.show();
        }
    }
}
