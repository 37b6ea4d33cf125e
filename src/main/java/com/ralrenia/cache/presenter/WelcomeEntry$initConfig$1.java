/*
 * Handles the system configuration response that drives the rest of startup. On success it caches
 * the config and starts the CDN line and internal domain sync bootstraps. It then branches on AI
 * mode: in AI mode it only requests the AI API URLs with a callback bound to the config. Otherwise
 * it requests member info, requests the AI API URLs with the default host callback, and tells
 * AppState the config is loaded. On failure it records the error, calls onComplete and reports an
 * init-failed event.
 */
package com.ralrenia.cache.presenter;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.cdnline.CdnLineFacade;
import com.ralrenia.cache.cdnline.InternalServiceDomainSync;

import unnamed.AiHostCallback;
import unnamed.AiHostRequester;
import unnamed.AppCache;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.DefaultAiHostCallback;
import unnamed.HttpClient;
import kotlin.jvm.functions.Function0;
import unnamed.LogConfig;
import unnamed.NetworkRequests;
import kotlin.Unit;
import java.util.Collections;

public final class WelcomeEntry$initConfig$1 extends BeanCallback<ConfigEntity> {

    public final Function0<Unit> onComplete;

    public WelcomeEntry$initConfig$1(Function0<Unit> onComplete) {
        super(false, 1, null);
        this.onComplete = onComplete;
    }

    @Override
    public void onSucceed(ConfigEntity data, HttpClient client) {
        // The config is cached before the two bootstraps below are started.
        AppCache.saveConfig((ConfigEntity) data);
        CdnLineFacade.INSTANCE.bootstrapAfterApiReady();
        InternalServiceDomainSync.INSTANCE.bootstrapAfterApiReady();
        ConfigEntity configEntity = (ConfigEntity) data;
        AppState appState = AppState.INSTANCE;
        if (AppConfig.isAiMode()) {
            AIHostPresenter$host$1 hostCallback = new AIHostPresenter$host$1(new AiHostCallback(configEntity));
            NetworkRequests.INSTANCE.request(AppFirstClient.INSTANCE, AiHostRequester.INSTANCE, "/api/v2.ai/getApiUrls", hostCallback);
        } else {
            WelcomeEntry$requestUserInfo$1 userInfoCallback = new WelcomeEntry$requestUserInfo$1(configEntity);
            // The member-info callback holds the config so it can publish the config's start pages
            // when that request ends.
            NetworkRequests.INSTANCE.request(AppFirstClient.INSTANCE, appState, "/api/member/index", userInfoCallback);
            AIHostPresenter$host$1 hostCallback = new AIHostPresenter$host$1(DefaultAiHostCallback.INSTANCE);
            NetworkRequests.INSTANCE.request(AppFirstClient.INSTANCE, AiHostRequester.INSTANCE, "/api/v2.ai/getApiUrls", hostCallback);
            appState.onConfigLoaded(configEntity);
        }
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        AppState.lastError = "system_config:" + code + " " + message;
        this.onComplete.invoke();
        int level = LogConfig.level;
        ReportManager.report("app-init-failed", Collections.emptyMap());
    }


}
