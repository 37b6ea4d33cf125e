/*
 * Binds each recharge amount as "¥" plus the amount with a fixed 充值 label. The constructor starts
 * the prompt request at once. A tap shows the host's loading dialog and posts the amount to the
 * all-pay endpoint, handing the answer to a callback together with the tapped item.
 */
package com.ralrenia.cache.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.GiftRechargeBean;

import java.util.LinkedHashMap;
import java.util.Map;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AIGiftListAdapter;
import unnamed.ApiRequest;
import unnamed.ItemViewHolder;

/**
 * The recharge amounts offered in the AI gift dialog. Tapping one asks for the pay channels for
 * that amount and opens the payment dialog; the pay prompt is fetched once for that dialog.
 */
public final class AIGiftAdapter extends AIGiftListAdapter<GiftRechargeBean> {
    public final FragmentActivity activity;
    public String tips = "";

    public AIGiftAdapter(FragmentActivity activity) {
        super(activity, null, R.layout.item_gift_config);
        this.activity = activity;
        // The prompt request starts as soon as the adapter is built, before any item is bound.
        getTips();
    }

    private void getTips() {
        ApiRequest.instance.request(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/prompt", new AIGiftAdapter$getTips$1(this));
    }

    @Override
    public void bindItem(ItemViewHolder itemViewHolder, GiftRechargeBean item, int position) {
        itemViewHolder.setText(R.id.tv_amount, "¥" + item.getRechargeAmount());
        itemViewHolder.setText(R.id.tv_gold, "充值");
        itemViewHolder.setOnClickListener(v -> onItemClick(item));
    }

    private void onItemClick(GiftRechargeBean item) {
        // The loading dialog is shown only when the host is an AppActivity; any other host goes
        // straight to the request.
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).showDialog();
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("amount", item.getRechargeAmount());
        // The tapped item goes to the callback, so the answer is handled for that amount.
        ApiRequest.instance.requestWithParams(AppAIClient.INSTANCE, this, "/ai/openapi/pay/v1/allpay", params, new AIGiftAdapter$onItemClick$1(this, item));
    }
}
