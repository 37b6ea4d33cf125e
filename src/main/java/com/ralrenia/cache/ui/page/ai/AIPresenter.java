/*
 * Holds the shared AI state in three static fields, and starts the requests for the member profile
 * and the open config through AppAIClient. Each load method wraps the caller's function in a
 * matching callback class. That class writes results back into these fields and the disk cache, so
 * the fields also serve as the last known values that error paths fall back on.
 */
package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.bean.AIConfig;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.ApiRequest;
import unnamed.CacheUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AIPresenter {
    public static AIConfig aiConfig;
    public static AIUserBean aiUser;
    public static OpenAIConfigBean openAIConfig;

    public static void loadAiUser(Object tag, Function1<? super AIUserBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Read from the cache before the request is sent, so the callback's error path has a
        // profile to replay.
        aiUser = (AIUserBean) CacheUtils.get(AIUserBean.class, "ai_user_bean");
        AIPresenter$aiUser$1 aiPresenter$aiUser$1 = new AIPresenter$aiUser$1(callback);
        AppAIClient.INSTANCE.getClass();
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, tag, "/ai/openapi/member/v1/profile", aiPresenter$aiUser$1);
    }

    public static void loadOpenAIConfig(Object obj, boolean z, Function1<? super OpenAIConfigBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        OpenAIConfigBean openAIConfigBean = openAIConfig;
        // A cached config is reused unless a refresh is forced
        if (openAIConfigBean != null && !z) {
            callback.invoke(openAIConfigBean);
            return;
        }
        // Reached on a forced refresh or when no config is held yet, including after an error path
        // has cleared it.
        AIPresenter$openAIConfig$1 aIPresenter$openAIConfig$1 = new AIPresenter$openAIConfig$1(callback);
        AppAIClient.INSTANCE.getClass();
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, obj, "/ai/openapi/config/v4", aIPresenter$openAIConfig$1);
    }
}
