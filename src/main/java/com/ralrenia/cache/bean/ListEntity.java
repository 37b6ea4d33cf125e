package com.ralrenia.cache.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of results inside the server's envelope. Serializable: it is passed in an Intent.
 */
public class ListEntity<T> implements Serializable {
    private List<T> list = new ArrayList<>();

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
