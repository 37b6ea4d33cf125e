/*
 * Mutable bean holding the device's login identity, plus account credentials and a new_vip flag.
 * The two-argument constructor fills only user_id and token; the no-argument one leaves every
 * String null and new_vip at 0.
 */
package com.ralrenia.cache.bean;

/**
 * The login of this device: user_id and token go with each request. Before any login both are "".
 */
public class Auth {
    private String user_id;
    private String token;
    /**
     * A primitive int, so it reads 0 whenever it is unset and is never null.
     */
    private int new_vip;
    private String account;
    private String password;

    public Auth() {
    }

    public Auth(String user_id, String token) {
        this.user_id = user_id;
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getNew_vip() {
        return new_vip;
    }

    public void setNew_vip(int new_vip) {
        this.new_vip = new_vip;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
