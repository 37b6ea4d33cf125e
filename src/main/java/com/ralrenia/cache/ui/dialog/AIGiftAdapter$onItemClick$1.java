/*
 * Handles the payment-options response for a tapped gift item. When the list of payment items is
 * non-empty, it records the gift as the AI source in both the shared config and the event tracker.
 * It then opens a payment dialog priced at the gift's recharge amount, showing the adapter's
 * stored tips. onAfter hides the host's loading dialog.
 */
package com.ralrenia.cache.ui.dialog;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.GiftRechargeBean;
import com.ralrenia.cache.bean.RechargeBean;
import com.ralrenia.cache.bean.RechargeItem;

import java.util.List;

import com.ralrenia.cache.ui.dialog.AIGiftAdapter;
import unnamed.AiSourceConfig;
import unnamed.EventTracker;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PaymentDialog;

public final class AIGiftAdapter$onItemClick$1 extends BeanCallback {
    public final AIGiftAdapter adapter;
    public final GiftRechargeBean giftBean;

    public AIGiftAdapter$onItemClick$1(AIGiftAdapter aIGiftAdapter, GiftRechargeBean giftRechargeBean) {
        super(false, 1, null);
        this.adapter = aIGiftAdapter;
        this.giftBean = giftRechargeBean;
    }

    @Override
    public final void onSucceed(Object obj, HttpClient client) {
        RechargeBean data = (RechargeBean) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        // An empty list stops here after a short toast, so no source is recorded and no dialog
        // opens.
        if (data.getList().isEmpty()) {
            ToastUtils.showShort("找不到支付方式");
            return;
        }
        List<RechargeItem> list = data.getList();
        AIGiftAdapter aIGiftAdapter = this.adapter;
        GiftRechargeBean giftRechargeBean = this.giftBean;
        String id = giftRechargeBean.getId();
        // The same gift id and the type "40" go both to the shared AiSourceConfig fields and to
        // the tracker event.
        AiSourceConfig.sourceId = id;
        AiSourceConfig.sourceType = "40";
        EventTracker.put("ai_source_type", "40", true).append("ai_source_id", id, true);
        PaymentDialog paymentDialog = new PaymentDialog(aIGiftAdapter.activity, list);
        paymentDialog.price = giftRechargeBean.getRechargeAmount();
        String tips = aIGiftAdapter.tips;
        // The tip view can be null, so the tips text is applied only when it exists; the price is
        // already set before the dialog is shown.
        TextView tipsView = paymentDialog.tvTip;
        if (tipsView != null) {
            tipsView.setText(tips);
        }
        paymentDialog.showDialog();
    }

    @Override
    public final void onAfter() {
        FragmentActivity fragmentActivity = this.adapter.activity;
        // dismissDialog exists only on AppActivity, so any other FragmentActivity host is skipped.
        if (fragmentActivity instanceof AppActivity) {
            AppActivity appActivity = (AppActivity) fragmentActivity;
            appActivity.dismissDialog();
        }
    }
}
