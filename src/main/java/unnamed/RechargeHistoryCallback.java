/*
 * Handles one page of the history response for the recharge history fragment. On success, page 1
 * finishes the refresh and replaces the adapter data, while later pages finish load-more and
 * append. An empty page stops further loading. It then writes a summary line with the total amount
 * and record count, plus the gift amount for type 1. On error it shows the error view only when
 * the list is known to be empty.
 */
package unnamed;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadService;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.vip.PayHistoryEntity;
import com.ralrenia.cache.ui.fragment.RechargeHistoryFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;

public final class RechargeHistoryCallback extends ResponseCallback {
    public final RechargeHistoryFragment fragment;

    @Override
    public final void onHandleError(String msg) {
        super.onHandleError(msg);
        RechargeHistoryFragment fragment = this.fragment;
        BaseQuickAdapter baseQuickAdapter = fragment.historyAdapter;
        boolean isEmpty = true;
        // The error view needs an existing adapter with non-null, empty data; with rows already
        // shown, for example after a failed load-more, the list stays visible.
        if (baseQuickAdapter == null
                || baseQuickAdapter.getData() == null
                || !baseQuickAdapter.getData().isEmpty()) {
            isEmpty = false;
        }
        if (isEmpty) {
            LoadService loadService = fragment.loadService;
            if (loadService != null) {
                loadService.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public final void onHandleSuccess(Object obj) {
        PayHistoryEntity entity = (PayHistoryEntity) obj;
        RechargeHistoryFragment fragment = this.fragment;
        LoadService loadService = fragment.loadService;
        if (loadService != null) {
            // Success is shown before the payload is checked, so even a null entity clears any
            // loading or error view.
            loadService.showSuccess();
        }
        // A null entity or list skips all list updates; a null entity also skips the summary
        // below.
        if (!(entity == null || entity.getList() == null)) {
            // Page 1 is treated as a fresh load; any other page number continues the current list.
            if (fragment.pageNum == 1) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)
                        fragment._$_findCachedViewById(R.id.refreshLayout);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                BaseQuickAdapter baseQuickAdapter = fragment.historyAdapter;
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.setNewData(entity.getList());
                }
            } else {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)
                        fragment._$_findCachedViewById(R.id.refreshLayout);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
                BaseQuickAdapter baseQuickAdapter = fragment.historyAdapter;
                if (baseQuickAdapter != null) {
                    baseQuickAdapter.addData(entity.getList());
                }
            }
            // An empty page is taken as the end of the data, so load-more is switched off.
            if (entity.getList().isEmpty()) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)
                        fragment._$_findCachedViewById(R.id.refreshLayout);
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
            BaseQuickAdapter baseQuickAdapter = fragment.historyAdapter;
            boolean adapterEmpty = true;
            // The empty branch keeps adapterEmpty true only when the adapter exists and its data,
            // after the update above, is an empty list.
            if (baseQuickAdapter != null && baseQuickAdapter.getData() != null && baseQuickAdapter.getData().isEmpty()) {
            } else {
                adapterEmpty = false;
            }
            // The empty view appears only when nothing is listed and this page also brought
            // nothing, e.g. a first page with zero records.
            if (adapterEmpty && entity.getList().isEmpty()) {
                if (fragment.isAi) {
                    LoadService service = fragment.loadService;
                    if (service != null) {
                        service.showCallback(EmptyCallback.class);
                    }
                } else {
                    LoadService service = fragment.loadService;
                    if (service != null) {
                        service.showCallback(EmptyCallback.class);
                    }
                }
            }
        }
        String text = "";
        if (entity != null) {
            String sum = entity.getSum();
            // Amounts are shown with two decimals, e.g. 12.5 as 12.50.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            double sumValue;
            String sumText;
            double giveValue;
            // A null sum leaves the amount blank, and an unparsable one such as "abc" is shown as
            // 0.00.
            if (sum == null) {
                sumText = text;
            } else {
                try {
                    sumValue = Double.parseDouble(sum);
                } catch (Exception e) {
                    sumValue = 0.0;
                }
                sumText = decimalFormat.format(sumValue);
            }
            int count = entity.getCount();
            // Type 1 adds the gift total to the line; any other type labels the count as
            // successful spending instead of recharges.
            if (fragment.type == 1) {
                StringBuilder sb = new StringBuilder("金额合计：¥");
                sb.append(sumText);
                sb.append("  成功充值：");
                sb.append(count);
                sb.append("笔  赠送金额：¥");
                String give = entity.getGive();
                // A null gift value leaves the text empty, so the line ends right after the
                // currency sign.
                if (give != null) {
                    try {
                         giveValue = Double.parseDouble(give);
                     } catch (Exception e) {
                         giveValue = 0.0;
                     }
                     text = decimalFormat.format(giveValue);
                }
                sb.append(text);
                text = sb.toString();
            } else {
                text = "金额合计：¥" + sumText + "  成功消费：" + count + "笔";
            }
            TextView textView = (TextView)
                    fragment._$_findCachedViewById(R.id.tv_fragment_recharge_history_title);
            textView.setText(text);
        }
    }

    public RechargeHistoryCallback(RechargeHistoryFragment fragment, FragmentActivity activity) {
        super(activity, false);
        this.fragment = fragment;
    }
}
