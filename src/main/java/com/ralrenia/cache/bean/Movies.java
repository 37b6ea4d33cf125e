/*
 * Mutable Java bean for one movie list entry, with a plain getter and setter per field and no
 * derived logic. Most String fields start as "", so their getters return non-null until a setter
 * stores null; price and allow_download start null. The int flags read 0 when unset, while
 * jump_type is boxed and may be null.
 */
package com.ralrenia.cache.bean;

/**
 * A movie in a list. show_type 2 marks an ad entry that opens url instead of the movie.
 * Not final, so that ActorMovie can be listed with it.
 */
public class Movies {
    /**
     * Starts as "" rather than null, so callers can use it without a null check unless a setter
     * stored null.
     */
    private String id = "";
    private String title = "";
    private String cover = "";
    private String pic = "";
    private String url = "";
    private String duration = "";
    private String subscript = "";
    /**
     * No initializer, so price stays null when unset, unlike the other Strings.
     */
    private String price;
    private int type;
    /**
     * Reads 0 when unset, so only an explicit 2 marks the ad entry.
     */
    private int show_type;
    /**
     * Boxed Integer, so a missing jump type is null; unboxing it without a check throws.
     */
    private Integer jump_type;
    /**
     * These int flags all default to 0, and none of them can be null.
     */
    private int is_buy;
    private int is_like;
    private int is_folder;
    private int is_cache;
    private int up_num;
    /**
     * A String, not an int flag, and null until it is set.
     */
    private String allow_download;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public Integer getJump_type() {
        return jump_type;
    }

    public void setJump_type(Integer jump_type) {
        this.jump_type = jump_type;
    }

    /**
     * These Java accessor names match the getIs_buy names that Kotlin beans such as MoviesDetail
     * pin with JvmName.
     */
    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_folder() {
        return is_folder;
    }

    public void setIs_folder(int is_folder) {
        this.is_folder = is_folder;
    }

    public int getIs_cache() {
        return is_cache;
    }

    public void setIs_cache(int is_cache) {
        this.is_cache = is_cache;
    }

    public int getUp_num() {
        return up_num;
    }

    public void setUp_num(int up_num) {
        this.up_num = up_num;
    }

    public String getAllow_download() {
        return allow_download;
    }

    public void setAllow_download(String allow_download) {
        this.allow_download = allow_download;
    }
}
