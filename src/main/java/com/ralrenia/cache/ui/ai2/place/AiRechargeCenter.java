/*
 * Runs the recharge screen: it shows the wallet balance, an optional tip, a list of payment types
 * and a grid of price options, and starts a payment for the chosen pair. initNet fetches the
 * balance, the tip and the payment types, then selects the first type. onItemChange loads that
 * type's prices and caches each list in map by payment id. onRecharge requests a payment URL for
 * the selected type and price, opens it in a browser and sets SharedState.payLaunched to true. The
 * observer registered in initViews then calls payMessage, which resets the flag and shows a tip
 * dialog. The callbacks write to adapters and views created in initViews.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.ListBean;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.PayAmountBean;
import com.ralrenia.cache.bean.PayBean;
import com.ralrenia.cache.bean.RechargeAmountBean;
import com.ralrenia.cache.bean.RechargeBean;
import com.ralrenia.cache.bean.RechargeItem;
import com.ralrenia.cache.bean.TipsBean;
import com.ralrenia.cache.ui.ai2.AIAppActivity;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;
import java.util.Map;

import unnamed.AdNavigator;
import unnamed.ApiRequest;
import unnamed.ActionClickListener;
import kotlin.jvm.functions.Function1;
import unnamed.ClickDispatcher2;
import unnamed.CloseClickHandler;
import unnamed.CollectionUtilsKt;
import unnamed.DispatchClickListener;
import unnamed.ForwardingCallback;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemSelectListener;
import unnamed.ListUtils;
import unnamed.ParamMap;
import unnamed.RechargeMoneyAdapter2;
import unnamed.RechargePayAdapter2;
import unnamed.Router;
import unnamed.SharedState;
import unnamed.TipDialog;

@Route(path = "/ai2/aiRecharge",extras = 1)
public final class AiRechargeCenter extends AIAppActivity {

    private ImageView ivRefresh;
    private TextView tvTip, tvMoney;
    private Button btnRecharge;

    private RecyclerView rvMoney, rvRecharge;
    private RechargePayAdapter2 adapter;
    private RechargeMoneyAdapter2 moneyAdapter;

    /**
     * Holds the last prompt text; setTips shows it only when it is non-empty.
     */
    private String tips = "";
    /**
     * Price lists keyed by payment id. A missing or empty entry makes onItemChange fetch again, so
     * an empty server result is never reused from the cache.
     */
    private ArrayMap<String, List<RechargeAmountBean>> map = new ArrayMap<>();
    /** Id of the payment type whose prices are currently meant to be shown. */
    private String currentPayId;

    private void getTips() {
        ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/prompt", new BeanCallback<TipsBean>() {
            @Override
            public void onSucceed(TipsBean data, HttpClient client) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                tips = data.getPrompt();
                setTips();
            }
        });
    }

    private void payAmount() {
        ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, this, "/ai/openapi/member/amount/v2/query/amount", new BeanCallback<PayAmountBean>(false) {
            @Override
            public void onSucceed(PayAmountBean data, HttpClient client) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                setAmountData(data.getAmount());//设置余额
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setAmountData(String amount) {
        // An empty amount leaves whatever balance text is already shown.
        if (TextUtils.isEmpty(amount)) return;
        tvMoney.setText("¥" + ListUtils.formatAmount(amount));
    }

    /** 切换充值金额类型 */
    private void onItemChange(RechargeItem rechargeItem) {
        // Recorded before any request, so a response for an earlier selection can be recognised as
        // stale when it arrives.
        currentPayId = rechargeItem.getId();

        List<RechargeAmountBean> list = map.get(rechargeItem.getId());
        if (list == null || list.isEmpty()) {//为null或者空
            String payId = rechargeItem.getId();
            Map<String, Object> params = new ParamMap<>();
            params.put("payid", payId);
            ApiRequest.DefaultImpls.requestWithParams(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/price", params, new BeanCallback<ListBean<RechargeAmountBean>>() {
                @Override
                public void onSucceed(ListBean<RechargeAmountBean> data, HttpClient client) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    Intrinsics.checkNotNullParameter(client, "client");
                    // Example: the user taps type A, then type B, before A's prices arrive.
                    // currentPayId is now B, so A's list is cached but not shown, and B's own
                    // response fills the grid.
                    if (TextUtils.equals(payId, currentPayId)) {
                        moneyAdapter.refreshSelection(data.getList());
                        moneyAdapter.setItems(data.getList());
                    }
                    // Cached even when stale, so switching back to that type later needs no
                    // request.
                    map.put(rechargeItem.getId(), data.getList());
                }
            });
        } else {
            moneyAdapter.refreshSelection(list);
            moneyAdapter.setItems(list);
        }
    }

    private void onRecharge() {
        // Both a price and a payment type must be selected; if either getItem returns null, the
        // tap does nothing.
        RechargeAmountBean selectedItem = (RechargeAmountBean) moneyAdapter.getItem(moneyAdapter.selectedIndex);
        if (selectedItem == null) return;

        RechargeItem rechargeItem = (RechargeItem) adapter.getItem(adapter.selectedIndex);
        if (rechargeItem == null) return;

        // Cleared before the request, so the observer sees true only once this payment's URL has
        // been opened.
        SharedState.payLaunched.setValue(false);

        // The button stays disabled and the progress dialog stays up until onAfter, so a second
        // tap cannot start another payment request while one is pending.
        btnRecharge.setEnabled(false);
        showDialog();
        ListUtils.requestPay(this, rechargeItem.getId(), selectedItem.getPrice(), "", new BeanCallback<PayBean>() {
            @Override
            public void onSucceed(PayBean data, HttpClient client) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                // The payment page opens in an external browser. Setting payLaunched to true
                // afterwards reaches payMessage through the observer registered in initViews.
                AdNavigator.openUrlInBrowser(requireActivity(), data.getUrl());

                SharedState.payLaunched.setValue(true);
            }

            @Override
            public void onAfter() {
                dismissDialog();
                btnRecharge.setEnabled(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai2_activity_recharge;
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(tvTitle, "tvTitle");

        tvTitle.setText("充值中心");

        // The same right-side view gets both the text and the click listener; each step is skipped
        // when getTvRight returns null.
        TextView tvRight = getTvRight();
        if (tvRight != null) {
            tvRight.setText("交易记录");
        }
        View rightView = getTvRight();
        if (rightView != null) {
            rightView.setOnClickListener(new ActionClickListener(5));
        }
    }

    public static void onRecordClick(View view) {
        Router.navigate("/ai2/place/rechargeRecord");
    }

    /**
     * Forwards the selected payment type to onItemChange, which swaps the price grid.
     */
    public static void onPayTypeSelected(AiRechargeCenter center, RechargeItem item, int position) {
        center.onItemChange(item);
    }

    public static void onRechargeClick(AiRechargeCenter center, View view) {
        center.onRecharge();
    }

    /** 刷新：旋转图标并重新请求数据 */
    public static void onRefreshClick(AiRechargeCenter center, View view) {
        // The spin is only visual and is not tied to the requests finishing. initNet then
        // refetches the balance, the tip and the payment types, while the price lists already in
        // map stay and are reused.
        ObjectAnimator.ofFloat(center.ivRefresh, ImageView.ROTATION, 0.0F, 360.0F).start();
        center.initNet();
    }

    /** 打开客服，配置未缓存时先请求配置 */
    public static void onServiceClick(AiRechargeCenter center, View view) {
        // Uses AIPresenter.openAIConfig when it is already set. Otherwise it requests the config
        // endpoint and hands the same ServiceLinkInvoker to that request's callback.
        Function1 openService = new ServiceLinkInvoker(center);
        OpenAIConfigBean config = AIPresenter.openAIConfig;
        if (config != null) {
            openService.invoke(config);
        } else {
            ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, center, "/ai/openapi/config/v4", new AIPresenter$openAIConfig$1(openService));
        }
    }

    @Override
    public void initViews() {
        ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvMoney = (TextView) findViewById(R.id.tv_wallet_money);
        btnRecharge = (Button) findViewById(R.id.btn_recharge);
        rvMoney = (RecyclerView) findViewById(R.id.rv_amount);
        rvRecharge = (RecyclerView) findViewById(R.id.rv_recharge_type);

        rvRecharge.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapter = new RechargePayAdapter2(requireActivity());
        rvRecharge.setAdapter(adapter);
        adapter.payItems = new ItemSelectListener(15, this);

        // Price options are laid out three per row.
        rvMoney.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        moneyAdapter = new RechargeMoneyAdapter2(requireActivity());
        rvMoney.setAdapter(moneyAdapter);

        btnRecharge.setOnClickListener(new DispatchClickListener(17, this));
        ((LinearLayout) findViewById(R.id.ll_refresh)).setOnClickListener(new ClickDispatcher2(19, this));
        TextView tvService = (TextView) findViewById(R.id.ll_service);
        tvService.setOnClickListener(new CloseClickHandler(23, this));

        // Observed with this activity as lifecycle owner; a true value leads to payMessage through
        // RechargeStateHandler.
        SharedState.payLaunched.observe(this, new FunctionObserver(new RechargeStateHandler(this)));
    }

    @Override
    public void initNet() {
        // These three requests are independent and may complete in any order.
        payAmount();
        getTips();

        Map<String, Object> paramMap = new ParamMap<>();
        paramMap.put("amount", "");
        ApiRequest.DefaultImpls.requestWithParams(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/allpay", paramMap, new BeanCallback<RechargeBean>() {
            @Override
            public void onSucceed(RechargeBean data, HttpClient client) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                // The selection is reset to the first type before the new list is set, and that
                // type's prices load right away, so the grid matches the highlighted type.
                adapter.selectedIndex = 0;  // 确保重置为第一项
                adapter.setItems(data.getList());
                // 触发第一项数据加载
                if (!data.getList().isEmpty()) {
                    RechargeItem first = CollectionUtilsKt.first(data.getList());
                    onItemChange(first);
                }
            }
        });
    }

    private void setTips() {
        // An empty tip leaves tvTip's visibility unchanged rather than hiding it.
        if (!TextUtils.isEmpty(tips)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(tips);
        }
    }

    /** 支付页面打开后弹出提示对话框 */
    final void payMessage() {
        // Reset to false first, so the dialog appears once per launched payment and a later
        // delivery of the stored value does not reopen it.
        SharedState.payLaunched.setValue(false);

        EmptyAction onConfirm = EmptyAction.INSTANCE;
        TipDialog dialog = new TipDialog(this);
        dialog.show();
        dialog.setConfirmText("我知道了");
        // The confirm action is EmptyAction, which has no effect.
        dialog.clickListener = new ForwardingCallback(onConfirm, 8, dialog);
    }
}
