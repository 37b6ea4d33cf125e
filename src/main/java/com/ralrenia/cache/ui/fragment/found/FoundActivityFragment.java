/*
 * Shows the activity page: a pull-to-refresh screen with a scrolling marquee, a banner pager and a
 * list of activity entries. initViews wires the refresh gesture to loadAdBanner, fills the marquee
 * from cached scroll ads, fills the list from cached banner data and registers with EventBus.
 * loadAdBanner fetches ad data on an io thread and delivers it on the main thread. On success the
 * data is saved to AppCache and point balances found in entry links are posted. On completion the
 * header closes, and the banner and list are rebuilt from AppCache, so that cache is the state
 * shared between fetching and display.
 */
package com.ralrenia.cache.ui.fragment.found;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.ActivityAdapter;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.AmountChangeEvent;
import com.ralrenia.cache.bean.AmountChangeEvent2;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.dc.MarqueeData;
import com.ralrenia.cache.dc.MarqueeDataItem;
import com.ralrenia.cache.widget.MyAdMarqueeView;
import com.ralrenia.cache.widget.banner.BannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.AuthHolder;
import unnamed.BannerAdapter;
import unnamed.BannerPageTransformer;
import unnamed.ResponseCallback;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FoundActivityFragment extends AppFragment {
    /**
     * Passed to setupMarquee as the string "0".
     */
    public static final int startPage = 0;
    public SmartRefreshLayout refreshLayout;
    /**
     * Maps a view id, boxed to Integer, to its view; onDestroyView clears it so views from a
     * destroyed hierarchy are not handed out again.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_found_activity;
    }

    @Override
    public final void initViews() {
        // A layout without this id leaves refreshLayout null and ends initViews in the throw
        // below.
        SmartRefreshLayout refreshLayout2 = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        this.refreshLayout = refreshLayout2;
        if (refreshLayout2 != null) {
            // Only pull-to-refresh is used; onLoadMore below does nothing.
            refreshLayout2.setEnableLoadMore(false);
            SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

                    @Override
                    public final void onRefresh(RefreshLayout layout) {
                        Intrinsics.checkNotNullParameter(layout, "refreshLayout");
                        // Each pull starts a full reload; onComplete in loadAdBanner closes the
                        // header again.
                        FoundActivityFragment.this.loadAdBanner();
                    }

                    @Override
                    public final void onLoadMore(RefreshLayout layout) {
                        Intrinsics.checkNotNullParameter(layout, "refreshLayout");
                    }
                });
                // The marquee is set up only when the cached scroll ad has a non-empty activity
                // list; otherwise it is left as laid out.
                MarqueeData scrollAd = AppCache.getScrollAd();
                if (scrollAd != null) {
                    List<MarqueeDataItem> activity = scrollAd.getActivity();
                    if (!(activity == null || activity.isEmpty())) {
                        // Resolve the marquee view through the view cache, filling it on a miss
                        int marqueeViewId = R.id.marqueeView;
                        // The boxed Integer key matches the one stored by put below.
                        View marqueeView = (View) this.viewCache.get(marqueeViewId);
                        if (marqueeView == null) {
                            View root = getView();
                            if (root != null) {
                                marqueeView = root.findViewById(marqueeViewId);
                                if (marqueeView != null) {
                                    this.viewCache.put(marqueeViewId, marqueeView);
                                }
                            }
                        }
                        // marqueeView is still null here if the fragment has no view yet or the
                        // layout lacks the id.
                        AuthHolder.setupMarquee((MyAdMarqueeView) marqueeView, activity, String.valueOf(startPage));
                    }
                }
                // Fills the list from whatever banner data AppCache already holds, before any
                // network response arrives.
                setupAdList();
                // Paired with unregister in onDestroyView.
                EventBus.getDefault().register(this);
                return;
            }
            // Reached only when refreshLayout is null.
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        throw null;
    }

    @Override
    public final void onReload(View view) {
        // onComplete in loadAdBanner later switches from loading to the content or empty state.
        showLoading();
        loadAdBanner();
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void onFirstLoad() {
        loadAdBanner();
    }

    public final void loadAdBanner() {
        Observable<BaseEntity<AdData>> request = ApiClient.getApi().getAdData();
        // Dereferences request so a null observable fails here with a NullPointerException.
        request.getClass();
        // The request runs on the io scheduler, the callbacks run on the main thread, and the
        // subscription is tied to the fragment's lifecycle.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ResponseCallback(getActivity(), false) {

            @Override
            public final void onHandleSuccess(Object obj) {
                AdData adData = (AdData) obj;
                if (adData != null) {
                    // Saved first, because onComplete and setupAdList read banner data from the
                    // cache, not from this response.
                    AppCache.saveBannerAd(adData);
                    // The points mall's link carries the account's points and coins: the mall's labels take them.
                    for (AdDataItem item : adData.getActivity_list() == null ? new ArrayList<AdDataItem>() : adData.getActivity_list()) {
                        // A null URL is parsed as an empty string, and opaque URIs fail the
                        // hierarchical check, so neither posts an event.
                        Uri link = Uri.parse(item.getUrl() == null ? "" : item.getUrl());
                        // For example, a link with the query integralAmount=120&goldAmount=3.5
                        // posts Amounts(120.0, 3.5); each matching item posts its own event.
                        if (link.isHierarchical() && link.getQueryParameter("integralAmount") != null) {
                            EventBus.getDefault().post(new AmountChangeEvent2(new AmountChangeEvent2.Amounts(Double.valueOf(link.getQueryParameter("integralAmount")), Double.valueOf(link.getQueryParameter("goldAmount")))));
                        }
                    }
                }
            }

            @Override
            public final void onComplete() {
                List<AdDataItem> list;
                // A null refreshLayout ends in the throw at the bottom.
                SmartRefreshLayout smartRefreshLayout = FoundActivityFragment.this.refreshLayout;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                    // Reads the cache rather than the response, so the banner shows the last data
                    // saved by onHandleSuccess.
                    AdData bannerAd = AppCache.getBannerAd();
                    if (bannerAd != null) {
                        list = bannerAd.getActivity_banner();
                    } else {
                        list = null;
                    }
                    // A null or empty banner list gives the empty state and no banner adapter.
                    if (!(list == null || list.isEmpty())) {
                        FoundActivityFragment.this.showContentState();
                        BannerView bannerView = (BannerView) FoundActivityFragment.this.findViewById(R.id.banner);
                        FragmentActivity requireActivity = FoundActivityFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        Intrinsics.checkNotNullParameter(bannerView, "banner");
                        Intrinsics.checkNotNullParameter(list, "data");
                        // Lets the banner keep two pages on each side of the current one.
                        bannerView.setOffscreenPageLimit(2);
                        BannerPageTransformer pageTransformer = new BannerPageTransformer();
                        ViewPager viewPager = bannerView.viewPager;
                        if (viewPager != null) {
                            // false keeps the normal drawing order of the pages.
                            viewPager.setPageTransformer(false, pageTransformer);
                        }
                        bannerView.setAdapter(new BannerAdapter(requireActivity, list));
                    } else {
                        FoundActivityFragment.this.showEmptyState();
                    }
                    // The list is rebuilt from the cache whether or not banners exist.
                    FoundActivityFragment.this.setupAdList();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }
        });
    }

    public final void setupAdList() {
        final RecyclerView recyclerView = (RecyclerView) requireView().findViewById(R.id.rly_ad);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // A fresh adapter on each call, so each call replaces the previous list wholesale.
        final BaseQuickAdapter activityAdapter = new ActivityAdapter(new ArrayList());
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
        }
        activityAdapter.bindToRecyclerView(recyclerView);
        int i = 0;
        AdData bannerAd = AppCache.getBannerAd();
        if (bannerAd != null) {
            List<AdDataItem> activity_list = bannerAd.getActivity_list();
            if (activity_list != null) {
                i = activity_list.size();
            }
            // With no cached data, or an empty list, the adapter stays empty.
            if (i > 0) {
                activityAdapter.setNewData(bannerAd.getActivity_list());
            }
        }
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        // Empties the cache that initViews fills for the marquee view.
        this.viewCache.clear();
    }

    /** An exchange in the points mall changed the balances that the mall's link carries: the link is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAmountChangeEvent(AmountChangeEvent event) {
        // The fetch posts AmountChangeEvent2 from onHandleSuccess when a link carries balances.
        loadAdBanner();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Done after super so no events are delivered to the fragment once its views are gone.
        EventBus.getDefault().unregister(this);
        _$_clearFindViewByIdCache();
    }
}
