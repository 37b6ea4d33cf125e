/*
 * Handles the extra configuration response. On success the entity is serialized with AppCache.gson
 * and stored through Logger2 under the fixed key OtherConfigEntity. onError only defers to the
 * base BeanCallback handling, so nothing is stored when the request fails.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.GetOtherConfigEntity;

import unnamed.AppCache;
import unnamed.HttpClient;
import unnamed.LogConfig;
import unnamed.Logger2;

public final class WelcomeEntry$initConfig$2 extends BeanCallback<GetOtherConfigEntity> {

    public WelcomeEntry$initConfig$2() {
        super(false);
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        int level = LogConfig.level;
        super.onError(code, message, client);
    }

    @Override
    public void onSucceed(GetOtherConfigEntity data, HttpClient client) {
        String key;
        Logger2.INSTANCE.put(AppCache.gson.toJson((GetOtherConfigEntity) data), key = "OtherConfigEntity");
    }


}
