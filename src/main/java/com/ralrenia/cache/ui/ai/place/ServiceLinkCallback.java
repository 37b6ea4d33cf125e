/*
 * Receives the loaded config and opens its customer service link from the recharge centre's
 * activity. handleServiceClick uses it both with a cached config and as the continuation of a
 * config request.
 */
package com.ralrenia.cache.ui.ai.place;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.AdNavigator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ServiceLinkCallback extends Lambda implements Function1 {
        public final AiRechargeCenter center;

        public ServiceLinkCallback(AiRechargeCenter center) {
            super(1);
            this.center = center;
        }

        @Override
        public final Object invoke(Object value) {
            OpenAIConfigBean bean = (OpenAIConfigBean) value;
            Intrinsics.checkNotNullParameter(bean, "it");
            // The link is passed to AdNavigator.openCustomerService together with the fixed
            // argument "3".
            AdNavigator.openCustomerService(center.requireActivity(), bean.getCustomerServiceLink(), "3");
            return Unit.INSTANCE;
        }
    }
