/*
 * Callback behind AIPresenter.loadOpenAIConfig that answers the caller once per request with a
 * config object. On error it reloads AIPresenter.openAIConfig from the "open_ai_config" disk
 * cache, replacing any in-memory value with whatever the cache returns. The caller then gets
 * either that cached config or a default one.
 */
package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.CacheUtils;
import kotlin.jvm.functions.Function1;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Config callback; on success the result goes to the "open_ai_config" disk cache and to
 * AIPresenter.openAIConfig.
 */
public final class AIPresenter$openAIConfig$1 extends BeanCallback<OpenAIConfigBean> {
    public final Function1<OpenAIConfigBean, Unit> callback;

    @Override
    public final void onSucceed(OpenAIConfigBean obj, HttpClient httpClient) {
        OpenAIConfigBean data = (OpenAIConfigBean) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        // Set before the callback, so a later loadOpenAIConfig without a forced refresh reuses it
        // and sends no request.
        AIPresenter.openAIConfig = data;
        this.callback.invoke(data);
        CacheUtils.put(data, "open_ai_config");
    }

    public AIPresenter$openAIConfig$1(Function1<? super OpenAIConfigBean, Unit> callback) {
        super(false);
        this.callback = (Function1<OpenAIConfigBean, Unit>) callback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        // If the cache returns null, the in-memory copy is cleared too, so the next
        // loadOpenAIConfig call goes back to the network even without a forced refresh.
        AIPresenter.openAIConfig = (OpenAIConfigBean) CacheUtils.get(OpenAIConfigBean.class, "open_ai_config");
        OpenAIConfigBean openAIConfigBean = AIPresenter.openAIConfig;
        Function1<OpenAIConfigBean, Unit> cdnLineConsumer = this.callback;
        if (openAIConfigBean != null) {
            cdnLineConsumer.invoke(openAIConfigBean);
        } else {
            // Nothing cached: fall back to an all-default config
            cdnLineConsumer.invoke(new OpenAIConfigBean());
        }
    }
}
