/*
 * Shows the movie results for one search keyword in a two-column grid, loaded a page at a time.
 * getInstance stores the keyword and a hit count in the arguments. initView reads them back, fills
 * two ad banners, builds the coloured hint line and wires the refresh layout and the adapter.
 * onFirstLoad, onRefresh and onLoadMore set the shared page field and then call loadData, whose
 * callback replaces the results, appends to them, or marks the end of the list. Every view access
 * goes through a per-view cache that is cleared when the view is destroyed.
 */
package com.ralrenia.cache.ui.page.search;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MovieMatchKeywordsAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Movies;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.AuthHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemClickAction;
import unnamed.ListUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;

/**
 * des:搜索的电影
 */
public final class SearchMovieFragment extends LazyFragment implements OnRefreshLoadMoreListener {

    /** A page for keyword, whose hint reports itemCount hits. */
    public static SearchMovieFragment getInstance(String keyword, int itemCount) {
        SearchMovieFragment fragment = new SearchMovieFragment();
        Bundle args = new Bundle();
        // These keys must match the ones initView reads back; a mismatch would silently give an
        // empty keyword and a count of 0.
        args.putString("keywords", keyword);
        args.putInt("itemCount", itemCount);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Maps boxed layout ids to views, is filled lazily by _$_findCachedViewById and is emptied in
     * onDestroyView.
     */
    @NonNull
    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();

    /**
     * Next page to request, counted from 1; onRefresh resets it, onLoadMore advances it, and the
     * success callback compares it with 1 to choose between replacing and appending.
     */
    public int page = 1;
    public MovieMatchKeywordsAdapter adapter;
    /**
     * Empty rather than null, so concatenating it into the hint and sending it in the request
     * cannot fail.
     */
    public String keyword = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // With a null parent the root layout's own layout params are not applied, so the container
        // decides its size.
        return inflater.inflate(R.layout.fragment_sub_search, null);
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // Fetches the current page, which is 1 unless a gesture has changed it, when the base
        // class reports the first load.
        loadData();
    }

    @Override
    public final void initView() {
        // A null cached ad gives both banners null instead of their top and under slots.
        AdData onlineAd = AppCache.getBannerAd();
        XBanner xBanner1 = requireView().findViewById(R.id.banner1);
        AuthHolder.setBannerData(xBanner1, onlineAd == null ? null : onlineAd.getS_top());
        XBanner xBanner2 = requireView().findViewById(R.id.banner2);
        AuthHolder.setBannerData(xBanner2, onlineAd == null ? null : onlineAd.getS_under());
        String string = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString("keywords");
        }
        // A missing bundle or key leaves the keyword empty.
        keyword = string == null ? "" : string;
        final Integer itemCount;
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt also returns 0 for a missing key, which matches the no-arguments
            // branch.
            itemCount = args.getInt("itemCount");
        } else {
            itemCount = 0;
        }
        String hintText = "关键词:" + keyword + ",搜到" + itemCount + "部电影";
        Spannable spannable = new SpannableStringBuilder(hintText);
        ForegroundColorSpan span = new ForegroundColorSpan(ListUtils.getColor(getContext(), R.color.colorPrimary));
        // The count sits just before the three-character suffix, so the span runs from
        // length-(digits+3) to length-3; with keyword "ab" and a count of 12 the hint is 17
        // characters long and the span covers indexes 12 to 14, exactly the digits "12".
        spannable.setSpan(span, hintText.length() - (String.valueOf(itemCount).length() + 3), hintText.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) _$_findCachedViewById(R.id.tv_search_hint)).setText(spannable);
        ((TextView) _$_findCachedViewById(R.id.tv_search_hint)).setVisibility(View.VISIBLE);
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setNestedScrollingEnabled(false);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnRefreshLoadMoreListener(this);
        // Built only after the keyword has been read, since the adapter takes the keyword.
        adapter = new MovieMatchKeywordsAdapter(keyword);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(true);
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setLayoutManager(new GridLayoutManager(mActivity, 2));
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickAction(5, this));

    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(true);
        // Load-more is re-enabled first because an earlier empty page may have switched it off;
        // resetting to 1 makes the success handler replace the list rather than append to it.
        page = 1;
        loadData();
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and the error handler rolls it back when the
        // request fails.
        page += 1;
        loadData();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this the cache would keep returning views from the destroyed hierarchy once a
        // new view is created.
        _$_findViewCache.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds a view in the fragment's layout, caching it until the view is destroyed.
     */
    public final View _$_findCachedViewById(int id) {
        // A cache hit returns at once; on a miss the view is searched for under the current root.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists or after it is gone there is no root, so callers get null
                // and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            // Ids that are not found are not stored, so a later call searches again.
            if (view != null) {
                _$_findViewCache.put(id, view);
            }
        }
        return view;
    }

    public final void loadData() {
        // Asks for 20 results on the current page; the trailing 0 is passed through unchanged.
        Observable<BaseEntity<ListEntity<Movies>>> call = ApiClient.getService().searchMovies(keyword, page, 20, 0);
        // The request runs on the io scheduler, results arrive on the main thread, and
        // bindToLifecycle ties the subscription to this fragment.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ResponseCallback<ListEntity<Movies>>(mActivity, false) {
            @Override
            public void onHandleSuccess(@Nullable ListEntity<Movies> t) {
                // A null body counts as an empty list; both finish calls follow because either a
                // refresh or a load-more may be pending.
                List<Movies> listsBeans = t != null ? t.getList() : null;
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                // An empty page means one of two things: if items are already shown the list has
                // run out, so load-more is turned off; if nothing is shown the search had no hits,
                // so the empty layout is set instead.
                if ((listsBeans == null || listsBeans.isEmpty())) {
                    if (adapter == null || adapter.getItemCount() != 0) {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(false);
                    } else {
                        if (adapter != null) {
                            adapter.setEmptyView(LayoutInflater.from(SearchMovieFragment.this.getContext()).inflate(R.layout.empty_activity_two,
                                    (RecyclerView) _$_findCachedViewById(R.id.rvSearchResult), false));
                        }
                    }
                } else {
                    // Page 1 replaces earlier results; any later page is appended, so page 3 with
                    // 20 items would follow the 40 items already loaded.
                    if (page == 1) {
                        if (adapter != null) {
                            adapter.setNewData(listsBeans);
                        }
                    } else {
                        if (adapter != null) {
                            adapter.addData(listsBeans);
                        }
                    }
                }
            }

            @Override
            public void onHandleError(@NonNull String message) {
                // Only a load-more advances the page, so only values above 1 are stepped back, and
                // a failed first page stays at 1.
                if (page > 1) {
                    page -= 1;
                }
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
            }
        });

    }
}
