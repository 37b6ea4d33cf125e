/*
 * Holds one ad placement entry as a mutable Java bean with a getter and setter per field. cover()
 * is the only derived value: it falls back from cover to pic, while getCover returns the raw
 * field. Being Serializable, an instance can travel in an Intent extra or a Bundle.
 */
package com.ralrenia.cache.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An ad slot entry. restriction says who sees it ("1" everyone, "4" non-VIP users; the app sets
 * "6" on grid ads it opens). jump_type and link_source say how url opens.
 */
public class AdDataItem implements Serializable {
    private String id;
    private String title;
    private String pic;
    private String url;
    private String cover;
    private String subscript;
    private String restriction;
    /**
     * Boxed Integer, so an absent jump type stays null instead of reading as 0; unboxing it into
     * an int throws on null.
     */
    private Integer jump_type;
    private Integer link_source;

    /**
     * Leaves every field null, so getters return null until a setter runs.
     */
    public AdDataItem() {
    }

    /**
     * Assigns all nine fields in declaration order, so callers must pass them in that order.
     */
    public AdDataItem(String id, String title, String pic, String url, String cover, String subscript,
            String restriction, Integer jump_type, Integer link_source) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.url = url;
        this.cover = cover;
        this.subscript = subscript;
        this.restriction = restriction;
        this.jump_type = jump_type;
        this.link_source = link_source;
    }

    /**
     * The image to show: cover, or pic when there is no cover.
     */
    public String cover() {
        // TextUtils.isEmpty treats null and "" alike: cover "" with pic "a.jpg" gives "a.jpg"; if
        // both are empty, pic itself is returned, possibly null.
        return TextUtils.isEmpty(cover) ? pic : cover;
    }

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

    /**
     * Returns the raw field, without the pic fallback that cover() applies.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public String getRestriction() {
        return restriction;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

    public Integer getJump_type() {
        return jump_type;
    }

    public void setJump_type(Integer jump_type) {
        this.jump_type = jump_type;
    }

    public Integer getLink_source() {
        return link_source;
    }

    public void setLink_source(Integer link_source) {
        this.link_source = link_source;
    }
}
