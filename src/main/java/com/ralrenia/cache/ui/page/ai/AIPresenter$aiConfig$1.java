/*
 * Callback for the AI config request that leaves a config in AIPresenter.aiConfig, passes it to
 * the caller and writes it to the disk cache under "ai_config" on either outcome. Success stores
 * the fetched config. An error keeps the current one, or substitutes a freshly constructed
 * AIConfig when none exists, so the caller is called in both cases.
 */
package com.ralrenia.cache.ui.page.ai;

import com.google.gson.Gson;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIConfig;

import unnamed.CacheUtils;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AIPresenter$aiConfig$1 extends BeanCallback<AIConfig> {
    public final Function1<AIConfig, Unit> callback;

    @Override
    public final void onSucceed(AIConfig obj, HttpClient httpClient) {
        AIConfig data = (AIConfig) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        // Stored before the callback runs, so code reached from the callback already sees the new
        // config in AIPresenter.aiConfig.
        AIPresenter.aiConfig = data;
        this.callback.invoke(data);
        Gson gson = CacheUtils.gson;
        CacheUtils.put(AIPresenter.aiConfig, "ai_config");
    }

    public AIPresenter$aiConfig$1(Function1<AIConfig, Unit> configCallback) {
        super(false);
        this.callback = configCallback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        if (AIPresenter.aiConfig == null) {
            AIPresenter.aiConfig = new AIConfig();
        }
        AIConfig aIConfig = AIPresenter.aiConfig;
        if (aIConfig != null) {
            this.callback.invoke(aIConfig);
        }
        Gson gson = CacheUtils.gson;
        CacheUtils.put(AIPresenter.aiConfig, "ai_config");
    }
}
