/*
 * Shows the producers that match one search keyword in a spaced vertical list, loaded a page at a
 * time. The keyword and a hit count come from the arguments set by getInstance and feed the
 * highlighted hint line and the adapter. Tapping a row routes to that producer's movie list, while
 * child-view taps go to a separate listener that receives this fragment. onFirstLoad and
 * onLoadMore set the shared page field and call loadData, whose callback either fills page 1 or
 * appends later pages. Views are reached through a cache that is emptied when the view is
 * destroyed.
 */
package com.ralrenia.cache.ui.page.search;

import android.annotation.SuppressLint;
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
import com.ralrenia.cache.adapter.ProductMatchKeywordsAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.ProductData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;

import io.reactivex.Observable;
import unnamed.ApiClient;
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ListUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ProductChildClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;
import unnamed.SpacingItemDecoration;

public final class SearchProductFragment extends LazyFragment implements OnRefreshLoadMoreListener {

    /** A page for keyword, whose hint reports itemCount hits. */
    public static SearchProductFragment getInstance(String keyword, int itemCount) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        // initView reads these same two keys back, so both places must agree on them.
        args.putString("keywords", keyword);
        args.putInt("itemCount", itemCount);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Holds views found by _$_findCachedViewById, keyed by boxed id, until onDestroyView clears
     * it.
     */
    @NonNull
    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();

    /**
     * One-based page number shared by the gesture handlers and the response callback, which uses
     * it to decide between replacing and appending.
     */
    public int page = 1;
    /**
     * Also reached from outside this class, for example by the subscribe callback that refreshes
     * one row.
     */
    public ProductMatchKeywordsAdapter adapter;
    public String keyword = "";

    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The inflate warning is suppressed because there is deliberately no parent; the container
        // sizes the view.
        return inflater.inflate(R.layout.fragment_sub_search, null);
    }

    @Override
    public final void onFirstLoad() {
        super.onFirstLoad();
        // Loads the current page, 1 until a gesture changes it, on the base class's first-load
        // call.
        loadData();
    }

    @Override
    public final void initView() {
        String string = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString("keywords");
        }

        // A missing bundle or key leaves an empty keyword instead of null.
        keyword = string == null ? "" : string;
        final Integer itemCount;
        Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 for a missing key as well, the same value as the no-arguments
            // branch.
            itemCount = args.getInt("itemCount");
        } else {
            itemCount = 0;
        }
        String hintText = "关键词:" + keyword + ",搜到" + itemCount + "个出品方";
        Spannable spannable = new SpannableStringBuilder(hintText);
        ForegroundColorSpan span = new ForegroundColorSpan(ListUtils.getColor(getContext(), R.color.colorPrimary));
        // Here the suffix after the count is four characters long, hence the 4 in both bounds;
        // with keyword "ab" and a count of 7 the hint has 15 characters and the span covers only
        // index 10, the digit "7".
        spannable.setSpan(span, hintText.length() - (String.valueOf(itemCount).length() + 4), hintText.length() - 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) _$_findCachedViewById(R.id.tv_search_hint)).setText(spannable);
        ((TextView) _$_findCachedViewById(R.id.tv_search_hint)).setVisibility(View.VISIBLE);

        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setNestedScrollingEnabled(false);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setOnRefreshLoadMoreListener(this);
        // The adapter is given the keyword that was just read.
        adapter = new ProductMatchKeywordsAdapter(keyword);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(true);
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableRefresh(false);
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setLayoutManager(new LinearLayoutManager(mActivity));
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).setAdapter(adapter);
        ((RecyclerView) _$_findCachedViewById(R.id.rvSearchResult)).addItemDecoration(new SpacingItemDecoration(requireActivity(), 0, 16f, 16f));
        // A tapped producer opens its movie list.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The null check guards against a position that no longer maps to an item.
            ProductData product = adapter.getItem(position);
            if (product == null) {
                return;
            }
            // The route receives the producer's id, title, video count and subscription flag, the
            // last as an int and the rest as strings.
            ARouter.getInstance().build("/producer/producerMovieList")
                    .withString("id", product.getId())
                    .withString("name", product.getTitle())
                    .withString("productNum", product.getVideos())
                    .withInt("isSub", product.getIs_subscrib())
                    .navigation(mActivity);
        });
        // Child views such as a subscribe button are handled by this listener, not by the row
        // click above.
        adapter.setOnItemChildClickListener(new ProductChildClickListener(this));
    }

    @Override
    public final void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(true);
        // Pull-to-refresh is disabled in initView, but when this does run it re-enables load-more
        // and restarts at page 1, so the callback replaces the list.
        page = 1;
        loadData();
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and rolled back when the request fails.
        page += 1;
        loadData();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the cache from handing out views of the old hierarchy after the view is recreated.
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
        // A cached view is returned directly; otherwise it is searched for under the current root.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Without a root view there is nothing to search and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            // A miss is not stored, so the next call looks again.
            if (view != null) {
                _$_findViewCache.put(id, view);
            }
        }
        return view;
    }

    public final void loadData() {
        // Only the keyword and page are sent; the page size is left to the service.
        Observable<BaseEntity<ListEntity<ProductData>>> call = ApiClient.getService().searchProducts(keyword, page);
        // Work runs on the io scheduler, callbacks run on the main thread, and bindToLifecycle
        // ties the subscription to this fragment.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ResponseCallback<ListEntity<ProductData>>(mActivity, false) {
            @Override
            public void onHandleSuccess(@Nullable ListEntity<ProductData> t) {
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
                // Page 1 and later pages treat a missing list differently, so the branch is on the
                // page number first.
                if (page == 1) {
                    // Only a list that is present but empty shows the empty layout; a null body or
                    // null list falls through to setNewData with null.
                    if (t != null && t.getList() != null && t.getList().isEmpty()) {
                        if (adapter != null) {
                            adapter.setEmptyView(LayoutInflater.from(SearchProductFragment.this.getContext()).inflate(R.layout.empty_activity_two,
                                    (RecyclerView) _$_findCachedViewById(R.id.rvSearchResult), false));
                        }
                    } else {
                        if (adapter != null) {
                            adapter.setNewData(t != null ? t.getList() : null);
                        }
                    }

                } else {
                    // An empty or missing later page means the end has been reached, so load-more
                    // is switched off; otherwise the items are appended.
                    if (t == null || t.getList() == null || t.getList().isEmpty()) {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).setEnableLoadMore(false);
                    } else {
                        if (adapter != null) {
                            adapter.addData(t.getList());
                        }
                    }

                }
            }

            @Override
            public void onHandleError(@NonNull String message) {
                super.onHandleError(message);
                // A failed load-more is undone so that the next attempt requests the same page
                // again; page 1 is never decremented.
                if (page > 1) {
                    page -= 1;
                }
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishRefresh();
                ((SmartRefreshLayout) _$_findCachedViewById(R.id.mRefresh)).finishLoadMore();
            }
        });

    }
}
