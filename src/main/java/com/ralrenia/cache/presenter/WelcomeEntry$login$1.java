/*
 * Handles the login response. On success the Auth becomes current in AuthHolder, is stored as JSON
 * under the per-user key, and onComplete is passed to AppState.runCallback. On failure the error
 * is recorded in AppState.lastError and onComplete is called directly.
 */
package com.ralrenia.cache.presenter;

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
import unnamed.RetrofitProvider;

/**
 * Login bootstrap callback.
 */
public final class WelcomeEntry$login$1 extends BeanCallback<Auth> {

    public final Function0<Unit> onComplete;

    public WelcomeEntry$login$1(Function0<Unit> onComplete) {
        super(false, 1, null);
        this.onComplete = onComplete;
    }

    @Override
    public void onSucceed(Auth data, HttpClient client) {
        String key;
        Auth auth = (Auth) data;
        AuthHolder.auth = auth;
        key = ListUtils.getUserKey();
        Logger2.INSTANCE.put(RetrofitProvider.GSON.toJson(auth), key);
        AppState.runCallback(onComplete);
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        // Only error code 1 clears the saved credentials; with any other code they are kept for
        // the next attempt.
        if (code == 1) {
            PlayerApplication.appContext.clearLoginCredentials();
        }
        AppState.lastError = "login:" + code + " " + message;
        onComplete.invoke();
        int level = LogConfig.level;
    }

}
