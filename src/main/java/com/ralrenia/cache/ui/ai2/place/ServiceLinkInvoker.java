/*
 * Opens the customer-service link from an OpenAIConfigBean in the recharge activity's context.
 * onServiceClick either invokes it directly with a config already held by AIPresenter or passes it
 * to the config request as its callback.
 */
package com.ralrenia.cache.ui.ai2.place;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.AdNavigator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ServiceLinkInvoker extends Lambda implements Function1 {

    public final AiRechargeCenter center;

    public ServiceLinkInvoker(AiRechargeCenter center) {
        super(1);
        this.center = center;
    }

    @Override
    public final Object invoke(Object obj) {
        OpenAIConfigBean openAIConfigBean = (OpenAIConfigBean) obj;
        // A null config throws here, before any link is opened.
        Intrinsics.checkNotNullParameter(openAIConfigBean, "it");
        AdNavigator.openServiceLink(this.center.requireActivity(), openAIConfigBean.getCustomerServiceLink(), "3");
        return Unit.INSTANCE;
    }

}
