/*
 * Shows the game wallet balance and links to deposit, withdrawal, bet and transaction records, VIP
 * and customer service pages. The balance starts from the routed "availableMoney" extra, is
 * refreshed from "/api/v2/game/wallet" by initNet and by the recovery button, and can be masked
 * with the eye icon. The show flag decides both the masked text and what a refresh writes. tvMoney
 * and ivEyes are only set in initViews, so the wallet callback and changeMoney throw if they run
 * before it. The page buttons go through GamesPresenter, which posts a type and opens the URL the
 * server returns.
 */
package com.ralrenia.cache.ui.page.games;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.GamesWallet;

import f4bzgksh10.onci.q6l5agx.R;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ApiRequest;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;

@SuppressLint("SetTextI18n")
@Route(path = "/game/purse")
public final class GamePurseActivity extends AppActivity {
    /**
     * Both views are bound in initViews and stay null until it runs.
     */
    private TextView tvMoney;
    private ImageView ivEyes;
    /**
     * True while the balance is visible; flipped by each tap on the eye icon.
     */
    private boolean show = true;

    @Autowired(name = "availableMoney")
    public String availableMoney = "";

    /**
     * These static entry points take the activity explicitly and forward to the same handlers that
     * the listeners in initViews call.
     */
    public static void onToggleVisibilityClick(GamePurseActivity activity, View v) { handleToggleVisibility(activity, v); }
    public static void onRecoveryClick(GamePurseActivity activity, View v) { handleRecovery(activity, v); }
    public static void onRechargeClick(GamePurseActivity activity, View v) { handleRecharge(activity, v); }
    public static void onCashOutClick(GamePurseActivity activity, View v) { handleCashOut(activity, v); }
    public static void onBetRecordClick(GamePurseActivity activity, View v) { handleBetRecord(activity, v); }
    public static void onVipClick(GamePurseActivity activity, View v) { handleVip(activity, v); }
    public static void onTransactionClick(GamePurseActivity activity, View v) { handleTransaction(activity, v); }
    /**
     * Needs no activity, since the support handler only uses the shared presenter.
     */
    public static void onServerClick(View v) { handleServer(v); }

    @Override
    public int getLayoutId() {
        return R.layout.game_purse_activity;
    }

    @Override
    public void initData() {
        ARouter.getInstance().getClass();
        // Runs the generated injector that fills availableMoney from the intent extras. initViews
        // reads that field for the first text, so the injection has to happen before it for the
        // passed amount to appear.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(tvTitle, "tvTitle");
        tvTitle.setText("钱包");
    }

    @Override
    public void initViews() {
        View eyesView = findViewById(R.id.iv_eyes);
        Intrinsics.checkNotNullExpressionValue(eyesView, "findViewById(R.id.iv_eyes)");
        ivEyes = (ImageView) eyesView;
        View moneyView = findViewById(R.id.tv_money);
        Intrinsics.checkNotNullExpressionValue(moneyView, "findViewById(R.id.tv_money)");
        TextView textView = (TextView) moneyView;
        tvMoney = textView;
        // Written unmasked because show starts as true.
        textView.setText("￥" + ListUtils.formatAmount(availableMoney));
        // Recovery re-requests the wallet through initNet, with the same loading dialog.
        findViewById(R.id.tv_recovery_amount).setOnClickListener(v -> handleRecovery(this, v));
        findViewById(R.id.tv_recharge).setOnClickListener(v -> handleRecharge(this, v));
        findViewById(R.id.tv_cash_out).setOnClickListener(v -> handleCashOut(this, v));
        findViewById(R.id.ll_bet).setOnClickListener(v -> handleBetRecord(this, v));
        findViewById(R.id.ll_record).setOnClickListener(v -> handleTransaction(this, v));
        findViewById(R.id.ll_vip).setOnClickListener(v -> handleVip(this, v));
        findViewById(R.id.ll_server).setOnClickListener(v -> handleServer(v));
        ivEyes.setOnClickListener(v -> handleToggleVisibility(this, v));
    }

    @Override
    public void initNet() {
        // The loading dialog is closed in the callback's onAfter.
        showDialog();
        GamesPresenter presenter = GamesPresenter.instance;
        BeanCallback<GamesWallet> callback = new BeanCallback<GamesWallet>(false, 1, null) {
            @Override
            public final void onSucceed(GamesWallet data, HttpClient client) {
                GamesWallet wallet = (GamesWallet) data;
                Intrinsics.checkNotNullParameter(wallet, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                TextView moneyView = tvMoney;
                // Throws if initViews has not bound the view yet.
                if (moneyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvMoney");
                    throw null;
                }
                // Stored so that a later eye toggle shows the new amount and not the old one.
                availableMoney = wallet.getAvailableMoney();
                // The refreshed value is written with the currency sign, like the initial
                // text, and stays masked while the balance is hidden.
                moneyView.setText(show ? "￥" + ListUtils.formatAmount(availableMoney) : "---");
            }

            @Override
            public final void onAfter() {
                dismissDialog();
            }
        };
        presenter.getClass();
        AppClient appClient = AppClient.INSTANCE;
        appClient.getClass();
        // The shared presenter is passed with the request, as in every request made in this
        // package.
        ApiRequest.DefaultImpls.post(appClient, presenter, "/api/v2/game/wallet", callback);
    }

    private final void recoveryAmount() { initNet(); }

    /**
     * Redraws from show, which the caller has already flipped. When it is true, the method sets
     * the games_ic_eyes icon and "￥" plus the formatted amount. When it is false, it sets
     * games_ic_eyes_open and "---".
     */
    private final void changeMoney() {
        TextView moneyView;
        String str;
        if (show) {
            ImageView imageView = ivEyes;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivEyes");
                throw null;
            }
            imageView.setImageResource(R.drawable.games_ic_eyes);
            moneyView = tvMoney;
            if (moneyView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMoney");
                throw null;
            }
            str = "￥" + ListUtils.formatAmount(availableMoney);
        } else {
            ImageView imageView = ivEyes;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivEyes");
                throw null;
            }
            imageView.setImageResource(R.drawable.games_ic_eyes_open);
            moneyView = tvMoney;
            if (moneyView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvMoney");
                throw null;
            }
            str = "---";
        }
        moneyView.setText(str);
    }

    /**
     * GamesPresenter posts type to "/api/v2/game/userConfig" and opens the returned URL under
     * title.
     */
    private final void toUserPage(String type, String title) {
        GamesPresenter.instance.openUserPage(this, type, title);
    }

    private static final void handleToggleVisibility(GamePurseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The flag is flipped before the redraw because changeMoney reads it.
        activity.show = !activity.show;
        activity.changeMoney();
    }

    private static final void handleRecovery(GamePurseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.recoveryAmount();
    }

    private static final void handleRecharge(GamePurseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Each type string is sent to the server unchanged, so it must match a key the server
        // knows. "myDeposit" is also the only type that the reply callback opens with openUrl
        // instead of an in-app web page.
        activity.toUserPage("myDeposit", "充值");
    }

    private static final void handleCashOut(GamePurseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.toUserPage("withDraw", "提现");
    }

    private static final void handleBetRecord(GamePurseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.toUserPage("bet", "投注记录");
    }

    private static final void handleTransaction(GamePurseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.toUserPage("transaciton", "交易记录");
    }

    private static final void handleVip(GamePurseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.toUserPage("privilege", "VIP特权");
    }

    /**
     * Uses post without a params map, unlike GamesPresenter.toServerPage, which sends an empty
     * map. Both hand the base config to the same callback, which opens the support page.
     */
    private static final void handleServer(View it) {
        GamesPresenter presenter = GamesPresenter.instance;
        presenter.getClass();
        GamesPresenter$toServerPage$1 callback = new GamesPresenter$toServerPage$1();
        AppClient appClient = AppClient.INSTANCE;
        appClient.getClass();
        ApiRequest.DefaultImpls.post(appClient, presenter, "/api/v2/game/baseConfig", callback);
    }
}
