/*
 * Shows one category's movies as a paged two-column grid with a banner above and below, fetching
 * pages through ApiClient and handing each reply to MovieListObserver. onCreateView wraps the
 * inflated layout in a LoadSir load layout, registers the fragment on EventBus and stores
 * rootView, which initView then reads, so initView must run after it. The page and isReload fields
 * are shared state: the refresh, load-more and reload paths set them before calling loadMovies,
 * which snapshots page so that replies for a page no longer wanted are dropped. Purchase and
 * logout events change the is_buy flags of the adapter's items in place and redraw only the rows
 * that changed.
 */
package com.ralrenia.cache.ui.fragment.home.more;

import static java.util.Objects.requireNonNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.adapter.MovieAdapterVertical;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.MovieBuyEvent;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.UpdateUserClearInfoEvent;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.AuthHolder;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import unnamed.ItemClickDispatcher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ListUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MovieListObserver;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.RefreshEvent;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;

public final class HomeMoreTwoFragment extends LazyFragment implements OnRefreshLoadMoreListener, Callback.OnReloadListener {

    public String categoryId = "";
    public String categoryName = "";
    public String subCategoryName = "";

    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter<Movies, BaseViewHolder> adapter;
    public int page = 1;
    public final int pageSize = 16;
    public boolean isReload = false;

    public View rootView;
    public LoadService<?> loadService;
    public final LinkedHashMap cachedViews = new LinkedHashMap();

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // The category id comes from the "id" argument and is set before loadMovies builds the
        // request; requireArguments throws if the fragment has no arguments bundle.
        this.categoryId = requireArguments().getString("id");
        loadMovies();
    }

    public final void loadMovies() {
        // Results go to MovieListObserver, which gets this fragment and the current isReload flag;
        // bindToLifecycle ties the request to this fragment's lifecycle; a reply for a page no longer
        // asked for is dropped.
        final int requestPage = this.page;
        // The filter compares the snapshot with the live page field. If onLoadMore moves page from
        // 2 to 3 before the reply for page 2 arrives, that reply fails requestPage == page and
        // never reaches the observer.
        ApiClient.getApi().getCategoryMovies(this.categoryId, "1", this.page, this.pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(reply -> requestPage == this.page).compose(bindToLifecycle()).subscribe(new MovieListObserver(this, getActivity(), this.isReload));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);

        LoadSir loadSir = LoadSir.getDefault();
        // Passing this as the reload listener makes a LoadSir retry call onReload.
        this.loadService = loadSir.register(this.rootView, this);

        EventBus eventBus = EventBus.getDefault();
        // The check avoids a second registration, which EventBus rejects with an exception, for
        // example when the view is created again for the same fragment instance.
        if (!eventBus.isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The returned view is LoadSir's wrapper around rootView, so requireView later finds the
        // banners inside it; if registration gave no service, no view is returned.
        return this.loadService != null ? this.loadService.getLoadLayout() : null;
    }

    @Override
    public final void initView() {
        AdData bannerAd = AppCache.getBannerAd();

        View view = requireView();
        // Each banner gets its own list from the cached ad data, or null when no banner ad is
        // cached.
        AuthHolder.bindBanner((XBanner) view.findViewById(R.id.banner1), bannerAd != null ? bannerAd.getZ_list_top() : null);

        AuthHolder.bindBanner((XBanner) requireView().findViewById(R.id.banner2), bannerAd != null ? bannerAd.getZ_list_under() : null);

        View view2 = this.rootView;
        requireNonNull(view2);
        // The list and refresh views are found through rootView, and requireNonNull fails at once
        // if onCreateView has not stored it.
        View recyclerViewMy = view2.findViewById(R.id.recyclerView);
        RecyclerView recyclerView = (RecyclerView) recyclerViewMy;

        View view3 = this.rootView;
        requireNonNull(view3);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view3.findViewById(R.id.mRefresh);
        this.refreshLayout = refreshLayout;

        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
        }

        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        recyclerView.setHasFixedSize(true);

        Bundle bundle = requireArguments();
        int position = bundle.getInt("pic_type", 0);
        // A pic_type of 2 selects the vertical adapter; any other value, including a missing
        // argument read as 0, selects MovieAdapter.
        if (position == 2) {
            this.adapter = new MovieAdapterVertical();
        } else {
            this.adapter = new MovieAdapter();
        }

        this.adapter.bindToRecyclerView(recyclerView);
        this.adapter.openLoadAnimation();
        // Both names default to empty strings when the arguments lack them.
        String string1 = requireArguments().getString("categoryName", "");
        this.categoryName = string1;
        String string2 = requireArguments().getString("subCategoryName", "");
        this.subCategoryName = string2;
        this.adapter.setOnItemClickListener(new ItemClickDispatcher(this, 2, recyclerView));

    }

    // Marks the bought movie as purchased in the list.
    @Subscribe
    public final void onMovieBuyEvent(MovieBuyEvent event) {
        // With no threadMode given, EventBus calls this on the thread that posted the event.
        String id = event.getId();

        IntRange range = null;

        List<Movies> data;
        if (this.adapter != null) {
            data = this.adapter.getData();

            if (data != null) {
                range = ListUtils.indices(data);
            }
        }

        // With no adapter or no data the range stays null and requireNonNull throws
        // NullPointerException, so the adapter must hold data when the event arrives.
        if (range == null) {
            requireNonNull(range);
        }

        int index = range.getFirst();
        int last = range.getLast();
        // The Kotlin IntRange is inclusive; an empty range has first greater than last, and then
        // nothing is scanned.
        if (range.getFirst() <= range.getLast()) {
            while (true) {
                List data1;
                if (this.adapter != null) {
                    data1 = this.adapter.getData();

                } else {
                    data1 = null;
                }

                Object movie = data1 != null ? data1.get(index) : null;
                // Every item with the matching id is marked, not only the first. For a 3-item list
                // with the id at index 1, index runs 0, 1, 2 and only row 1 is set to is_buy 1 and
                // redrawn.
                if (Intrinsics.areEqual(movie != null ? ((Movies) movie).getId() : null, id)) {
                    if (movie != null) {
                        ((Movies) movie).setIs_buy(1);
                    }

                    if (this.adapter != null) {
                        this.adapter.notifyItemChanged(index);
                    }
                }

                // Comparing with last before incrementing stops the loop right after the final
                // index, for example after index 2 when last is 2.
                if (index == last) {
                    return;
                }

                ++index;
            }
        }
    }

    public static final int DEFAULT_ZERO = 0;

    // Clears the purchased state of every listed movie.
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onRefreshUserInfo(UpdateUserClearInfoEvent e) {
        // Delivered on the main thread; requireNonNull makes it throw if there is no adapter or no
        // data.
        BaseQuickAdapter adapter = this.adapter;
        List data;
        if (adapter != null) {
            data = adapter.getData();

        } else {
            data = null;
        }

        requireNonNull(data);

        IntRange range = ListUtils.indices(data);

        int index = range.getFirst();
        int last = range.getLast();
        if (range.getFirst() <= range.getLast()) {
            while (true) {
                List items;
                if (this.adapter != null) {
                    items = this.adapter.getData();

                } else {
                    items = null;
                }

                requireNonNull(items);
                Movies movie = (Movies) items.get(index);
                // Only rows marked as bought are reset and redrawn; rows already at 0 are left as
                // they are.
                if (movie.getIs_buy() == 1) {
                    movie.setIs_buy(0);
                    if (this.adapter != null) {
                        this.adapter.notifyItemChanged(index);
                    }
                }

                if (index == last) {
                    return;
                }

                ++index;
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void updateUserLocalDataEvent(UpdateUserLocalDataEvent event) {
        // Only the page counter is reset and nothing is reloaded here; a reply still in flight for
        // a later page is then dropped by the filter in loadMovies.
        this.page = 1;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested as a normal load, so isReload is cleared in case a LoadSir
        // retry set it.
        ++this.page;
        this.isReload = false;
        loadMovies();
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh starts again at page 1 and posts a RefreshEvent for other subscribers once the
        // request has been sent.
        this.page = 1;
        this.isReload = false;
        loadMovies();
        EventBus eventBus = EventBus.getDefault();
        RefreshEvent event = new RefreshEvent();
        eventBus.post(event);
    }

    public void onReload(View v) {
        // A LoadSir retry repeats the current page with isReload set, and MovieListObserver
        // receives that flag.
        this.isReload = true;
        loadMovies();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any views held for the destroyed layout.
        this.cachedViews.clear();
    }
}
