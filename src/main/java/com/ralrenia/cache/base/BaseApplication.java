/*
 * Application object that holds the session: user info, login account and password, promo link,
 * tips and channel. User info, promo link and tips are stored through Logger2 as Gson JSON, and
 * account and password as plain strings. User info and the promo link are also cached in memory.
 * VIP and visitor checks read fields of the cached UserInfo, and appContext exposes the instance
 * after onCreate.
 */
package com.ralrenia.cache.base;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.PromoLink;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.dc.TipsData;
import com.ralrenia.cache.utils.GsonHolder;

import java.util.ArrayList;

import unnamed.Logger2;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs.
     */
    public static BaseApplication appContext;
    private UserInfo mUserInfo;
    private Auth mAuth;
    private Gson gson = GsonHolder.getGson();

    private String mWangYiShieldToken;

    public String mChannel;

    private PromoLink promoLink;


    /**
     * Returns the cached object, otherwise parses the stored JSON; it never returns null, and a
     * fallback UserInfo is not written back to storage.
     */
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            String userinfokey = "userinfo";
            // The same literal test switches the account and password keys below to their test
            // names.
            if( !TextUtils.isEmpty("") ){
                userinfokey = "user_auth_test";
            }
            String userInfoJson = (String) Logger2.get(userinfokey);
            if (!TextUtils.isEmpty(userInfoJson)) {
                mUserInfo = gson.fromJson(userInfoJson, UserInfo.class);
            } else {
                UserInfo mUserInfo = new UserInfo();
            }
        }
        // Also covers stored JSON "null", for which Gson returns null.
        if (mUserInfo == null) {
            mUserInfo = new UserInfo();
        }
        return mUserInfo;
    }

    // ==================== Login Account/Password ====================

    public String getLoginAccount() {
        return (String) Logger2.get(!TextUtils.isEmpty("") ? "user_account_test" : "user_account");
    }

    public void saveLoginAccount(String account) {
        Logger2.store.put(account, !TextUtils.isEmpty("") ? "user_account_test" : "user_account");
    }

    public String getLoginPwd() {
        return (String) Logger2.get(!TextUtils.isEmpty("") ? "user_pass_test" : "user_pwd");
    }

    public void saveLoginPwd(String pwd) {
        Logger2.store.put(pwd, !TextUtils.isEmpty("") ? "user_pass_test" : "user_pwd");
    }

    /**
     * Writes the JSON and the cache together, so getPromoLink does not need to parse again.
     */
    public void setPromoLink(final PromoLink promoLink) {
        Logger2.store.put(gson.toJson(promoLink), "promoLink");
        this.promoLink = promoLink;
    }
    /**
     * Stored only; getTipsData parses it again on each call.
     */
    public void setTips(TipsData tipsData) {
        Logger2.store.put(gson.toJson(tipsData),"tips");
    }

    // ==================== User Info ====================

    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
        String userinfokey = "userinfo";
        if (!TextUtils.isEmpty("")) {
            userinfokey = "user_auth_test";
        }
        String json = gson.toJson(userInfo);
        Logger2.store.put(json, userinfokey);
    }

    /**
     * Writes empty strings rather than removing the entries.
     */
    public void clearLoginCredentials() {
        saveLoginCredentials("", "");
    }

    /**
     * Persists an empty UserInfo so later reads do not bring back the previous user.
     */
    public void clearUserInfo() {
        mUserInfo = null;
        setUserInfo(new UserInfo());
    }

    public String getChannel() {
        return mChannel;
    }

    /**
     * Prefers the account in the user info; when that is empty, it falls back to the saved login
     * account.
     */
    public String getCredentialAccount() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount())) {
            return userInfo.getAccount();
        }
        return getLoginAccount();
    }

    public String getCredentialPassword() {
        return getLoginPwd();
    }

    /**
     * Can return null; while nothing is stored, each call reads storage again.
     */
    public PromoLink getPromoLink() {
        String promoLinkJson;
        if (promoLink == null) {
            promoLinkJson = (String) Logger2.get("promoLink");
            if (!TextUtils.isEmpty(promoLinkJson)) {
                promoLink = gson.fromJson(promoLinkJson, PromoLink.class);
            }
        }

        return promoLink;
    }

    /**
     * Returns a value with two empty lists when nothing is stored.
     */
    public TipsData getTipsData() {
        TipsData tipsData = new TipsData(new ArrayList<>(), new ArrayList<>());
        String json = (String) Logger2.get("tips");
        if(!TextUtils.isEmpty(json) ){
            tipsData = gson.fromJson(json, TipsData.class);
        }
        return tipsData;
    }

    /**
     * Both flags are strings, and either being "1" counts.
     */
    public boolean isAIVip() {
        UserInfo userInfo = getUserInfo();
        return "1".equals(userInfo.getIs_ai_vip()) || "1".equals(userInfo.getIs_unlimit_ai_vip());
    }

    public boolean isAnyVip() {
        return isVip() || isSuperVip();
    }

    /**
     * Unlike isAIVip, these flags are ints compared with 1.
     */
    public boolean isSuperVip() {
        return getUserInfo().getIs_super_vip() == 1;
    }


    public boolean isVip() {
        return getUserInfo().getIs_vip() == 1;
    }

    /**
     * Only 2 means a registered user; every other value, such as 0 or 1, counts as a visitor.
     */
    public boolean isVisitor() {
        return getUserInfo().getIs_visitor() != 2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    // ==================== Login Credentials ====================

    public void saveLoginCredentials(String account, String pwd) {
        saveLoginAccount(account == null ? "" : account);
        saveLoginPwd(pwd == null ? "" : pwd);
    }

    /**
     * Kept in memory only, so it is lost when the process restarts.
     */
    public void setChannel(String channel){
        this.mChannel = channel;

    }
}
