/*
 * Builds one shared Gson when the class loads, with lenient deserializers for List, primitive int,
 * long and boolean, and String, and exposes it through a static field and getGson.
 */
package com.ralrenia.cache.utils;

import com.google.gson.Gson;

import java.util.List;

import com.google.gson.GsonBuilder;

public final class GsonHolder {
    public static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        Object obj = new ArrayAdapter();
        builder.registerTypeAdapter(List.class, obj);
        Object obj2 = new IntAdapter();
        // Integer.TYPE, Long.TYPE and Boolean.TYPE are the primitive classes, so these adapters
        // cover int, long and boolean fields, not boxed Integer, Long or Boolean.
        builder.registerTypeAdapter(Integer.TYPE, obj2);
        Object obj3 = new LongAdapter();
        builder.registerTypeAdapter(Long.TYPE, obj3);
        Object obj4 = new BooleanAdapter();
        builder.registerTypeAdapter(Boolean.TYPE, obj4);
        Object obj5 = new StringAdapter();
        builder.registerTypeAdapter(String.class, obj5);
        gson = builder.create();
    }

    public static Gson getGson() {
        return gson;
    }
}
