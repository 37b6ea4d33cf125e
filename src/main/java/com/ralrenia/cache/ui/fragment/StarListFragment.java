/*
 * Shows a list of stars of one list type, page by page, with filters taken from the host
 * StarsActivity. The type is read lazily from the arguments. The stars list is handed to
 * StarListAdapter; loadData clears or extends it from each response and then notifies the adapter.
 * The fragment is registered on EventBus from onCreate to onDestroy, and two events change the
 * list. RefreshStarsEvent refreshes the list when its type matches this one. FollowStarEvent
 * updates one row in place, or refreshes the whole list when the type is 1. Views are looked up
 * through a per-view cache, so event handlers that run while no view exists find null and skip
 * their work.
 */
package com.ralrenia.cache.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.StarListAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.Star;
import com.ralrenia.cache.bean.StarListData;
import com.ralrenia.cache.ui.page.main.StarsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import kotlin.Lazy;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Triple;
import unnamed.ListUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.ResponseCallback;
import unnamed.ErrorCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FollowStarEvent;
import unnamed.RefreshDispatcher;
import unnamed.RefreshStarsEvent;
import unnamed.StarItemChildClickListener;
import unnamed.StarListLoadMoreListener;
import org.greenrobot.eventbus.EventBus;

public final class StarListFragment extends LazyFragment implements Callback.OnReloadListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Type from the "type" argument. It is 1 when there are no arguments, and Bundle.getInt gives
     * 0 when the key is missing.
     */
    public final Lazy type$delegate;
    /**
     * Backs the adapter's rows; loadData fills it and eventReceiver edits entries by position.
     */
    public final ArrayList<Star> stars;
    public int pageNum;
    /**
     * True after a page with fewer than 15 stars; load-more is then disabled.
     */
    public boolean hasMore;
    public LoadService<Object> loadService;
    public final LinkedHashMap viewCache;

    public StarListFragment() {
        this.type$delegate = ListUtils.lazy((() -> {
            Bundle e = StarListFragment.this.getArguments();
            if (e != null) {
                int i = e.getInt("type");
                return i;
            }
            return 1;
        }));
        this.stars = new ArrayList();
        this.pageNum = 1;
        this.viewCache = new LinkedHashMap();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void eventReceiver(Object event) {
        Lazy typeDelegate = this.type$delegate;
        if (event instanceof RefreshStarsEvent) {
            // Each list type refreshes only for its own event, so other pages of the same host are
            // left alone.
            if (((Number) typeDelegate.getValue()).intValue() == ((RefreshStarsEvent) event).type) {
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
            }
        } else if (event instanceof FollowStarEvent) {
            // In the list of type 1, a follow change reloads everything; in every other type, only
            // the matching row changes.
            if (((Number) typeDelegate.getValue()).intValue() != 1) {
                ArrayList<Star> stars = this.stars;
                Iterator<Star> iterator = stars.iterator();
                int position = -1;
                // Linear search for the first star whose id, as a string, equals the event's
                // starId; position stays -1 when none matches.
                for (int index = 0; iterator.hasNext(); index = index + (1)) {
                    Star it = iterator.next();
                    if (Intrinsics.areEqual(((FollowStarEvent) event).starId, it.getId().toString())) {
                        position = index;
                        break;
                    }
                }
                if (position >= 0) {
                    FollowStarEvent followEvent = (FollowStarEvent) event;
                    (stars.get(position)).set_subscrib(followEvent.status);
                    Integer followNum = (stars.get(position)).getFollow_num();
                    Star star = (stars.get(position));
                    // Status 0 lowers the count and any other status raises it, with a null count
                    // taken as 0. A count of 10 with status 1 becomes 11; a null count with status
                    // 0 becomes -1.
                    star.setFollow_num(followEvent.status == 0 ? (followNum != null ? followNum : 0) - 1 : (followNum != null ? followNum : 0) + 1);
                    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
                    RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
                    // Only the changed row is rebound, so the scroll position stays.
                    if (adapter != null)
                        adapter.notifyItemChanged(position);
                }
            } else {
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout);
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public final void initView() {
        // No null checks here, so this must run while the view exists.
        RecyclerView recyclerViewTemp = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Context context = getContext();
        LinearLayoutManager layoutManagerTemp = new LinearLayoutManager(context);
        recyclerViewTemp.setLayoutManager(layoutManagerTemp);
        // The adapter gets the same stars list that loadData edits.
        StarListAdapter starListAdapterTemp = new StarListAdapter(stars);
        starListAdapterTemp.setOnItemChildClickListener(new StarItemChildClickListener(starListAdapterTemp, this));
        starListAdapterTemp.bindToRecyclerView((RecyclerView) _$_findCachedViewById(R.id.recyclerView));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new RefreshDispatcher(this, 1));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new StarListLoadMoreListener(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not only while the view exists, so handlers
        // use null-safe lookups.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view1 = inflater.inflate(R.layout.fragment_star_list, parent, false);
        // LoadSir calls onReload on this fragment when its retry view is tapped.
        LoadService dengtaData = LoadSir.getDefault().register(view1, (Callback.OnReloadListener) this);
        StarListFragment.this.loadService = (LoadService<Object>) dengtaData;
        return (view1 = dengtaData != null ? dengtaData.getLoadLayout() : null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops holding this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        loadData();
    }

    @Override
    public final void onReload(View v) {
        loadData();
    }

    public final void loadData() {
        Activity hostActivity = this.mActivity;
        if (hostActivity == null) {
            // Without an attached activity there are no filters to send, so no request is made.
            return;
        } else {
            // The host must be a StarsActivity; its three filter strings become the middle query
            // parameters, in order.
            Triple param = ((StarsActivity) hostActivity).getFilters();
            // the list type is sent to the server as its own category code
            int type = ((Number) type$delegate.getValue()).intValue();
            String starType;
            // Type 2 sends "3", 3 sends "2", 4 sends "4" and 5 sends "1"; any other type,
            // including 1, sends "0".
            if (type == 2) {
                starType = "3";
            } else if (type == 3) {
                starType = "2";
            } else if (type == 4) {
                starType = "4";
            } else if (type == 5) {
                starType = "1";
            } else {
                starType = "0";
            }
            Observable<BaseEntity<StarListData>> listStars = ApiClient.getService()
                    .listStars(starType,
                            (String) param.getFirst(),
                            (String) param.getSecond(),
                            (String) param.getThird(),
                            String.valueOf(pageNum));
            FragmentActivity activity = this.getActivity();
            listStars.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new ResponseCallback<StarListData>(activity, false) {

                @Override
                public void onHandleError(String msg) {
                    super.onHandleError(msg);
                    LoadService it = StarListFragment.this.loadService;

                    if (it != null) {
                        // Errors replace the content with LoadSir's error view, from which
                        // onReload retries.
                        it.showCallback(ErrorCallback.class);
                    }
                }

                @Override
                public void onHandleSuccess(StarListData data) {

                    LoadService it = loadService;
                    if (it != null) {
                        it.showSuccess();
                    }

                    // A first page resets the empty view and ends a pull-refresh; later pages end
                    // a load-more.
                    if (pageNum == 1) {
                        View emptyView = LayoutInflater.from(StarListFragment.this.getContext()).inflate(R.layout.empty_activity_two, (RecyclerView) _$_findCachedViewById(R.id.recyclerView), false);
                        BaseQuickAdapter bstAdapter = (StarListAdapter) ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).getAdapter();
                        if (bstAdapter != null) {
                            bstAdapter.setEmptyView(emptyView);
                        }

                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
                    } else {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
                    }

                    if ((data != null ? data.getList() : null) != null) {
                        // A short page means the end. 14 stars disable load-more; exactly 15 keep
                        // it on.
                        hasMore = data.getList().size() < 15;
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refreshLayout)).setEnableLoadMore(!hasMore);
                        List<Star> list = data.getList();
                        int currentPage = pageNum;
                        if (currentPage == 1) {
                            // Page 1 replaces the list, so a refresh does not duplicate rows.
                            stars.clear();
                        }

                        stars.addAll(list);
                        RecyclerView.Adapter adapter2 = ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).getAdapter();
                        if (adapter2 != null) {
                            adapter2.notifyDataSetChanged();
                        }
                    }

                }
            });
        }
    }

    /**
     * Returns a cached view, or searches getView() and caches the hit. It returns null before the
     * view exists or after onDestroyView has cleared the cache.
     */
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        View result = view;
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                result = null;
            } else {
                view = root.findViewById(id);
                result = view;
                if (view == null) {
                    return null;
                }

                cache.put(id, view);
            }
        }

        return result;
    }

    public static final class StarListFactory {
        /**
         * The type is stored in the arguments and read only on first use of type$delegate.
         */
        public static StarListFragment newInstance(int type) {
            StarListFragment fragment = new StarListFragment();
            Bundle args = new Bundle();
            args.putInt("type", type);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
