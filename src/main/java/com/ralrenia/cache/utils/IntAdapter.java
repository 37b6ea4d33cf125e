package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import unnamed.a61;
import unnamed.b61;

/**
 * Missing or unreadable values become 0, so one bad field never aborts deserializing the enclosing
 * object.
 */
final class IntAdapter implements a61<Integer> {
    @Override
    public final Object a(b61 json, Type typeOfT) {
        int intValue;
        if (json != null) {
            try {
                intValue = json.c();
            } catch (Throwable unused) {
                intValue = 0;
            }
        } else {
            intValue = 0;
        }
        return intValue;
    }
}
