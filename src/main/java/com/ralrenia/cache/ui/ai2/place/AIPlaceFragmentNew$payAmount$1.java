/*
 * Handles the success response of the balance query sent after the AI place fragment's first load.
 * It writes the formatted balance into mtvAmount and the labeled gift balance into mtvGiveAmount.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.widget.TextView;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.PayAmountBean;

import unnamed.HttpClient;
import unnamed.ListUtils;

public final class AIPlaceFragmentNew$payAmount$1 extends BeanCallback<PayAmountBean> {
    public final AIPlaceFragmentNew fragment;

    public AIPlaceFragmentNew$payAmount$1(AIPlaceFragmentNew fragment) {
        super(false);
        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(PayAmountBean o, HttpClient client) {
        PayAmountBean data = (PayAmountBean) o;
        AIPlaceFragmentNew fragment = this.fragment;
        TextView amountView = fragment.mtvAmount;
        amountView.setText(ListUtils.formatAmount(data.getAmount()));

        TextView giveAmountView = fragment.mtvGiveAmount;
        giveAmountView.setText("AI赠送余额：" + data.getGiveAmount());
    }
}
