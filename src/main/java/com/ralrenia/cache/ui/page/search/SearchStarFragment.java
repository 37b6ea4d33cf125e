/*
 * Shows the stars that match one search keyword in a spaced vertical list, loaded a page at a time
 * into a list that this fragment owns. The arguments give the keyword and an initial hit count,
 * which showResultCount turns into the highlighted hint line. onFirstLoad and onLoadMore move the
 * shared page field and call loadData, whose callback edits the stars list in place, notifies the
 * adapter and then rewrites the hint from the adapter's count. Views are reached through a cache
 * cleared when the view is destroyed.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.StarMatchKeywordsAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.Star;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import io.reactivex.Observable;
import unnamed.ApiClient;
import org.greenrobot.eventbus.EventBus;
import unnamed.ListUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;
import unnamed.SpacingItemDecoration;
import unnamed.StarChildClickListener;

public final class SearchStarFragment extends com.ralrenia.cache.base.LazyFragment implements OnRefreshLoadMoreListener {

    /** A page for keyword, whose hint reports itemCount hits. */
    public static SearchStarFragment getInstance(String keyword, int itemCount) {
        SearchStarFragment fragment = new SearchStarFragment();
        Bundle args = new Bundle();
        // These keys must match the ones initView reads.
        args.putString("keywords", keyword);
        args.putInt("itemCount", itemCount);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Views found by _$_findCachedViewById, keyed by boxed id, kept until onDestroyView.
     */
    @NonNull
    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();

    /**
     * One-based page shared by the gesture handlers and the response callback; page 1 clears the
     * stars list before adding.
     */
    public int page = 1;
    public StarMatchKeywordsAdapter adapter;
    /**
     * Handed to the adapter once at construction and afterwards only changed in place, followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<Star> stars = new ArrayList<>();
    public String keyword = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // With no parent the root's layout params are not applied; the container sizes the view.
        return inflater.inflate(R.layout.fragment_sub_search, null);
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // Requests the current page, 1 unless a gesture has moved it, on the base class's
        // first-load call.
        loadData();
    }

    @Override
    public final void initView() {
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setNestedScrollingEnabled(false);
        Bundle bundle = getArguments();
        // A missing bundle or key becomes an empty keyword on the next line.
        keyword = bundle == null ? null : bundle.getString("keywords");
        if (keyword == null) {
            keyword = "";
        }
        final Integer itemCount;
        Bundle args = getArguments();
        if (args != null) {
            // getInt also gives 0 for a missing key, matching the branch below.
            itemCount = args.getInt("itemCount");
        } else {
            itemCount = 0;
        }
        // Shows the count passed in the arguments until the first response replaces it.
        showResultCount(itemCount);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnRefreshLoadMoreListener(this);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(true);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableRefresh(false);
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).addItemDecoration(new SpacingItemDecoration(requireActivity(), 0, 16f, 16f));
        // Created after the keyword has been read, since the adapter receives it along with the
        // stars list.
        adapter = new StarMatchKeywordsAdapter(keyword, stars);
        // The child-click listener gets both the adapter and this fragment.
        adapter.setOnItemChildClickListener(new StarChildClickListener(adapter, this));
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setAdapter(adapter);
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(true);
        // Refresh is disabled in initView, but if this is called it re-enables load-more and
        // restarts from page 1 so the list is cleared on success.
        page = 1;
        loadData();
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request and rolled back by the error handler when the
        // request fails.
        page += 1;
        loadData();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Prevents views of the destroyed hierarchy from being returned once a new view exists.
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
        // A cache hit returns directly; a miss searches the current root.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // There is no root before the view is created or after it is destroyed, so null is
                // returned and nothing is stored.
                return null;
            }
            view = root.findViewById(id);
            // Ids not found are not cached, so a later call tries again.
            if (view != null) {
                _$_findViewCache.put(id, view);
            }
        }
        return view;
    }

    public final void loadData() {
        // Sends only the keyword and page; the page size is decided by the service.
        Observable<BaseEntity<ListEntity<Star>>> call = ApiClient.getService().searchStars(keyword, page);
        // Runs on the io scheduler, delivers on the main thread, and bindToLifecycle ties the
        // subscription to this fragment.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ResponseCallback<ListEntity<Star>>(mActivity, false) {
            @Override
            public void onHandleSuccess(@Nullable ListEntity<Star> t) {
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                // A null body, a null list and an empty list are handled alike.
                if (t == null || t.getList() == null || t.getList().isEmpty()) {
                    // With stars already shown an empty page marks the end and load-more is turned
                    // off; with nothing shown the search had no hits and the empty layout is set.
                    if (adapter == null || adapter.getItemCount() != 0) {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(false);
                    } else {
                        if (adapter != null) {
                            adapter.setEmptyView(LayoutInflater.from(SearchStarFragment.this.getContext()).inflate(R.layout.empty_activity_two,
                                    (RecyclerView) _$_findCachedViewById(R.id.rvSearchResult), false));
                        }
                    }
                } else {
                    if (page == 1) {
                        // Clearing only on page 1 makes a first page replace the results and every
                        // later page append to them.
                        stars.clear();
                    }
                    if (t != null && t.getList() != null) {
                        stars.addAll(t.getList());
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // The hint now reports the adapter's item count instead of the initial total; if
                // the adapter is null, the null count prints as "null", which still has four
                // characters, so the span in showResultCount stays aligned.
                showResultCount(adapter != null ? adapter.getItemCount() : null);
            }

            @Override
            public void onHandleError(@NonNull String message) {
                super.onHandleError(message);
                if (page > 1) {
                    // Only a load-more advanced the page, so only pages above 1 are stepped back
                    // for the retry.
                    page -= 1;
                }
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
            }
        });

    }

    public final void showResultCount(Integer count) {
        // Concatenation and String.valueOf render the same text for the count, null included, so
        // the digits are always the characters just before the three-character suffix.
        String hintText = "关键词:" + keyword + ",搜到" + count + "个明星";
        Spannable spannable = new SpannableStringBuilder(hintText);
        ForegroundColorSpan span = new ForegroundColorSpan(ListUtils.getColor(getContext(),R.color.colorPrimary));
        // With keyword "ab" and count 5 the hint has 14 characters and the span covers index 10
        // only, the digit "5".
        spannable.setSpan(span, hintText.length() - (String.valueOf(count).length() + 3), hintText.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) _$_findCachedViewById(R.id.tv_search_hint)).setText(spannable);
        ((TextView) _$_findCachedViewById(R.id.tv_search_hint)).setVisibility(View.VISIBLE);
    }
}
