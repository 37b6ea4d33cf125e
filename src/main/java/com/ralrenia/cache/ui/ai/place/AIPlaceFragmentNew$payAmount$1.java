/*
 * Callback for the balance query that onFirstLoad starts once user data has loaded. On success it
 * shows the formatted amount in mtv_amount and the gift balance in the fragment's mtvGiveAmount
 * field.
 */
package com.ralrenia.cache.ui.ai.place;

import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.PayAmountBean;
import com.ralrenia.cache.widget.MediumTextView;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;

public final class AIPlaceFragmentNew$payAmount$1 extends BeanCallback<PayAmountBean> {
    public final AIPlaceFragmentNew fragment;
    
    public AIPlaceFragmentNew$payAmount$1(AIPlaceFragmentNew mainFragment) {
        super(false);
        this.fragment = mainFragment;
    }
    
    @Override
    public final void onSucceed(PayAmountBean data, HttpClient client) {
        PayAmountBean bean = (PayAmountBean) data;
        Intrinsics.checkNotNullParameter(bean, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        ((MediumTextView) fragment._$_findCachedViewById(R.id.mtv_amount)).setText(ListUtils.formatAmount(bean.getAmount()));
        // mtvGiveAmount is only assigned in the fragment's initData. If a response arrives while
        // the field is still null, this callback throws an uninitialized-property exception
        // instead of writing the gift text.
        TextView tvGiveAmount = fragment.mtvGiveAmount;
        if (tvGiveAmount != null) {
            tvGiveAmount.setText("AI赠送余额：" + bean.getGiveAmount());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mtvGiveAmount");
            throw null;
        }
    }
}
