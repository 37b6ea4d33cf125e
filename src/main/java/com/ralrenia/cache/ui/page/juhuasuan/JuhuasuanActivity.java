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
import com.ralrenia.cache.R$id;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MovieBuyEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.main.res.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.ApiClient;
import unnamed.EmptyCallback;
import unnamed.LifecycleTransformer;
import unnamed.MultiListener;
import unnamed.RefreshListenerWrapper;
import unnamed.ResponseCallback;
import unnamed.f90;
import unnamed.n41;
import unnamed.ui2;
import unnamed.y12;

@Route(path = "/activity/juhuasuan")
public final class JuhuasuanActivity extends BaseActivity implements Callback.OnReloadListener {

    public static final Companion Companion = new Companion(null);

    private JuhuasuanRecyclerAdapter juhuasuanAdapter;
    private LoadService<Object> loadService;
    private int page = 1;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juhuasuan);

        setToolBarTitle(getString(R.string.ju_hua_suan));
        initImmersionBar(findViewById(androidx.media3.cast.R.id.toolbar));
        initView();
        requestData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        loadService = LoadSir.getDefault().register(findViewById(R$id.JuRefreshLayout), this);

        juhuasuanAdapter = new JuhuasuanRecyclerAdapter();
        ((RecyclerView) findViewById(R$id.recyclerView)).setAdapter(juhuasuanAdapter);
        ((RecyclerView) findViewById(R$id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
        ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).f0 = new RefreshListenerWrapper(0, this);
        ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).D(new MultiListener(0, this));
        juhuasuanAdapter.setOnItemChildClickListener(new ActionDispatcher(0, this));
    }

    /**
     * 请求聚划算列表数据
     */
    private void requestData() {
        // Each response goes through the lifecycle transformer, so it is bound to this activity's
        // lifecycle.
        ApiClient.getInstance().juhuasuanList(page)
                .c(new LifecycleTransformer(this))
                .a(new ResponseCallback<ListEntity<JuhuasuanEntity>>(this, false) {
                    @Override public void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // An error shows the empty view only if nothing is listed yet, so earlier
                        // pages stay visible.
                        if (juhuasuanAdapter.getData().isEmpty()) {
                            LoadService loadService1 = loadService;
                            // n41.c is called on loadService before it is used; it is set in
                            // initView, which runs before any request is made.
                            n41.c(loadService1);
                            loadService1.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override public void onHandleSuccess(ListEntity<JuhuasuanEntity> t) {
                        n41.f(t, "t");
                        if (loadService != null) loadService.showSuccess();
                        ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).p();
                        // Page 1 resets the refresh state, turns load-more back on and drops any
                        // footer before the new data replaces the old.
                        if (page == 1) {
                            ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).s();
                            ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).A(true);
                            juhuasuanAdapter.removeAllFooterView();
                            juhuasuanAdapter.setNewData(t.getList());
                        } else {
                            juhuasuanAdapter.addData(t.getList());
                        }
                        // A short page (under 10 items) or an empty or null page turns load-more
                        // off. An empty page also ends the load-more state.
                        if (t.getList() != null && t.getList().size() > 0) {
                            if (t.getList().size() < 10) {
                                ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).A(false);
                            }
                        } else {
                            ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).A(false);
                            ((SmartRefreshLayout) findViewById(R$id.JuRefreshLayout)).r();
                        }

                        // Checked after adding the data, so an empty first page shows the empty
                        // view.
                        if (juhuasuanAdapter.getData().isEmpty()) {
                            LoadService loadService1 = loadService;
                            n41.c(loadService1);
                            loadService1.showCallback(EmptyCallback.class);
                        }
                    }
                });
    }

    /**
     * Static bridges that let the listener classes call the private actions.
     */
    public static void loadMore(JuhuasuanActivity juhuasuanActivity, y12 refreshLayout) {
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
    @ui2(threadMode = ThreadMode.MAIN)
    public final void onMovieBuyEvent(MovieBuyEvent movieBuyEvent) {
        n41.f(movieBuyEvent, "event");
        String id = movieBuyEvent.getId();
        Integer buyId = null;
        if (id != null) {
            // The id is parsed as a decimal integer, so a non-numeric id throws
            // NumberFormatException. A null id matches no item.
            buyId = Integer.valueOf(Integer.parseInt(id));
        }

        int size = juhuasuanAdapter.getData().size();
        int i = 0;
        Integer valueOf = buyId;
        // Every item with the bought id is marked bought and redrawn on its own, not just the
        // first match.
        while (i < size) {
            JuhuasuanEntity juhuasuanEntity = (JuhuasuanEntity) juhuasuanAdapter.getData().get(i);
            int i2 = i + 1;
            int id2 = juhuasuanEntity.getId();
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
        n41.f(it, "this$0");
        JuhuasuanEntity entity = (JuhuasuanEntity) it.juhuasuanAdapter.getItem(position);
        // Only the detail button opens the details, and only when the position still holds an
        // item.
        if (view.getId() == R.id.btn_lookDetail && entity != null) {
            JuhuasuanDetailActivity.Companion.newInstance(it, entity);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(f90 defaultConstructorMarker) {
            this();
        }

        public final void startAction(Context context) {
            n41.f(context, "context");
            Intent intent = new Intent(context, JuhuasuanActivity.class);
            context.startActivity(intent);
        }
    }



    /**
     * 下拉刷新
     */
    private static void refreshAction(JuhuasuanActivity refreshLayout, y12 it) {
        n41.f(refreshLayout, "this$0");
        n41.f(it, "it");
        refreshLayout.page = 1;
        refreshLayout.requestData();
    }
    /**
     * 上拉加载
     */
    private static void loadMoreAction(JuhuasuanActivity refreshLayout, y12 it) {
        n41.f(refreshLayout, "this$0");
        n41.f(it, "it");
        refreshLayout.page++;
        refreshLayout.requestData();
    }


    @Override public void onReload(View view) {
        // A reload keeps the current page number rather than going back to 1.
        requestData();
    }
}
