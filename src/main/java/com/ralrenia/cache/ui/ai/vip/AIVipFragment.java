/*
 * Shows the AI VIP packages in a two-column grid and starts a purchase when a package's open
 * action fires. initData builds the grid and the adapter, wires the open handler and subscribes to
 * SharedState.purchaseResult. loadData requests the tip text and the package list, and their
 * callbacks fill tips and the adapter; the list callback needs priceAdapter already set by
 * initData. A tap sends the truncated price to the pay endpoint, whose callback opens the payment
 * dialog. A successful confirm there sets purchaseResult to true, which this fragment turns into a
 * notice. Visitors are sent to login instead.
 */
package com.ralrenia.cache.ui.ai.vip;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.bean.VipPackage;
import com.ralrenia.cache.ui.ai.AIAppFragment;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.LinkedHashMap;

import unnamed.ApiRequest;
import kotlin.jvm.functions.Function1;
import unnamed.CloseClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ParamMap;
import unnamed.Router;
import unnamed.SharedState;
import kotlin.Unit;
import unnamed.VipPackageAdapter;

public final class AIVipFragment extends AIAppFragment {

    public static final int DEFAULT_INT = 0;

    public VipPackageAdapter priceAdapter;
    /**
     * Starts empty, so the payment dialog gets an empty tip if the prompt reply has not arrived or
     * failed.
     */
    public String tips = "";
    public RecyclerView vipRecyclerView;
    /**
     * Cleared when the view is destroyed, through _$_clearFindViewByIdCache.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final int getLayoutId() {
        return R.layout.ai_main_vip_fragment;
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    /**
     * hasBackButton and useImmersionBar read the same "showBack" argument. Both default to false
     * when there are no arguments or no such key, so a caller turns both on or off together.
     */
    @Override
    public final boolean hasBackButton() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("showBack", false);
        }
        return false;
    }

    @Override
    public final boolean useImmersionBar() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("showBack", false);
        }
        return false;
    }

    @Override
    public final boolean hasTitleBar() {
        return true;
    }

    @Override
    public final void onToolbarTitleSet(Toolbar toolbar, TextView titleView) {
        titleView.setText("AI会员卡");
        // rightView comes from the base fragment and may be null; its text and its click handler
        // are each set only when it exists.
        if (this.rightView != null) {
            this.rightView.setText("作品记录");
        }
        if (this.rightView != null) {
            this.rightView.setOnClickListener(new CloseClickHandler(15, this));
        }
    }

    @Override
    public final void initData() {
        // The lookup is checked right away, so a layout without rv_ai_vip throws here with the
        // name rvAiVip.
        RecyclerView rvAiVip = (RecyclerView) findViewById(R.id.rv_ai_vip);
        this.vipRecyclerView = rvAiVip;
        if (rvAiVip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAiVip");
            throw null;
        }
        FragmentActivity activity = requireActivity();

        // Two columns, so the packages are laid out in pairs per row.
        GridLayoutManager fav = new GridLayoutManager(activity, 2);
        rvAiVip.setLayoutManager(fav);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        this.priceAdapter = new VipPackageAdapter(requireActivity);

        RecyclerView rvAiVip2 = this.vipRecyclerView;
        if (rvAiVip2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAiVip");
            throw null;
        }
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // re-measuring the view on those changes.
        rvAiVip2.setHasFixedSize(true);
        RecyclerView rvAiVip3 = this.vipRecyclerView;
        if (rvAiVip3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvAiVip");
            throw null;
        }
        VipPackageAdapter adapterPrice = this.priceAdapter;
        if (adapterPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterPrice");
            throw null;
        }
        rvAiVip3.setAdapter(adapterPrice);

        VipPackageAdapter mAdapterPrice = this.priceAdapter;
        if (mAdapterPrice == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterPrice");
            throw null;
        }
        // Runs for each open action the adapter reports, receiving the chosen VipPackage.
        final class OpenClickHandler extends Lambda implements Function1 {

            @Override
            public final Object invoke(Object obj) {
                VipPackage vip = (VipPackage) obj;
                Intrinsics.checkNotNullParameter(vip, "it");
                int DEFAULT_INT = AIVipFragment.DEFAULT_INT;

                // A visitor goes to the login route; no loading dialog or request is started.
                if (PlayerApplication.appContext.isVisitor()) {
                    Router.navigate("/app/login");
                    return Unit.INSTANCE;
                }

                // The loading dialog opened here is closed by the callback's onAfter.
                AIVipFragment.this.showLoadingDialog();
                // The amount is the price truncated to an int, so 29.9 is sent as "29". The
                // callback keeps the package so it can later use its id and price.
                String price = String.valueOf((int) vip.getPrice());

                AIVipFragment$vipBuy$1 paymentCallback = new AIVipFragment$vipBuy$1(AIVipFragment.this, vip);

                Intrinsics.checkNotNullParameter(price, "amount");
                ParamMap<String, Object> params = new ParamMap<>();
                params.put("amount", price);
                AppAIClient aiClient = AppAIClient.INSTANCE;
                ApiRequest.INSTANCE.post(aiClient, AIVipFragment.this, "/ai/openapi/pay/v1/allpay", params, paymentCallback);
                return Unit.INSTANCE;
            }

            OpenClickHandler() {
                super(1);
            }
        }
        mAdapterPrice.onOpenClick = new OpenClickHandler();

        // CallbackObserver forwards each purchaseResult value to PurchaseResultHandler, which is
        // bound to this fragment and registered with the fragment as owner.
        SharedState.purchaseResult.observe(this, new CallbackObserver(new PurchaseResultHandler(this)));
    }

    @Override
    public final void loadData() {
        // The tip request and the package-list request have separate callbacks. The list reply
        // fills the grid, while tips matters only once a pay reply opens the dialog.
        AIVipFragment$getTips$1 tipsCallback = new AIVipFragment$getTips$1(this);

        ApiRequest.INSTANCE.get(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/prompt", tipsCallback);

        AIVipFragment$getVipData$1 vipDataCallback = new AIVipFragment$getVipData$1(this);

        ApiRequest.INSTANCE.get(AppAIClient.INSTANCE, this, "/ai/openapi/ai_vip/v1/list_all", vipDataCallback);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * The view cache is cleared after the base teardown, so it holds no entries for a view that is
     * gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
