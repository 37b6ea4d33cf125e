package com.ralrenia.cache.ui.page.ai;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.OpenAIConfigBean;

import unnamed.CacheUtils;
import unnamed.CdnLineConsumer;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * Config callback; on success the result goes to the "open_ai_config" disk cache but not to
 * AIPresenter.openAIConfig.
 */
public final class AIPresenter$openAIConfig$1 extends BeanCallback {
    public final CdnLineConsumer<OpenAIConfigBean, Unit> callback;

    @Override
    public final void onSucceed(Object obj, HttpClient httpClient) {
        OpenAIConfigBean data = (OpenAIConfigBean) obj;
        Intrinsics.f(data, "data");
        Intrinsics.f(httpClient, "client");
        this.callback.invoke(data);
        CacheUtils.put(data, "open_ai_config");
    }

    public AIPresenter$openAIConfig$1(CdnLineConsumer<? super OpenAIConfigBean, Unit> callback) {
        super(false);
        this.callback = (CdnLineConsumer<OpenAIConfigBean, Unit>) callback;
    }

    @Override
    public final void onError(int i, String message, HttpClient client) {
        Intrinsics.f(message, "message");
        Intrinsics.f(client, "client");
        // On error the in-memory field is reloaded from disk, so a later loadOpenAIConfig without
        // forcing can reuse it.
        AIPresenter.openAIConfig = (OpenAIConfigBean) CacheUtils.get(OpenAIConfigBean.class, "open_ai_config");
        OpenAIConfigBean openAIConfigBean = AIPresenter.openAIConfig;
        CdnLineConsumer<OpenAIConfigBean, Unit> cdnLineConsumer = this.callback;
        if (openAIConfigBean != null) {
            cdnLineConsumer.invoke(openAIConfigBean);
        } else {
            // Nothing cached: fall back to an all-default config
            cdnLineConsumer.invoke(new OpenAIConfigBean(null, null, null, null, 0, null, null, null, null, null, null, null, 4095, null));
        }
    }
}
