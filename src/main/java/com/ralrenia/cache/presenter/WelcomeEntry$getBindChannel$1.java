/*
 * Reads the channel code from a raw JSON response and passes it, together with the start-page
 * items, to AppState.applyChannel. A missing msg object, a missing or empty channel field, or a
 * request error all fall back to the fixed default channel.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.StartBeanItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;
import unnamed.HttpClient;
import unnamed.StringUtils;

public final class WelcomeEntry$getBindChannel$1 extends BeanCallback {

    public final List<StartBeanItem> beanItems;

    public WelcomeEntry$getBindChannel$1(List<StartBeanItem> list) {
        super(false, 1, null);
        this.beanItems = list;
    }

    @Override
    public void onSucceed(Object data, HttpClient client) throws JSONException {
        String optString;
        JSONObject json = new JSONObject((String) data).optJSONObject("msg");
        // str2 stays null unless msg exists and its channel string is non-empty. For example,
        // {"msg":{"channel":""}} leaves str2 null, so channel takes the default.
        String str2 = (json == null || (optString = json.optString("channel")) == null || optString.length() <= 0) ? null : optString;
        String channel = str2 == null ? "momo40" : str2;
        if (str2 == null || StringUtils.isBlank(str2)) {
            String str = "接口:渠道码为空，使用默认渠道码：" + channel;
        }
        AppState.INSTANCE.applyChannel(channel, this.beanItems);
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        AppState.INSTANCE.applyChannel("momo40", this.beanItems);
    }

    @Override
    public boolean isString() {
        // onSucceed casts data to String and parses it as JSON itself.
        return true;
    }
}
