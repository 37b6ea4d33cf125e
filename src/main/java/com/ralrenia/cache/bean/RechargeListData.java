package com.ralrenia.cache.bean;

import java.io.Serializable;

/**
 * A payment channel. Java, because Kotlin callers use both checked and setChecked(). A channel of
 * type 2 cannot be paid from the recharge button.
 */
public class RechargeListData implements Serializable {
    private String id = "";
    private String show_name = "";
    private String logo = "";
    private String info;
    private int type;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getShow_name() {
        return show_name;
    }

    public String getLogo() {
        return logo;
    }

    public String getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
