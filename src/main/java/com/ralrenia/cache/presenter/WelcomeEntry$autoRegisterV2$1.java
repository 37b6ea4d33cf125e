/*
 * Handles the response of an automatic registration request. On success it reports a registration
 * event and saves the returned account and password as login credentials. It then makes the Auth
 * current in AuthHolder, stores it as JSON under the per-user key, and passes onComplete to
 * AppState.runCallback. On failure it records a prefixed error in AppState.lastError and calls
 * onComplete directly, so the caller continues either way.
 */
package com.ralrenia.cache.presenter;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.Auth;

import unnamed.AppState;
import unnamed.AuthHolder;
import unnamed.HttpClient;
import kotlin.jvm.functions.Function0;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.Logger2;
import kotlin.Unit;
import java.util.Collections;
import unnamed.RetrofitProvider;

/**
 * Auto-register bootstrap callback.
 */
public final class WelcomeEntry$autoRegisterV2$1 extends BeanCallback<Auth> {

    /**
     * Continuation that runs when the registration attempt ends, on success or on failure.
     */
    public final Function0<Unit> onComplete;

    public WelcomeEntry$autoRegisterV2$1(Function0<Unit> onComplete) {
        super(false, 1, null);
        this.onComplete = onComplete;
    }

    @Override
    public void onSucceed(Auth data, HttpClient client) {
        String key;
        Auth auth = (Auth) data;
        ReportManager.report("user-reg", Collections.emptyMap());
        PlayerApplication.appContext.saveLoginCredentials(auth.getAccount(), auth.getPassword());
        AuthHolder.auth = auth;
        key = ListUtils.getUserKey();
        Logger2.INSTANCE.put(RetrofitProvider.GSON.toJson(auth), key);
        AppState.runCallback(onComplete);
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        AppState.lastError = "auto_register:" + code + " " + message;
        onComplete.invoke();
        int level = LogConfig.level;
    }


}
