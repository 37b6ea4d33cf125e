/*
 * Shows the purchasable AI VIP packages in a two-column grid and starts a purchase when one is
 * tapped. loadData fires two independent requests, one for the payment prompt and one for the
 * package list, and their callbacks fill prompt and the adapter. Tapping a package calls vipBuy,
 * which sends visitors to login and otherwise posts the whole-number price to the pay endpoint;
 * its callback opens the payment dialog. initData also observes SharedState.payEvent, so that when
 * a successful payment is signalled, PaySuccessHandler shows a tip dialog.
 */
package com.ralrenia.cache.ui.ai2.vip;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.bean.VipPackage;
import com.ralrenia.cache.ui.ai2.AIAppFragment;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.LinkedHashMap;

import unnamed.ApiRequest;
import unnamed.ClickDispatcher2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ParamMap;
import unnamed.Router;
import unnamed.SharedState;
import kotlin.Unit;
import unnamed.VipPackageAdapter;

public final class AIVipFragment extends AIAppFragment {
    public static final int NONE = 0;
    /**
     * Created in initData; callbacks that reach it earlier throw.
     */
    public VipPackageAdapter mAdapterPrice;
    public RecyclerView rvAiVip;
    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    /**
     * Empty until the prompt request succeeds; read when the payment dialog opens.
     */
    public String prompt = "";

    public AIVipFragment() {
    }

    private final void getVipData() {
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, this, "/ai/openapi/ai_vip/v1/list_all", new AIVipFragment$getVipData$1(this));
    }

    private final void vipBuy(VipPackage vipPackage) {
        // Visitors are routed to login with no request and no loading dialog.
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
        } else {
            // The callback's onAfter closes this loading dialog.
            showLoadingDialog();
            ParamMap<String, Object> params = new ParamMap<>();
            // Example: a price of 68.9 sends amount "68", the same value the dialog later shows.
            params.put("amount", String.valueOf((int) vipPackage.getPrice()));
            ApiRequest.INSTANCE.requestWithParams(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/allpay", params, new AIVipFragment$vipBuy$1(this, vipPackage));
        }
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final boolean hasTitleBar() {
        return true;
    }

    @Override
    public final void initData() {
        // Each null branch below throws UninitializedPropertyAccessException naming the field, so
        // a layout without rv_ai_vip fails here rather than later.
        this.rvAiVip = (RecyclerView) findViewById(R.id.rv_ai_vip);
        RecyclerView listView = this.rvAiVip;
        if (listView != null) {
            listView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            this.mAdapterPrice = new VipPackageAdapter(requireActivity);
            RecyclerView sizedView = this.rvAiVip;
            if (sizedView != null) {
                // Tells RecyclerView that adapter changes don't alter the list's own size, so it
                // can skip re-measuring itself on updates.
                sizedView.setHasFixedSize(true);
                RecyclerView adapterHost = this.rvAiVip;
                if (adapterHost != null) {
                    VipPackageAdapter priceAdapter = this.mAdapterPrice;
                    if (priceAdapter != null) {
                        adapterHost.setAdapter(priceAdapter);
                        VipPackageAdapter clickAdapter = this.mAdapterPrice;
                        if (clickAdapter != null) {
                            // Tapping a package starts the purchase for it
                            clickAdapter.onOpenClick = item -> {
                                VipPackage vipPackage = (VipPackage) item;
                                Intrinsics.checkNotNullParameter(vipPackage, "it");
                                vipBuy(vipPackage);
                                return Unit.INSTANCE;
                            };
                            // With the fragment as lifecycle owner, pay events arrive only while
                            // it is at least started, and the observer is dropped when the
                            // fragment is destroyed. A true value left on payEvent is delivered
                            // again on restart; PaySuccessHandler deals with this by resetting it.
                            SharedState.payEvent.observe(this, new ObserverWrapper(new PaySuccessHandler(this)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAdapterPrice");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapterPrice");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rvAiVip");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rvAiVip");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rvAiVip");
            throw null;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_vip_fragment;
    }

    @Override
    public final void loadData() {
        // The two requests run independently, so the prompt can arrive after the list; prompt
        // stays "" until it does.
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/prompt", new AIVipFragment$getTips$1(this));
        getVipData();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onToolbarTitleSet(Toolbar toolbar, TextView textView) {
        textView.setText("AI会员卡");
        // rightView is null-checked before each use; when it is null, the title bar gets no
        // right-side text or action.
        TextView rightText = this.rightView;
        if (rightText != null) {
            rightText.setText("作品记录");
        }
        TextView rightButton = this.rightView;
        if (rightButton != null) {
            rightButton.setOnClickListener(new ClickDispatcher2(20, this));
        }
    }

    @Override
    public final boolean showBackButton() {
        // Without arguments or a "showBack" entry, no back button is shown; useImmersionBar reads
        // the same flag with the same default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("showBack", false);
        }
        return false;
    }

    @Override
    public final boolean useImmersionBar() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getBoolean("showBack", false) : false;
    }
}
