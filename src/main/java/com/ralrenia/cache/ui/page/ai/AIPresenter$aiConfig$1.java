package com.ralrenia.cache.ui.page.ai;

import com.google.gson.Gson;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIConfig;

import unnamed.CacheUtils;
import unnamed.CdnLineConsumer;
import unnamed.ConfigCallback;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * On both success and failure, aiConfig ends up non-null and is written to the "ai_config" cache.
 */
public final class AIPresenter$aiConfig$1 extends BeanCallback {
    public final CdnLineConsumer<AIConfig, Unit> callback;

    @Override
    public final void onSucceed(Object obj, HttpClient httpClient) {
        AIConfig data = (AIConfig) obj;
        Intrinsics.f(data, "data");
        Intrinsics.f(httpClient, "client");
        AIPresenter.aiConfig = data;
        // The callback runs before the data is persisted, so it sees the new value even if caching
        // fails.
        this.callback.invoke(data);
        Gson gson = CacheUtils.gson;
        CacheUtils.put(AIPresenter.aiConfig, "ai_config");
    }

    public AIPresenter$aiConfig$1(ConfigCallback configCallback) {
        super(false);
        this.callback = configCallback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.f(message, "message");
        Intrinsics.f(client, "client");
        // On error with nothing in memory, a default AIConfig is created so callers always get a
        // value.
        if (AIPresenter.aiConfig == null) {
            AIPresenter.aiConfig = new AIConfig(null, 1, null);
        }
        AIConfig aIConfig = AIPresenter.aiConfig;
        if (aIConfig != null) {
            this.callback.invoke(aIConfig);
        }
        Gson gson = CacheUtils.gson;
        CacheUtils.put(AIPresenter.aiConfig, "ai_config");
    }
}
