package com.ralrenia.cache.ui.ai.place;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.AdNavigator;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Opens customer service using the link from the config.
 */
public final class ServiceLinkCallback extends LambdaBase implements Function1 {
        public final AiRechargeCenter center;

        public ServiceLinkCallback(AiRechargeCenter center) {
            super(1);
            this.center = center;
        }

        @Override
        public final Object invoke(Object value) {
            OpenAIConfigBean bean = (OpenAIConfigBean) value;
            Intrinsics.checkNotNullParameter(bean, "it");
            // "3" is passed as is to the customer service opener.
            AdNavigator.openCustomerService(center.requireActivity(), bean.getCustomerServiceLink(), "3");
            return Unit.INSTANCE;
        }
    }
