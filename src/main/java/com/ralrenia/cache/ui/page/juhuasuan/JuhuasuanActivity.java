/*
 * Lists Juhuasuan deals in a refreshable, paged RecyclerView and marks entries as bought when a
 * MovieBuyEvent arrives. Pull-to-refresh resets page to 1, and load-more increments it. Both then
 * call requestData, whose callbacks replace or append data, switch load-more on or off and show
 * the empty view. Listeners are wrapper objects holding this activity, with public static methods
 * that forward to the private handlers. The detail button on a row opens JuhuasuanDetailActivity.
 */
package com.ralrenia.cache.ui.page.juhuasuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MovieBuyEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.EmptyCallback;
import unnamed.LifecycleTransformer;
import unnamed.MultiListener;
import unnamed.RefreshListenerWrapper;
import unnamed.ResponseCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

@Route(path = "/activity/juhuasuan")
public final class JuhuasuanActivity extends BaseActivity implements Callback.OnReloadListener {

    /**
     * Holds startAction for launching this screen from any Context.
     */
    public static final Companion Companion = new Companion(null);

    private JuhuasuanRecyclerAdapter juhuasuanAdapter;
    private LoadService<Object> loadService;
    /**
     * 1-based page counter shared by refresh, load-more and error rollback; requestData always
     * requests the current value.
     */
    private int page = 1;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juhuasuan);

        setToolBarTitle(getString(R.string.ju_hua_suan));
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        initView();
        requestData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // LoadSir wraps the refresh layout so the empty view can replace it; this activity
        // receives its reload taps.
        loadService = LoadSir.getDefault().register(findViewById(R.id.JuRefreshLayout), this);

        juhuasuanAdapter = new JuhuasuanRecyclerAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(juhuasuanAdapter);
        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).setOnRefreshListener(new RefreshListenerWrapper(0, this));
        ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).setOnLoadMoreListener(new MultiListener(0, this));
        // Row child clicks go through ActionDispatcher, which holds this activity.
        juhuasuanAdapter.setOnItemChildClickListener(new ActionDispatcher(0, this));
    }

    /**
     * 请求聚划算列表数据
     */
    private void requestData() {
        // A single request path serves the first load, refresh, load-more and reload. The page
        // value at call time decides whether results replace or append.
        ApiClient.getInstance().juhuasuanList(page)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<ListEntity<JuhuasuanEntity>>(this, false) {
                    @Override public void onHandleError(String msg) {
                        super.onHandleError(msg);
                        ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).finishRefresh();
                        ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).finishLoadMore();
                        // Undoes the load-more increment so that the failed page is requested
                        // again next time.
                        if (page > 1) page--;
                        // The empty view replaces the list only if no earlier page is on screen.
                        if (juhuasuanAdapter.getData().isEmpty()) {
                            LoadService loadService1 = loadService;
                            // Intrinsics.checkNotNull is called on loadService before it is used; it is set in
                            // initView, which runs before any request is made.
                            Intrinsics.checkNotNull(loadService1);
                            loadService1.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override public void onHandleSuccess(ListEntity<JuhuasuanEntity> t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        if (loadService != null) loadService.showSuccess();
                        ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).finishLoadMore();
                        // A first-page result ends the refresh, turns load-more back on in case an
                        // earlier short page switched it off, and drops footers before replacing
                        // the data.
                        if (page == 1) {
                            ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).finishRefresh();
                            ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).setEnableLoadMore(true);
                            juhuasuanAdapter.removeAllFooterView();
                            juhuasuanAdapter.setNewData(t.getList());
                        } else {
                            juhuasuanAdapter.addData(t.getList());
                        }
                        // A non-empty page shorter than 10 items is treated as the last. For
                        // example, 7 items disables load-more, while 10 leaves it on for another
                        // request.
                        if (t.getList() != null && t.getList().size() > 0) {
                            if (t.getList().size() < 10) {
                                ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).setEnableLoadMore(false);
                            }
                        } else {
                            ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).setEnableLoadMore(false);
                            ((SmartRefreshLayout) findViewById(R.id.JuRefreshLayout)).finishLoadMoreWithNoMoreData();
                        }

                        // Checked after the merge, so an empty first page shows the empty view,
                        // but an empty later page keeps existing rows.
                        if (juhuasuanAdapter.getData().isEmpty()) {
                            LoadService loadService1 = loadService;
                            Intrinsics.checkNotNull(loadService1);
                            loadService1.showCallback(EmptyCallback.class);
                        }
                    }
                });
    }

    /**
     * Public static forwards to the private handlers below, taking the activity as an explicit
     * first argument.
     */
    public static void loadMore(JuhuasuanActivity juhuasuanActivity, RefreshLayout refreshLayout) {
        loadMoreAction(juhuasuanActivity, refreshLayout);
    }
    public static void onItemChildClick(JuhuasuanActivity juhuasuanActivity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        itemChildClickAction(juhuasuanActivity, baseQuickAdapter, view, i);
    }
    public static void refresh(JuhuasuanActivity juhuasuanActivity, SmartRefreshLayout smartRefreshLayout) {
        refreshAction(juhuasuanActivity, smartRefreshLayout);
    }


    /**
     * 电影购买成功后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMovieBuyEvent(MovieBuyEvent movieBuyEvent) {
        // Runs on the main thread via EventBus, so notifyItemChanged can be called directly.
        Intrinsics.checkNotNullParameter(movieBuyEvent, "event");
        String id = movieBuyEvent.getId();
        Integer buyId = null;
        if (id != null) {
            // The event id is a string and is parsed to int for comparison. A null id leaves buyId
            // null, so no row matches; a non-numeric id makes parseInt throw
            // NumberFormatException.
            buyId = Integer.valueOf(Integer.parseInt(id));
        }

        int size = juhuasuanAdapter.getData().size();
        int i = 0;
        Integer valueOf = buyId;
        while (i < size) {
            JuhuasuanEntity juhuasuanEntity = (JuhuasuanEntity) juhuasuanAdapter.getData().get(i);
            int i2 = i + 1;
            int id2 = juhuasuanEntity.getId();
            // The loop does not stop at the first match, so every row with this id is marked
            // bought and redrawn.
            if (valueOf != null && valueOf.intValue() == id2) {
                juhuasuanEntity.set_buy(1);
                juhuasuanAdapter.notifyItemChanged(i);
            }
            i = i2;
        }
    }


    /**
     * 跳转我的聚划算详情
     */
    private static void itemChildClickAction(JuhuasuanActivity it, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(it, "this$0");
        JuhuasuanEntity entity = (JuhuasuanEntity) it.juhuasuanAdapter.getItem(position);
        // Only the detail button opens a screen, and only when a row exists at that position.
        if (view.getId() == R.id.btn_lookDetail && entity != null) {
            JuhuasuanDetailActivity.Companion.newInstance(it, entity);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Starts this screen with a plain Intent and no extras; data comes from requestData after
         * launch.
         */
        public final void startAction(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, JuhuasuanActivity.class);
            context.startActivity(intent);
        }
    }



    /**
     * 下拉刷新
     */
    private static void refreshAction(JuhuasuanActivity refreshLayout, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(refreshLayout, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Restarts at page 1 so that the response replaces the list and load-more is turned back
        // on.
        refreshLayout.page = 1;
        refreshLayout.requestData();
    }
    /**
     * 上拉加载
     */
    private static void loadMoreAction(JuhuasuanActivity refreshLayout, RefreshLayout it) {
        Intrinsics.checkNotNullParameter(refreshLayout, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Advances before requesting; the error callback undoes this if the page fails.
        refreshLayout.page++;
        refreshLayout.requestData();
    }


    @Override public void onReload(View view) {
        // Re-requests whatever page is current, without resetting it.
        requestData();
    }
}
