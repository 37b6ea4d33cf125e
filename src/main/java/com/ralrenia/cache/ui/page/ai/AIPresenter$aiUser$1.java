package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIUserBean;

import unnamed.CacheUtils;
import unnamed.CdnLineConsumer;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * User profile callback; success also refreshes the "ai_user_bean" disk cache read by
 * AIPresenter.loadAiUser.
 */
public final class AIPresenter$aiUser$1 extends BeanCallback {
    public final CdnLineConsumer<AIUserBean, Unit> callback;

    @Override
    public final void onSucceed(Object obj, HttpClient httpClient) {
        AIUserBean data = (AIUserBean) obj;
        Intrinsics.f(data, "data");
        Intrinsics.f(httpClient, "client");
        this.callback.invoke(data);
        CacheUtils.put(data, "ai_user_bean");
    }

    public AIPresenter$aiUser$1(CdnLineConsumer<? super AIUserBean, Unit> callback) {
        super(false, 1, null);
        this.callback = (CdnLineConsumer<AIUserBean, Unit>) callback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.f(message, "message");
        Intrinsics.f(client, "client");
        // Falls back to the user loaded from cache before the request; if there is none, the
        // callback is never invoked.
        AIUserBean aIUserBean = AIPresenter.aiUser;
        if (aIUserBean != null) {
            this.callback.invoke(aIUserBean);
        }
    }
}
