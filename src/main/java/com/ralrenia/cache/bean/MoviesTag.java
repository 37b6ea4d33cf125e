/*
 * A tag group for a multi-type expandable list: it is an expandable item over VideoTag children
 * and reports its view type through getItemType. Nothing here keeps selectedCount in step with
 * tag_list, so callers must update it.
 */
package com.ralrenia.cache.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag group heading the tags in tag_list, which the tag screen adds as its sub items.
 * selectedCount counts the selected ones.
 */
public class MoviesTag extends AbstractExpandableItem<VideoTag> implements MultiItemEntity {
    private String title = "";
    /**
     * Starts as an empty list, but setTag_list can replace it with null.
     */
    private List<VideoTag> tag_list = new ArrayList<>();
    private int selectedCount;
    /**
     * Defaults to 0 until setItemType runs; the adapter reads it through getItemType.
     */
    private int itemType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoTag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<VideoTag> tag_list) {
        this.tag_list = tag_list;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Always 0, so every group is a top-level row in the expandable list.
     */
    public int getLevel() {
        return 0;
    }
}
