/*
 * Shows a paged list of AI payment records, loaded from "/ai/openapi/pay/v1/record" 20 at a time
 * into a list that supports pull-to-refresh and load-more. onAfterCreate picks the record type
 * from the fragment arguments, and initData binds the views and adapter that loadData's callback
 * later uses. A refresh resets the page to 1 and a load-more advances it, and both call loadData.
 * The callback rebuilds the summary line and the list only for the first page, appends later
 * pages, and tells the refresh layout when no more pages remain.
 */
package com.ralrenia.cache.ui.ai.place;

import android.os.BaseBundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIRechargeBean;
import com.ralrenia.cache.ui.ai.AIAppFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ListUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ParamMap;
import unnamed.RechargeRecordAdapter;

//充值記錄
public final class AIRechargeFragment extends AIAppFragment implements OnRefreshLoadMoreListener {
    public final LinkedHashMap viewCache9 = new LinkedHashMap();

    /**
     * 1-based number of the page most recently requested; onError steps it back when a later page
     * fails.
     */
    public int page = 1;

    public RecyclerView recyclerView;

    public RechargeRecordAdapter adapter;

    public SmartRefreshLayout smartRefresh;

    public TextView tvAmountTips;

    /**
     * "1" requests recharge records; "3" is used when the fragment is opened at position 1, and it
     * also selects the summary text without a bonus amount.
     */
    public String type = "1";

    @Override
    public final void onAfterCreate() {
        BaseBundle arguments = getArguments();
        // Missing arguments or any other position keep the default type "1".
        if (arguments != null && arguments.getInt("position", 0) == 1) {
            type = "3";
        }
    }

    @Override
    public final void initData() {
        tvAmountTips = findViewById(R.id.tv_fragment_recharge_history_title);
        smartRefresh = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // This fragment receives both pull-to-refresh and load-more events from the layout.
        smartRefresh.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        RechargeRecordAdapter it = new RechargeRecordAdapter(requireActivity());
        adapter = it;
        recyclerView.setAdapter(it);
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recharge_history_ai;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // The page is advanced before the request and stepped back again if the load-more fails.
        page++;
        loadData();
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        page = 1;
        loadData();
    }

    @Override
    public final void loadData() {
        // The page and type are captured when the request is made, so the callback can compare the
        // requested page i with whatever page is current when the answer arrives.
        int i = page;
        String str = type;
        BeanCallback beanCallback = new BeanCallback<AIRechargeBean>(false, 1, null) {
            @Override
            public void onAfter() {
                smartRefresh.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String message, HttpClient client) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                // A first-page failure switches to the error state. On later pages the page is
                // rolled back only if it still equals the requested page i, so a failure arriving
                // after a newer refresh or load-more does not undo it. Example: page 2, load-more
                // makes it 3, the request fails, and the page returns to 2.
                if (page == 1) {
                    showErrorState();
                } else if (page == i) {
                    page--;
                }
            }

            @Override
            public void onSucceed(AIRechargeBean data, HttpClient client) {
                AIRechargeBean data2 = (AIRechargeBean) data;
                Intrinsics.checkNotNullParameter(data2, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                showContentState();
                // Only a first-page response clears the list and rewrites the summary; later pages
                // are simply appended below.
                if (page == 1) {
                    adapter.clear();
                    // Recharge records show the total, the count of successful recharges and the
                    // bonus amount formatted by ListUtils.formatAmount; the other type shows only
                    // the total and the count of successful spends.
                    if (Intrinsics.areEqual(type, "1")) {
                        TextView textView = tvAmountTips;
                        StringBuilder sb = new StringBuilder("金额合计：¥");
                        sb.append(data2.getSum());
                        sb.append("  成功充值：");
                        sb.append(data2.getCount());
                        sb.append("笔  赠送金额：¥");
                        sb.append(ListUtils.formatAmount(data2.getGive()));
                        textView.setText(sb.toString());
                    } else {
                        TextView textView2 = tvAmountTips;
                        StringBuilder sb2 = new StringBuilder("金额合计：¥");
                        sb2.append(data2.getSum());
                        sb2.append("  成功消费：");
                        sb2.append(data2.getCount());
                        sb2.append('笔');
                        textView2.setText(sb2.toString());
                    }
                    // An empty first page switches to the empty state, and addItems still runs
                    // with the empty list.
                    if (data2.getList().isEmpty()) {
                        showEmptyState();
                    }
                }
                adapter.addItems(data2.getList());
                // a page shorter than the page size means there is nothing more to load
                smartRefresh.setNoMoreData(data2.getList().size() != 20);
            }
        };
        Intrinsics.checkNotNullParameter(str, "type");
        // The page size of 20 sent here matches the page size checked for the no-more-data flag.
        Map<String, Object> paramsWithSign = new ParamMap<>();
        paramsWithSign.put("type", str);
        paramsWithSign.put("page", i);
        paramsWithSign.put("pageSize", 20);
        AppAIClient appClient = AppAIClient.INSTANCE;
        appClient.getClass();
        ApiRequest.instance.requestWithParams(appClient, this, "/ai/openapi/pay/v1/record", paramsWithSign, beanCallback);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache9.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache whenever the view is destroyed.
        _$_clearFindViewByIdCache();
    }
}
