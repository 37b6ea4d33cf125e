/*
 * Receives the payment-method list for a chosen VIP package and opens a PaymentDialog for it, or
 * shows a short toast when the server returns no methods. Before opening the dialog it records the
 * current AI source type against the package id. It also rewrites source "40" to "26", both in
 * memory and in stored preferences. onAfter hides the loading dialog that vipBuy showed.
 */
package com.ralrenia.cache.ui.ai2.vip;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.RechargeBean;
import com.ralrenia.cache.bean.RechargeItem;
import com.ralrenia.cache.bean.VipPackage;

import java.util.List;

import unnamed.AiSourceConfig;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PaymentDialog;
import unnamed.PrefsStore;

public final class AIVipFragment$vipBuy$1 extends BeanCallback<RechargeBean> {
    public final AIVipFragment fragment;
    public final VipPackage vipPackage;

    public AIVipFragment$vipBuy$1(AIVipFragment vipFragment, VipPackage selectedPackage) {
        this.fragment = vipFragment;
        this.vipPackage = selectedPackage;
    }

    @Override
    public final void onAfter() {
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public final void onSucceed(RechargeBean rechargeBean, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(rechargeBean, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        if (!rechargeBean.getList().isEmpty()) {
            List<RechargeItem> list = rechargeBean.getList();
            AIVipFragment vipFragment = this.fragment;
            int flags = AIVipFragment.NONE;
            String source = AiSourceConfig.currentSourceType();
            // Source "9" is never recorded. Any other source, including "40", is recorded before
            // the rewrite below.
            if (!Intrinsics.areEqual(source, "9")) {
                AiSourceConfig.recordSource(source, this.vipPackage.getId());
            }
            if (Intrinsics.areEqual(source, "40")) {
                AiSourceConfig.sourceType = "26";
                PrefsStore.getInstance().put("ai_source_type", "26", true);
            }
            FragmentActivity requireActivity = vipFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            PaymentDialog payDialog = new PaymentDialog(requireActivity, list);
            // prompt is still "" if the tips request hasn't returned yet.
            payDialog.tvTip.setText(vipFragment.prompt);
            // The price is cut to a whole number, matching the amount vipBuy sent: 68.9 becomes
            // "68".
            String valueOf = String.valueOf((int) this.vipPackage.getPrice());
            Intrinsics.checkNotNullParameter(valueOf, "<set-?>");
            payDialog.price = valueOf;
            String id = this.vipPackage.getId();
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            payDialog.productId = id;
            payDialog.showDialog();
            return;
        }
        // Reached only when the method list is empty.
        ToastUtils.showShort("找不到支付方式");
    }
}
