/*
 * Success callback for the amount query sent from AIPlaceFragment.onFirstLoad. It writes the
 * formatted amount into mtv_amount, and writes the give amount, after a fixed label, into the
 * fragment's mtvGiveAmount field.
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

public final class AIPlaceFragment$payAmount$1 extends BeanCallback<PayAmountBean> {

    public final AIPlaceFragment fragment;

    public AIPlaceFragment$payAmount$1(AIPlaceFragment fragment) {
        super(false);
        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(PayAmountBean obj, HttpClient httpClient) {
        PayAmountBean payAmountBean = (PayAmountBean) obj;
        Intrinsics.checkNotNullParameter(payAmountBean, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        ((MediumTextView) this.fragment._$_findCachedViewById(R.id.mtv_amount)).setText(ListUtils.formatMoney(payAmountBean.getAmount()));
        // mtvGiveAmount is assigned only in initData. If this callback runs before that, the null
        // check throws UninitializedPropertyAccessException rather than a NullPointerException.
        TextView textView = this.fragment.mtvGiveAmount;
        if (textView != null) {
            textView.setText("AI赠送余额：" + payAmountBean.getGiveAmount());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mtvGiveAmount");
            throw null;
        }
    }
}
