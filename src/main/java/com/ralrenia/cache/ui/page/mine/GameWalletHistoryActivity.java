/*
 * Shows the game-gold transfer records as a paged list with pull-to-refresh and load-more, asking
 * for 20 records per page. The page field is shared state. Pull-to-refresh and reload set it to 1,
 * load-more increments it, and the response callback uses it to decide whether to replace or
 * append data. onCreate registers a LoadSir service over the refresh layout before the first
 * request, so the callback can switch between the list, the empty view and the error view. Tapping
 * the empty or error view comes back through onReload and restarts at page 1.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.GameGoldRecordAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.ui.widget.CommonFooterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ApiClient;
import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import unnamed.LifecycleTransformer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseCallback;

@Route(path = "/game/gameWalletHistory", extras = 1)
public final class GameWalletHistoryActivity extends BaseActivity implements Callback.OnReloadListener {
    /**
     * Created and bound to the RecyclerView in initView. Response callbacks read it to replace,
     * append and test the shown data.
     */
    private GameGoldRecordAdapter adapter;
    /**
     * Wraps the refresh layout to show the success, empty or error state. It is registered in
     * onCreate before the first request.
     */
    private LoadService<Object> loadService;
    /**
     * The 1-based page to request next. A response for page 1 replaces the list, and any other
     * page appends to it.
     */
    private int page = 1;

    /**
     * bindToRecyclerView attaches the adapter to the list. The two refresh-layout listeners reset
     * the page or step it forward before requesting.
     */
    private final void initView() {
        PlayerApplication playerApplication = PlayerApplication.appContext;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(playerApplication);
        int recyclerViewId = R.id.recyclerView;
        ((RecyclerView) findViewById(recyclerViewId)).setLayoutManager(linearLayoutManager);
        GameWalletHistoryActivity gameWalletHistoryActivity = this;
        GameGoldRecordAdapter gameGoldRecordAdapter = new GameGoldRecordAdapter();
        this.adapter = gameGoldRecordAdapter;
        gameGoldRecordAdapter.bindToRecyclerView((RecyclerView) findViewById(recyclerViewId));
        int refreshId = R.id.mRefresh;
        ((SmartRefreshLayout) findViewById(refreshId)).setOnRefreshListener(layout -> onPullRefresh(this, (SmartRefreshLayout) layout));
        ((SmartRefreshLayout) findViewById(refreshId)).setOnLoadMoreListener(layout -> initView$lambda$1(gameWalletHistoryActivity, layout));

    }

    public static void onPullRefresh(GameWalletHistoryActivity activity, SmartRefreshLayout layout) {
        initView$lambda$0(activity, layout);
    }

    /**
     * Setting page to 1 makes the response replace the list instead of appending to it.
     */
    private static final void initView$lambda$0(GameWalletHistoryActivity gameWalletHistoryActivity, RefreshLayout refreshContainer) {
        gameWalletHistoryActivity.page = 1;
        gameWalletHistoryActivity.requestData();
    }

    private static final void initView$lambda$1(GameWalletHistoryActivity gameWalletHistoryActivity, RefreshLayout refreshContainer) {
        // The page is advanced before the request. A failed load-more steps it back, so the
        // next load-more retries that page.
        gameWalletHistoryActivity.page++;
        gameWalletHistoryActivity.requestData();
    }
    /**
     * Fetches the current page with a page size of 20. Both callbacks read page, so it must
     * already be set before this is called.
     */
    private final void requestData() {
        ApiClient.get().getGameGoldRecords(this.page, 20).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, false) {
            @Override
            public final void onHandleSuccess(Object obj) {
                ListEntity listEntity = (ListEntity) obj;
                // Any success first clears a previously shown empty or error screen.
                LoadService<Object> loadService = GameWalletHistoryActivity.this.loadService;
                if (loadService != null) {
                    loadService.showSuccess();
                }
                // For the first page: end the refresh, re-enable load-more (an earlier short page
                // may have disabled it), drop the end-of-list footer and replace the data.
                if (GameWalletHistoryActivity.this.page == 1) {
                    ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).finishRefresh();
                    ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).setEnableLoadMore(true);
                    BaseQuickAdapter footerAdapter = GameWalletHistoryActivity.this.adapter;
                    if (footerAdapter != null) {
                        footerAdapter.removeAllFooterView();
                    }
                    BaseQuickAdapter listAdapter = GameWalletHistoryActivity.this.adapter;
                    if (listAdapter != null) {
                        listAdapter.setNewData(listEntity.getList());
                    }
                } else {
                    ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).finishLoadMore();
                    BaseQuickAdapter listAdapter = GameWalletHistoryActivity.this.adapter;
                    if (listAdapter != null) {
                        listAdapter.addData(listEntity.getList());
                    }
                }
                Boolean bool = null;
                // A null or empty batch disables load-more and marks the layout as having no more
                // data.
                if (listEntity.getList() == null || listEntity.getList().size() <= 0) {
                    ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).setEnableLoadMore(false);
                    ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).finishLoadMoreWithNoMoreData();
                } else {
                    // A batch of 1 to 9 items disables load-more and adds a CommonFooterView
                    // footer. A batch of 10 to 19 keeps load-more on, so only a later empty page
                    // stops it. For example, 15 items keep load-more on, and the next empty
                    // response turns it off.
                    if (listEntity.getList().size() < 10) {
                        ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).setEnableLoadMore(false);
                        GameWalletHistoryActivity gameWalletHistoryActivity = GameWalletHistoryActivity.this;
                        CommonFooterView commonFooterView = new CommonFooterView(gameWalletHistoryActivity, (RecyclerView) gameWalletHistoryActivity.findViewById(R.id.recyclerView), (SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh), null);
                        BaseQuickAdapter footerAdapter = GameWalletHistoryActivity.this.adapter;
                        if (footerAdapter != null) {
                            footerAdapter.addFooterView(commonFooterView);
                        }
                    }

                    // The toolbar's right text is set invisible (4) when the adapter holds no
                    // data, and visible (0) otherwise. This check runs only after a non-empty
                    // batch.
                    View rightText = GameWalletHistoryActivity.this.getRightText();
                    BaseQuickAdapter currentAdapter = GameWalletHistoryActivity.this.adapter;
                    boolean z = true;
                    if (currentAdapter == null || currentAdapter.getData() == null || !currentAdapter.getData().isEmpty()) {
                        z = false;
                    }
                    rightText.setVisibility(z ? 4 : 0);
                }
                // After any successful response, an adapter with no data switches the page to the
                // empty view.
                BaseQuickAdapter resultAdapter = GameWalletHistoryActivity.this.adapter;
                if (resultAdapter != null && resultAdapter.getData() != null) {
                    bool = Boolean.valueOf(resultAdapter.getData().isEmpty());
                }
                if (bool.booleanValue()) {
                    LoadService<Object> loadService2 = GameWalletHistoryActivity.this.loadService;
                    loadService2.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public final void onHandleError(String str) {
                super.onHandleError(str);
                // A first-page failure ends the refresh and shows the error view only when no data
                // is on screen. Any list already shown stays in place.
                if (GameWalletHistoryActivity.this.page == 1) {
                    ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).finishRefresh();
                    BaseQuickAdapter currentAdapter = GameWalletHistoryActivity.this.adapter;
                    Boolean empty = currentAdapter != null && currentAdapter.getData() != null ? Boolean.valueOf(currentAdapter.getData().isEmpty()) : null;
                    if (empty.booleanValue()) {
                        LoadService<Object> loadService = GameWalletHistoryActivity.this.loadService;
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                } else {
                    ((SmartRefreshLayout) GameWalletHistoryActivity.this.findViewById(R.id.mRefresh)).finishLoadMore();
                    GameWalletHistoryActivity.this.page--;
                }
            }
        });
    }

    public GameWalletHistoryActivity() {
        super();
    }

    /**
     * LoadSir is registered on the refresh layout with this activity as the reload listener. That
     * happens before initView and the first requestData, so the callbacks find loadService set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_game_wallet_history);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        getTitleText().setText("转账记录");
        this.loadService = LoadSir.getDefault().register((SmartRefreshLayout) findViewById(R.id.mRefresh), this);
        initView();
        requestData();
    }

    /**
     * Called when the empty or error view is tapped. It restarts from the first page so the list
     * is replaced.
     */
    @Override
    public void onReload(View view) {
        this.page = 1;
        requestData();
    }
}
