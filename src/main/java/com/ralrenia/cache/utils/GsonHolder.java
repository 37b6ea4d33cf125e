package com.ralrenia.cache.utils;

import com.google.gson.Gson;

import java.util.List;

import unnamed.ru0;

/**
 * Shared Gson whose adapters make List, int, long, boolean and String fields tolerant of
 * mismatched or missing JSON values.
 */
public final class GsonHolder {
    public static final Gson gson;

    static {
        ru0 builder = new ru0();
        Object obj = new ArrayAdapter();
        builder.b(List.class, obj);
        Object obj2 = new IntAdapter();
        // Registered for the primitive types, so boxed Integer, Long and Boolean fields keep
        // default handling.
        builder.b(Integer.TYPE, obj2);
        Object obj3 = new LongAdapter();
        builder.b(Long.TYPE, obj3);
        Object obj4 = new BooleanAdapter();
        builder.b(Boolean.TYPE, obj4);
        Object obj5 = new StringAdapter();
        builder.b(String.class, obj5);
        gson = builder.a();
    }

    public static Gson getGson() {
        return gson;
    }
}
