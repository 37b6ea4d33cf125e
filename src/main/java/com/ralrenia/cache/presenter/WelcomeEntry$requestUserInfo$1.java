/*
 * Finishes the member info request for a loaded config. On success the user info is saved first.
 * On success and on error alike, AppState is cleared and the config's start pages decide what gets
 * posted: a null or empty list posts TRUE to flagLiveData, otherwise the list goes to
 * startPageLiveData.
 */
package com.ralrenia.cache.presenter;

import androidx.lifecycle.MutableLiveData;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.UserInfo;

import java.util.Collection;

import unnamed.AppState;
import unnamed.HttpClient;
import unnamed.LogConfig;
import unnamed.StatusHolder;
import unnamed.UserManager;

public final class WelcomeEntry$requestUserInfo$1 extends BeanCallback<UserInfo> {

    /**
     * Config whose start page list is read when the request ends, whichever way it ends.
     */
    public final ConfigEntity config;

    public WelcomeEntry$requestUserInfo$1(ConfigEntity config) {
        super(false);
        this.config = config;
    }

    @Override
    public void onSucceed(UserInfo data, HttpClient client) {
        UserManager.saveUserInfo((UserInfo) data);
        AppState.clearState();
        Collection beanItemList = this.config.getStart_page();
        if (beanItemList == null || beanItemList.isEmpty()) {
            StatusHolder.flagLiveData.postValue(Boolean.TRUE);
        } else {
            ((MutableLiveData) StatusHolder.startPageLiveData).postValue(beanItemList);
        }
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        int level = LogConfig.level;
        AppState.clearState();
        Collection beanItemList = this.config.getStart_page();
        if (beanItemList == null || beanItemList.isEmpty()) {
            StatusHolder.flagLiveData.postValue(Boolean.TRUE);
        } else {
            ((MutableLiveData) StatusHolder.startPageLiveData).postValue(beanItemList);
        }

        // Base error handling runs last, after the LiveData post.
        super.onError(code, message, client);
    }
}
