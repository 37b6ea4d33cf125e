/*
 * Drives the recharge centre screen: it shows the wallet balance and a server-supplied tip, lists
 * the payment types, shows a three-column grid of prices for the selected type, and starts a
 * payment for the chosen type and price. initViews must run before initNet, because the network
 * callbacks use the views and adapters it binds and would otherwise fail. Selecting a type goes
 * through onItemChange, which serves prices from a per-type cache or fetches them. A successful
 * payment request opens the returned URL in the browser and sets SharedState.paymentResult to
 * TRUE. The observer registered in initViews then calls payMessage, which shows a dialog and
 * resets the flag.
 */
package com.ralrenia.cache.ui.ai.place;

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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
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
import com.ralrenia.cache.ui.ai.AIAppActivity;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;

import unnamed.AdNavigator;
import unnamed.ApiRequest;
import unnamed.RechargeMoneyAdapter2;
import unnamed.CallbackDispatcher;
import unnamed.CloseClickHandler;
import unnamed.CloseClickListener;
import unnamed.CollectionUtilsKt;
import unnamed.ForwardingCallback;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.RechargeAdapter;
import unnamed.RefreshClickListener;
import unnamed.Router;
import unnamed.SharedState;
import unnamed.TitleClickHandler;

//充值中心
@Route(extras = 1, path = "/ai/aiRecharge")
public final class AiRechargeCenter extends AIAppActivity {
    private TextView tvMoney;

    private RecyclerView rvRecharge;

    private RechargeMoneyAdapter2 moneyAdapter;

    private RecyclerView rvMoney;

    private Button btnRecharge;

    private ImageView ivRefresh;

    /**
     * Stays empty until the prompt request succeeds; setTips does nothing while it is empty.
     */
    private String tips = "";

    private TextView tvTip;

    private LinearLayout llServer;

    private RechargeAdapter adapter;

    /**
     * Price lists cached by payment type id. They are filled by onItemChange's fetch and never
     * cleared here, so a refresh still reuses the prices first loaded for each type.
     */
    private ArrayMap<String, List<RechargeAmountBean>> map = new ArrayMap<>();
    /** Id of the payment type whose prices are currently meant to be shown. */
    private String currentPayId;

    @SuppressLint("SetTextI18n")
    private void setAmountData(String str) {
        // An empty or null amount leaves the previous balance text in place.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        TextView textView = tvMoney;
        if (textView != null) {
            textView.setText("¥" + ListUtils.formatAmount(str));
        } else {
            // A null view here means initViews has not run yet, and Kotlin's
            // uninitialized-property exception is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("tvMoney");
            throw null;
        }
    }

    private void setTips() {
        // Without a tip the view keeps its layout visibility; once shown, nothing here hides it
        // again.
        if (!TextUtils.isEmpty(tips)) {
            View view = tvTip;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTip");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            TextView textView = tvTip;
            if (textView != null) {
                textView.setText(tips);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvTip");
                throw null;
            }
        }
    }

    private void onRecharge() {
        RechargeMoneyAdapter2 amountAdapter = moneyAdapter;
        if (amountAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moneyAdapter");
            throw null;
        }
        // Both the price and the type are taken from each adapter's selectedIndex. If either has
        // no item there, the method returns silently and the button stays enabled.
        RechargeAmountBean item = (RechargeAmountBean) amountAdapter.getItem(amountAdapter.selectedIndex);
        if (item == null) {
            return;
        }
        RechargeItem item2 = (RechargeItem) adapter.getItem(adapter.selectedIndex);
        if (item2 == null) {
            return;
        }
        // Clearing the flag first means only this request's success can raise it to TRUE.
        SharedState.paymentResult.setValue(Boolean.FALSE);
        View view = btnRecharge;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnRecharge");
            throw null;
        }
        // The button stays disabled and the progress dialog stays up until onAfter, which blocks a
        // second payment request while one is pending.
        view.setEnabled(false);
        showDialog();
        String id = item2.getId();
        // Sends the selected type's id and the selected price, with an empty fourth argument.
        ListUtils.requestPayment(this, id, item.getPrice(), "", new BeanCallback<PayBean>(false, 1, null) {
            @Override
            public void onSucceed(PayBean data, HttpClient client) {
                PayBean data2 = (PayBean) data;
                Intrinsics.checkNotNullParameter(data2, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                AdNavigator.openUrlInBrowser(requireActivity(), data2.getUrl());
                // The browser is opened before the flag is raised; the observer then reacts to
                // TRUE by calling payMessage.
                SharedState.paymentResult.setValue(Boolean.TRUE);
            }

            @Override
            public void onAfter() {
                dismissDialog();
                btnRecharge.setEnabled(true);
            }
        });
    }

    final void payMessage() {
        // Resetting to FALSE consumes the TRUE value. LiveData hands its latest value to an
        // observer that starts again, for example after the activity is recreated, and that
        // observer now sees FALSE and shows no second dialog. PayResultHandler ignores the FALSE
        // it receives here.
        SharedState.paymentResult.setValue(Boolean.FALSE);
        NoOpAction action = NoOpAction.instance;
        Intrinsics.checkNotNullParameter(action, "clickInterface");
        MessageDialog dialog = new MessageDialog(this);
        dialog.show();
        dialog.setButtonText("我知道了");
        // The dialog's confirm button is wired to the no-op action, so it triggers no further
        // work.
        dialog.positiveListener = new ForwardingCallback(action, 8, dialog);
    }

    private void onItemChange(RechargeItem rechargeItem) {
        // currentPayId is updated before the cache lookup or request, so a late price response for
        // a type the user has left can be recognised.
        currentPayId = rechargeItem.getId();
        List<RechargeAmountBean> list = map.get(rechargeItem.getId());
        boolean z = true;
        // An empty cached list counts as missing, so a type with no prices is fetched again on
        // every selection.
        if (list != null && !list.isEmpty()) {
            z = false;
        }
        if (z) {
            String id = rechargeItem.getId();
            BeanCallback beanCallback = new BeanCallback<ListBean<RechargeAmountBean>>(false, 1, null) {
                @Override
                public void onSucceed(ListBean<RechargeAmountBean> data, HttpClient client) {
                    ListBean data2 = (ListBean) data;
                    Intrinsics.checkNotNullParameter(data2, "data");
                    Intrinsics.checkNotNullParameter(client, "client");
                    RechargeMoneyAdapter2 amountAdapter = moneyAdapter;
                    if (amountAdapter != null) {
                        List list = data2.getList();
                        Intrinsics.checkNotNullExpressionValue(list, "data.list");
                        // Example: the user taps type A, then type B, before A's prices return.
                        // currentPayId is then B, so A's list is only cached and the grid keeps
                        // showing B.
                        if (TextUtils.equals(id, currentPayId)) {
                            // The selection is refreshed against the new list before the items are
                            // replaced.
                            amountAdapter.refreshSelection(list);
                            moneyAdapter.setItems(data2.getList());
                        }
                        // The result is cached even when it is not shown, so reselecting that type
                        // needs no request.
                        map.put(rechargeItem.getId(), data2.getList());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("moneyAdapter");
                    throw null;
                }
            };
            Intrinsics.checkNotNullParameter(id, "payId");
            ParamMap localParams = new ParamMap();
            localParams.put("payid", id);
            AppAIClient appClient = AppAIClient.INSTANCE;
            appClient.getClass();
            ApiRequest.instance.requestWithParams(appClient, this, "/ai/openapi/pay/v1/price", localParams, beanCallback);
        } else {
            RechargeMoneyAdapter2 amountAdapter = moneyAdapter;
            if (amountAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("moneyAdapter");
                throw null;
            }
            amountAdapter.refreshSelection(list);
            moneyAdapter.setItems(list);
        }
    }

    private void getTips() {
        BeanCallback beanCallback = new BeanCallback<TipsBean>(false, 1, null) {
            @Override
            public void onSucceed(TipsBean data, HttpClient client) {
                TipsBean data2 = (TipsBean) data;
                Intrinsics.checkNotNullParameter(data2, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                // The prompt is stored in tips so that setTips can read it.
                tips = data2.getPrompt();
                setTips();
            }
        };
        AppAIClient appClient = AppAIClient.INSTANCE;
        appClient.getClass();
        ApiRequest.instance.request(appClient, this, "/ai/openapi/pay/v1/prompt", beanCallback);
    }

    private void payAmount() {
        BeanCallback appCallback = new BeanCallback<PayAmountBean>(false) {
            @Override
            public void onSucceed(PayAmountBean data, HttpClient client) {
                PayAmountBean data2 = (PayAmountBean) data;
                Intrinsics.checkNotNullParameter(data2, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                // The queried wallet amount goes to the balance label through setAmountData.
                setAmountData(data2.getAmount());
            }
        };
        AppAIClient appClient = AppAIClient.INSTANCE;
        appClient.getClass();
        ApiRequest.instance.request(appClient, this, "/ai/openapi/member/amount/v2/query/amount", appCallback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_activity_recharge;
    }

    @Override
    public void initNet() {
        // Balance, tips and payment types are three separate requests, and their callbacks may
        // complete in any order.
        payAmount();
        getTips();
        BeanCallback beanCallback = new BeanCallback<RechargeBean>(false, 1, null) {
            @Override
            public void onSucceed(RechargeBean data, HttpClient client) {
                RechargeBean data2 = (RechargeBean) data;
                Intrinsics.checkNotNullParameter(data2, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                // The selection is reset to the first type, and that type's prices are loaded, so
                // the grid matches the highlighted type. An empty list leaves the grid showing the
                // previous prices.
                adapter.selectedIndex = 0;
                adapter.setItems(data2.getList());
                if (!data2.getList().isEmpty()) {
                    onItemChange(CollectionUtilsKt.firstItem(data2.getList()));
                }
            }
        };
        ParamMap localParams = new ParamMap();
        // The amount parameter is always sent empty.
        localParams.put("amount", "");
        AppAIClient appClient = AppAIClient.INSTANCE;
        appClient.getClass();
        ApiRequest.instance.requestWithParams(appClient, this, "/ai/openapi/pay/v1/allpay", localParams, beanCallback);
    }

    @Override
    public void initViews() {
        View findViewById = findViewById(R.id.ll_service);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ll_service)");
        llServer = (LinearLayout) findViewById;
        View findViewById2 = findViewById(R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_tip)");
        tvTip = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_wallet_money);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_wallet_money)");
        tvMoney = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.iv_wallet_money_refresh);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.iv_wallet_money_refresh)");
        ivRefresh = (ImageView) findViewById4;
        View findViewById5 = findViewById(R.id.btn_recharge);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.btn_recharge)");
        btnRecharge = (Button) findViewById5;
        View findViewById6 = findViewById(R.id.rv_amount);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.rv_amount)");
        rvMoney = (RecyclerView) findViewById6;
        View findViewById7 = findViewById(R.id.rv_recharge_type);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.rv_recharge_type)");
        RecyclerView recyclerView = (RecyclerView) findViewById7;
        rvRecharge = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        RecyclerView recyclerView2 = rvRecharge;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        RechargeAdapter it = new RechargeAdapter(requireActivity);
        adapter = it;
        recyclerView2.setAdapter(it);
        RechargeAdapter amountAdapter = adapter;
        // Clicks on payment types reach onTypeSelected through CallbackDispatcher, and from there
        // go to onItemChange.
        amountAdapter.onItemClickListener = new CallbackDispatcher(17, this);
        RecyclerView recyclerView3 = rvMoney;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvMoney");
            throw null;
        }
        // Prices are laid out in a grid of 3 columns.
        recyclerView3.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        RecyclerView recyclerView4 = rvMoney;
        FragmentActivity obj = requireActivity();
        Intrinsics.checkNotNullExpressionValue(obj, "requireActivity()");
        RechargeMoneyAdapter2 amountAdapter1 = new RechargeMoneyAdapter2(obj);
        moneyAdapter = amountAdapter1;
        recyclerView4.setAdapter(amountAdapter1);
        View v = btnRecharge;
        if (v == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnRecharge");
            throw null;
        }
        v.setOnClickListener(new CloseClickHandler(14, this));
        View iv = ivRefresh;
        if (iv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivRefresh");
            throw null;
        }
        iv.setOnClickListener(new RefreshClickListener(15, this));
        LinearLayout llServer1 = llServer;
        if (llServer1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llServer");
            throw null;
        }
        llServer1.setOnClickListener(new CloseClickListener(18, this));
        LiveData liveData = SharedState.paymentResult;
        PayResultHandler observer = new PayResultHandler(this);
        // The observer is tied to this activity's lifecycle. The adapter wraps PayResultHandler,
        // which calls payMessage when the value is TRUE.
        liveData.observe(this, new LiveDataObserverAdapter(observer));
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(tvTitle, "tvTitle");
        tvTitle.setText("充值中心");
        // getTvRight may return null, and the text and click listener are set only when the view
        // exists.
        TextView tv = getTvRight();
        if (tv != null) {
            tv.setText("交易记录");
        }
        View rTv = getTvRight();
        if (rTv != null) {
            rTv.setOnClickListener(new TitleClickHandler(3));
        }
    }

    // Entry points called by the click listener dispatchers
    public static void onRefreshClick(AiRechargeCenter center, View view) {
        handleRefreshClick(center, view);
    }

    public static void onServiceClick(AiRechargeCenter center, View view) {
        handleServiceClick(center, view);
    }

    public static void onRechargeClick(AiRechargeCenter center, View view) {
        handleRechargeClick(center, view);
    }

    public static void onRecordClick(View view) {
        handleRecordClick(view);
    }

    public static void onTypeSelected(AiRechargeCenter center, RechargeItem item, int i) {
        handleTypeSelected(center, item, i);
    }

    // Opens the customer service link, loading the config first when it is not cached yet
    private static void handleServiceClick(AiRechargeCenter center, View view) {
        Intrinsics.checkNotNullParameter(center, "this$0");
        Function1 action = new ServiceLinkCallback(center);
        // A cached AIPresenter.openAIConfig is used at once. Otherwise the config is requested
        // from "/ai/openapi/config/v4", and the same action is handed to AIPresenter's callback.
        OpenAIConfigBean config = AIPresenter.openAIConfig;
        if (config != null) {
            action.invoke(config);
        } else {
            AIPresenter$openAIConfig$1 callback = new AIPresenter$openAIConfig$1(action);
            AppAIClient appClient = AppAIClient.INSTANCE;
            appClient.getClass();
            ApiRequest.instance.request(appClient, center, "/ai/openapi/config/v4", callback);
        }
    }

    private static void handleRecordClick(View view) {
        // Opens the recharge record route without any arguments.
        Router.navigate("/ai/place/rechargeRecord");
    }

    private static void handleTypeSelected(AiRechargeCenter center, RechargeItem item, int i) {
        Intrinsics.checkNotNullParameter(center, "this$0");
        Intrinsics.checkNotNullExpressionValue(item, "item");
        center.onItemChange(item);
    }

    private static void handleRechargeClick(AiRechargeCenter center, View view) {
        Intrinsics.checkNotNullParameter(center, "this$0");
        center.onRecharge();
    }

    private static void handleRefreshClick(AiRechargeCenter center, View view) {
        Intrinsics.checkNotNullParameter(center, "this$0");
        ImageView refreshIcon = center.ivRefresh;
        if (refreshIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivRefresh");
            throw null;
        }
        // The icon spins one full turn, from 0 to 360 degrees, as feedback; each tap restarts the
        // animation.
        ObjectAnimator.ofFloat(refreshIcon, View.ROTATION, 0.0F, 360.0F).start();
        // Re-runs all three requests, which also resets the type selection to the first item;
        // prices already cached in map are reused.
        center.initNet();
    }
}
