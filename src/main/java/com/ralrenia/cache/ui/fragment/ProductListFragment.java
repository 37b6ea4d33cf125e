/*
 * Lists producers from listProducts for one tab, with a follow button on each row, and keeps the
 * follow flags in step with events on EventBus. The tab index comes lazily from the "tab" argument
 * set by newInstance, while tabId is a second filter that CollectEvent changes. The fragment is
 * its own refresh, load-more, item click, child click and reload listener, and every path ends in
 * loadProducts, whose callback replaces or appends rows by pageNumber. It stays registered on
 * EventBus from onCreate to onDestroy, so follow changes made elsewhere update rows already
 * loaded.
 */
package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.ProductAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.CollectEvent;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.ProductFollowEvent;
import com.ralrenia.cache.bean.SubscribeEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.debug.UMLog;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiClient;
import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import unnamed.GridDividerDecoration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.Lazy;
import unnamed.ListUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SubscribeTask;
import androidx.core.content.ContextCompat;
import unnamed.Router;

/**
 * 生产商列表
 */
public final class ProductListFragment extends LazyFragment implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, Callback.OnReloadListener {

    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public ProductAdapter productAdapter;
    /**
     * One-based page counter: 1 replaces the rows, higher pages append, and a failed request steps
     * it back but never below 1.
     */
    public int pageNumber = 1;
    /**
     * Sent as the last listProducts argument; it stays 0 until a CollectEvent sets it.
     */
    public int tabId;
    public LoadService<?> loadService;

    /**
     * Holds the boxed tab index, which the code reads back through Number.
     */
    public final Lazy tabArgument;

    public static final ProductListFragment newInstance(int tabId) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mRefresh);
        View view = rootView.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(view, "mView!!.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) view;

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        int color = ContextCompat.getColor(mActivity, R.color.color_diver);
        // applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so the divider is 1
        // pixel thick.
        recyclerView.addItemDecoration(new GridDividerDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0F, mActivity.getResources().getDisplayMetrics()), 0, color, true));

        productAdapter = new ProductAdapter();
        productAdapter.bindToRecyclerView(recyclerView);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        productAdapter.setOnItemChildClickListener(this);
        productAdapter.setOnItemClickListener(this);
    }

    public void loadProducts() {
        ApiClient.getApi()
                .listProducts(pageNumber, ((Number) tabArgument.getValue()).intValue(), tabId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseCallback<ListEntity<ProductData>>(mActivity, false) {

                    @Override
                    public void onHandleSuccess(ListEntity<ProductData> t) {
                        // Both indicators stop, whichever kind of load started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        loadService.showSuccess();
                        // A null body throws here, before the rows are touched.
                        Intrinsics.checkNotNull(t);
                        List<ProductData> list = t.getList();
                        // Load-more is switched back on for each response and off again for a
                        // short page: 7 items turn it off, 10 or more keep it on.
                        refreshLayout.setEnableLoadMore(true);
                        if (pageNumber == 1) {
                            productAdapter.setNewData(list);
                        } else {
                            productAdapter.addData(list);
                        }
                        if (list.size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Reached when page 1 comes back empty, because setNewData has just
                        // cleared the rows.
                        if (productAdapter.getData().isEmpty()) {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    public void onHandleError(String msg) {
                        Intrinsics.checkNotNullParameter(msg, "msg");
                        super.onHandleError(msg);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The error view is shown only for a failed first page with nothing
                        // loaded, so a failed load-more keeps the rows.
                        if (pageNumber == 1 && productAdapter.getData().isEmpty()) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive even while the view is
        // gone. The handlers check for a missing adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        loadService = LoadSir.getDefault().register(rootView, this);
        // The null check lets onCreateView return null rather than throw if LoadSir gives no
        // service.
        return loadService != null ? loadService.getLoadLayout() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        loadProducts();
        UMLog umDebugLog = UMConfigure.umDebugLog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        ProductData item = productAdapter.getItem(position);
        if (view.getId() == R.id.tv_follow) {
            // Visitors are sent to the login route and no follow request is made.
            if (PlayerApplication.appContext.isVisitor()) {
                Router.navigate("/app/login");
            } else {
                ApiClient.getApi()
                        .followProduct(item.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new SubscribeTask(item, ProductListFragment.this, position, mActivity));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        ProductData item = productAdapter.getItem(position);
        // Route arguments go as key/value pairs; the subscriber count and the follow flag are
        // turned into strings.
        Router.navigate("/producer/producerDetail",
                "id", item.getId(), "title", item.getTitle(),
                "icon", item.getIcon(), "image", item.getImage(),
                "subscribes", String.valueOf(item.getSubscribs()),
                "hots", item.getPlays(), "videos", item.getVideos(),
                "nation", item.getNation(), "isSub", String.valueOf(item.getIs_subscrib()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // Load-more raises the page before fetching. On error the counter is stepped back again.
        pageNumber++;
        loadProducts();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        pageNumber = 1;
        loadProducts();
    }

    @Override
    public void onReload(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // pageNumber is not reset, so a retry asks again for the page that failed.
        loadProducts();
    }

    /**
     * On tab 0 a newly followed producer is appended to the rows. Otherwise each row with the same
     * id takes the new flag, and on tab 0 an unfollowed row is removed. For example, unfollowing
     * the last row on tab 0 leaves the rows empty and shows the empty view.
     */
    @Subscribe
    public final void onProductFollowEvent(SubscribeEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events can arrive before initView has built the adapter; they are ignored then.
        if (productAdapter == null) {
            return;
        }
        List<ProductData> productList = productAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(productList, "productAdapter!!.data");

        ProductData item = event.getItem();
        if (((Number) tabArgument.getValue()).intValue() == 0 && item.getIs_subscrib() == 1) {
            if (loadService != null) {
                loadService.showSuccess();
            }
            productAdapter.addData(item);
        } else {
            // An explicit iterator lets rows be removed while the loop walks the list.
            Iterator<ProductData> iterator = productList.iterator();
            while (iterator.hasNext()) {
                ProductData next = iterator.next();
                if (Intrinsics.areEqual(item.getId(), next.getId())) {
                    if (item.getIs_subscrib() == 1) {
                        next.setIs_subscrib(1);
                    } else {
                        next.setIs_subscrib(0);
                        if (((Number) tabArgument.getValue()).intValue() == 0) {
                            iterator.remove();
                            if (productList.isEmpty()) {
                                LoadService<?> loadService = this.loadService;
                                Intrinsics.checkNotNull(loadService);
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }
                    }
                    // Runs once for each matching row.
                    productAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Only updates the follow flag of rows with a matching id; unlike the SubscribeEvent handler
     * it never adds or removes rows, on any tab.
     */
    @Subscribe
    public final void onProductFollowEvent(ProductFollowEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (productAdapter != null) {
            Iterable productList = productAdapter.getData();
            if (productList != null) {
                for (Iterator iterator = productList.iterator(); iterator.hasNext(); ) {
                    ProductData next = (ProductData) iterator.next();
                    if (Intrinsics.areEqual(next.getId(), event.getProductId())) {
                        // Any value other than 1 counts as unfollowed.
                        if (event.isSubs() == 1) {
                            next.setIs_subscrib(1);
                        } else {
                            next.setIs_subscrib(0);
                        }
                        if (productAdapter != null) {
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public final void onSelectEvent(CollectEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the visible fragment reacts, so hidden fragments keep their old tabId until they
        // are shown and get another event.
        if (!isFragmentVisible) {
            return;
        }
        // A non-numeric id throws NumberFormatException here.
        tabId = Integer.parseInt(event.getId());
        pageNumber = 1;
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        Intrinsics.checkNotNull(refreshLayout);
        // The refresh listener reloads page 1 with the new tabId (pull-to-refresh is off here, so
        // autoRefresh would not start it).
        onRefresh(refreshLayout);
    }

    /**
     * Arguments are not set yet when the constructor runs, so the tab index is left to a lazy
     * value and read later.
     */
    public ProductListFragment() {
        // Tab index, read lazily from the fragment arguments
        final class TabArgumentLambda extends Lambda implements Function0 {

            public TabArgumentLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireArguments throws if the fragment has no arguments, and getInt gives 0
                // when "tab" is missing.
                return requireArguments().getInt("tab");
            }
        }
        tabArgument = ListUtils.lazy(new TabArgumentLambda());
    }
}
