package com.ralrenia.cache.bean;

/**
 * The signed-in user. Java, because Kotlin callers read it both as properties (userId, token,
 * nick_name) and through getUserId()/getToken(). is_vip and is_super_vip are 1 for VIP and super
 * VIP; is_visitor is 2 for a registered user, anything else is a visitor. is_ai_vip and
 * is_unlimit_ai_vip are "1" when set. sex is 1 for male, 2 for female, 0 when unset; is_sex is 1
 * once chosen.
 */
public class UserInfo {
    private String userId = "";
    private String token;
    private String account;
    private String mobile;
    private String nick_name;
    private String avatar;
    private int sex;
    private int is_sex;
    private int is_vip;
    private int is_super_vip;
    private int is_visitor;
    private int bind_ob;
    private String is_ai_vip;
    private String is_unlimit_ai_vip;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_sex() {
        return is_sex;
    }

    public void setIs_sex(int is_sex) {
        this.is_sex = is_sex;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_super_vip() {
        return is_super_vip;
    }

    public void setIs_super_vip(int is_super_vip) {
        this.is_super_vip = is_super_vip;
    }

    public int getIs_visitor() {
        return is_visitor;
    }

    public int getBind_ob() {
        return bind_ob;
    }

    public String getIs_ai_vip() {
        return is_ai_vip;
    }

    public String getIs_unlimit_ai_vip() {
        return is_unlimit_ai_vip;
    }
}
