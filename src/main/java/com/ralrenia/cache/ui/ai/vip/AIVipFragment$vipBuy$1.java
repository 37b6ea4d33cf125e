/*
 * Handles the reply to the pay request sent when a VIP package's open action fires. If the reply
 * lists at least one payment method, it records the package id against the current AI source type
 * and may switch that type. It then builds a PaymentDialog from the methods, fills in the package
 * price, the package id and the fragment's stored tips, and shows it. An empty list shows a short
 * toast instead. onAfter closes the loading dialog that the click handler opened before sending
 * the request.
 */
package com.ralrenia.cache.ui.ai.vip;

import android.widget.TextView;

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

    public AIVipFragment$vipBuy$1(AIVipFragment fragment, VipPackage vipPackage) {
        super(false, 1, null);
        this.fragment = fragment;
        this.vipPackage = vipPackage;
    }

    @Override
    public final void onSucceed(RechargeBean data, HttpClient client) {
        RechargeBean result = (RechargeBean) data;
        Intrinsics.checkNotNullParameter(result, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        // An empty method list falls through to the toast, so the dialog is never opened without a
        // payment choice.
        if (!result.getList().isEmpty()) {
            List<RechargeItem> payList = result.getList();
            int DEFAULT_INT = AIVipFragment.DEFAULT_INT;

            String sourceType = AiSourceConfig.getSourceType();
            // The id is saved under every source type except "9". Type "40" is saved first and
            // then replaced by "26", both in memory and in the persisted preference, so later
            // reads see "26".
            if (!Intrinsics.areEqual(sourceType, "9")) {
                AiSourceConfig.saveSourceId(sourceType, this.vipPackage.getId());
            }
           if (Intrinsics.areEqual(sourceType, "40")) {
               AiSourceConfig.sourceType = "26";
               PrefsStore.getInstance().put("ai_source_type", "26", true);
           }
            FragmentActivity requireActivity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            PaymentDialog dialog2 = new PaymentDialog(requireActivity, payList);
            // The price is truncated to an int before being turned into a string, so 19.9 becomes
            // "19", matching the amount the click handler sent.
            String valueOf = String.valueOf((int) this.vipPackage.getPrice());
            Intrinsics.checkNotNullParameter(valueOf, "<set-?>");
            dialog2.price = valueOf;
            String id = this.vipPackage.getId();
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            dialog2.productId = id;
            String str = this.fragment.tips;
            Intrinsics.checkNotNullParameter(str, "tips");
            // When the dialog has no tip view, the tips text is dropped and the dialog is still
            // shown.
            TextView tvTips = dialog2.tvTip;
            if (tvTips != null) {
                tvTips.setText(str);
            }
            dialog2.showDialog();
            return;
        }
        ToastUtils.showShort("找不到支付方式");
    }

    @Override
    public final void onAfter() {
        this.fragment.dismissLoadingDialog();
    }
}
