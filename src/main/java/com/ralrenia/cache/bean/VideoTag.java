package com.ralrenia.cache.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A video tag; in the tag picker it is the child row (item type 1) under a MoviesTag. Java,
 * because Kotlin callers use both isSelected and setSelected()/getId(). Tags order by id, so a
 * sorted set holds each tag id once.
 */
public class VideoTag implements MultiItemEntity, Serializable, Comparable<VideoTag> {
    private String id;
    private String title;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int compareTo(VideoTag other) {
        String a = id == null ? "" : id;
        String b = other.id == null ? "" : other.id;
        return a.compareTo(b);
    }
}
