/*
 * Shows the user's points orders as a paged list, loading one page per request. A LoadSir wrapper
 * around the refresh layout handles the empty state, and tapping it calls onReload. The page
 * counter is shared by all paths: onLoadMore advances it, onReload resets it to 1, and a failed
 * load-more steps it back. Page 1 replaces the adapter's data and later pages append to it.
 */
package com.ralrenia.cache.ui.page.integral;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.IntegralOrderAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.EmptyCallback;
import unnamed.LifecycleTransformer;
import unnamed.ResponseCallback;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 我的订单
 */
@Route(path = "/activity/integralOderList", extras = 1)
public final class IntegralOrderListActivity extends BaseActivity implements OnLoadMoreListener, Callback.OnReloadListener {
    /**
     * 1-based page index sent with each request; changed only by onLoadMore, onReload and error
     * rollback.
     */
    private int page = 1;
    private IntegralOrderAdapter adapter;
    private LoadService<Object> loadService;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order_list);

        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        setToolBarTitle(getString(R.string.my_order));

        // Registering on the refresh layout lets LoadSir swap it for the empty view, and makes
        // this activity the reload handler.
        loadService = LoadSir.getDefault().register(findViewById(R.id.mRefresh), this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralOrderAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        SmartRefreshLayout refreshLayout = findViewById(R.id.mRefresh);
        // Registers this activity as the load-more listener (OnLoadMoreListener).
        refreshLayout.setOnLoadMoreListener(this);

        getIntegralOrderList();
    }

    private void getIntegralOrderList() {
        ApiClient.getInstance().integralOrderList(page)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback(this, true) {
                    @Override public final void onHandleSuccess(Object o) {
                        ListEntity data = (ListEntity) o;
                        if (loadService != null) loadService.showSuccess();
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishLoadMore();
                        if (adapter != null && data != null) {
                            List list = data.getList();
                            if (list != null) {
                                // Page 1 replaces the list, which clears old rows after a reload;
                                // later pages append.
                                if (page == 1) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                // A page with fewer than 20 orders is taken as the last one, so
                                // load-more stops.
                                if (list.size() < 20) {
                                    ((SmartRefreshLayout) findViewById(R.id.mRefresh)).setNoMoreData(true);
                                }
                                // Checked after merging, so the empty view appears only when the
                                // combined list has no orders.
                                if (adapter.getData().isEmpty()) {
                                    if (loadService != null) loadService.showCallback(EmptyCallback.class);
                                }
                            }
                        }
                    }

                    @Override public final void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // An error on the first page shows the empty view; errors on later pages
                        // keep the rows already shown.
                        if (page == 1 && loadService != null) loadService.showCallback(EmptyCallback.class);
                        // Steps the counter back so that the next load-more asks for the page that
                        // failed instead of skipping it.
                        if (page > 1) page--;
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishLoadMore(false);
                    }
                });
    }

    @Override public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page; success appends it and failure undoes this increment.
        page++;
        getIntegralOrderList();
    }

    @Override public void onReload(View v) {
        // Restarts from page 1 so that the response replaces the list.
        page = 1;
        getIntegralOrderList();
    }
}
