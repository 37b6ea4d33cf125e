/*
 * Shows a paged, pull-to-refresh list of payment records with a summary line above it. initData
 * binds the views, creates the list adapter and registers the fragment as the refresh and
 * load-more listener. onRefresh resets page to 1 and onLoadMore increments it; both call loadData,
 * which posts type, page and a fixed pageSize of 20 to the record endpoint. The callback clears
 * the list and rewrites the summary only for page 1, appends each page's items, and ends paging
 * when a page does not hold exactly 20 items. Every load reads the record type that onAfterCreate
 * picks from the position argument.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIRechargeBean;
import com.ralrenia.cache.ui.ai2.AIAppFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AIGiftListAdapter;
import unnamed.ApiRequest;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ListUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ParamMap;
import unnamed.RechargeRecordAdapter;

/**
 * 充值历史记录
 */
public final class AIRechargeFragment extends AIAppFragment implements OnRefreshLoadMoreListener {

    /**
     * Views and adapter are assigned in initData; each later use checks for null and throws an
     * uninitialized-property exception, so none of them may be read before initData runs.
     */
    public SmartRefreshLayout smartRefresh;
    public RecyclerView recyclerView;
    public RechargeRecordAdapter recordAdapter;
    public TextView tvAmountTips;

    public final LinkedHashMap findViewCache = new LinkedHashMap();

    /**
     * 1-based page number sent with each request; onRefresh resets it, onLoadMore advances it, and
     * a failed later page steps it back.
     */
    public int page = 1;// 页码

    /**
     * Sent as the type parameter; "1" selects the recharge summary text and any other value
     * selects the consumption summary. onAfterCreate switches it to "3" for tab position 1.
     */
    public String rechargeType = "1";// 充值

    /**
     * 请求数据
     */
    @Override
    public final void loadData() {
        // Page and type are captured now because page can change while the request is in flight,
        // and onError compares the current page with this captured one.
        int pageNo = page;
        String type = rechargeType;
        BeanCallback<AIRechargeBean> callback = new BeanCallback<AIRechargeBean>() {
            @Override
            public void onSucceed(AIRechargeBean data, HttpClient client) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                AIRechargeFragment.this
                        .showContentState();
                // Only the first page replaces the list and the summary; later pages just append.
                if (AIRechargeFragment.this.page == 1) {
                    AIGiftListAdapter adapter = AIRechargeFragment.this.recordAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    adapter.clear();
                    // Type "1" builds the sum, the success count and the gift amount (run through
                    // ListUtils.formatAmount); any other type builds the sum and a consumption
                    // count, with no gift part.
                    boolean equals = Intrinsics.areEqual(AIRechargeFragment.this.rechargeType, "1");
                    TextView textView = AIRechargeFragment.this.tvAmountTips;
                    if (equals) {
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvAmountTips");
                            throw null;
                        }
                        StringBuilder sb = new StringBuilder("金额合计：¥");
                        sb.append(data.getSum());
                        sb.append("  成功充值：");
                        sb.append(data.getCount());
                        sb.append("笔  赠送金额：¥");
                        sb.append(ListUtils.formatAmount(data.getGive()));
                        textView.setText(sb.toString());
                    } else {
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvAmountTips");
                            throw null;
                        }
                        StringBuilder sb2 = new StringBuilder("金额合计：¥");
                        sb2.append(data.getSum());
                        sb2.append("  成功消费：");
                        sb2.append(data.getCount());
                        sb2.append('笔');
                        textView.setText(sb2.toString());
                    }
                    // showContentState was already called above, so an empty first page ends in
                    // the empty state.
                    if (data.getList().isEmpty()) {
                        AIRechargeFragment.this.showEmptyState();
                    }
                }
                AIGiftListAdapter aIGiftListAdapter = AIRechargeFragment.this.recordAdapter;
                if (aIGiftListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Runs for every page, including an empty page 1, which leaves the just-cleared
                // adapter empty.
                aIGiftListAdapter.addItems(data.getList());
                SmartRefreshLayout smartRefreshLayout = AIRechargeFragment.this.smartRefresh;
                if (smartRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("smartRefresh");
                    throw null;
                }
                // The 20 matches the pageSize sent below. For example, a full page of 20 keeps
                // load-more enabled, while a page of 7 marks the end of the data.
                smartRefreshLayout.setNoMoreData(data.getList().size() != 20);
            }

            @Override
            public void onError(int errcode, String msg, HttpClient client) {
                Intrinsics.checkNotNullParameter(msg, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                // A first-page failure shows the error state. A later-page failure steps page back
                // by one only if page still equals the page this request asked for; for example, a
                // failed page 3 sets page to 2, so the next load-more asks for page 3 again.
                if (AIRechargeFragment.this.page == 1) {
                    AIRechargeFragment.this.showErrorState();
                } else if (AIRechargeFragment.this.page == pageNo) {
                    AIRechargeFragment.this.page--;
                }
            }

            @Override
            public void onAfter() {
                // Ends the refresh header or load-more footer animation once the request has
                // finished.
                SmartRefreshLayout smartRefreshLayout = AIRechargeFragment.this.smartRefresh;
                if (smartRefreshLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("smartRefresh");
                    throw null;
                }
                smartRefreshLayout.closeHeaderOrFooter();
            }
        };
        Map<String, Object> params = new ParamMap<>();
        params.put("type", type);
        params.put("page", pageNo);
        params.put("pageSize", 20);
        // Sent through the shared AI client with this fragment as the owner; the response goes to
        // the callback above.
        ApiRequest.DefaultImpls.requestWithParams(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/record", params, callback);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.findViewCache.clear();
    }

    @Override
    public final void onAfterCreate() {
        // Position 1 in the arguments selects record type "3"; with no arguments or any other
        // position, the default "1" stays.
        int i = 0;
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getInt("position", 0) == 1) {
            i = 1;
        }
        if (i != 0) {
            this.rechargeType = "3";
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recharge_history_ai2;
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void initData() {
        // Everything bound here is read by loadData's callback, so this must complete before any
        // response arrives.
        this.tvAmountTips = (TextView) findViewById(R.id.tv_fragment_recharge_history_title);
        this.smartRefresh = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        SmartRefreshLayout smartRefreshLayout = this.smartRefresh;
        if (smartRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smartRefresh");
            throw null;
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Kept in recordAdapter so loadData's callback can clear it and append to it.
        RechargeRecordAdapter aIGiftListAdapter = new RechargeRecordAdapter(requireActivity);
        this.recordAdapter = aIGiftListAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(aIGiftListAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class has torn down the view.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // The page is advanced before the request; a failed load-more steps it back in onError.
        this.page++;
        loadData();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // A refresh always restarts at page 1, so the success callback clears the list and
        // rebuilds the summary.
        this.page = 1;
        loadData();
    }
}
