/*
 * Callback for the AI member profile request. Success passes the profile to the caller, then
 * writes it to the disk cache under "ai_user_bean". An error replays AIPresenter.aiUser, which
 * loadAiUser reloads from that cache before each request, and skips the callback when nothing was
 * cached.
 */
package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIUserBean;

import unnamed.CacheUtils;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AIPresenter$aiUser$1 extends BeanCallback<AIUserBean> {
    public final Function1<AIUserBean, Unit> callback;

    @Override
    public final void onSucceed(AIUserBean obj, HttpClient httpClient) {
        AIUserBean data = (AIUserBean) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        this.callback.invoke(data);
        CacheUtils.put(data, "ai_user_bean");
    }

    public AIPresenter$aiUser$1(Function1<? super AIUserBean, Unit> callback) {
        super(false, 1, null);
        this.callback = (Function1<AIUserBean, Unit>) callback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        // Holds whatever the cache returned when loadAiUser started, not the result of this
        // request.
        AIUserBean aIUserBean = AIPresenter.aiUser;
        if (aIUserBean != null) {
            this.callback.invoke(aIUserBean);
        }
    }
}
