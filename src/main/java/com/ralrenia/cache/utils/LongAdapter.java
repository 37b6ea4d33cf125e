package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import unnamed.a61;
import unnamed.b61;

/**
 * Missing or unreadable values become 0L rather than throwing, keeping the rest of the object
 * parseable.
 */
final class LongAdapter implements a61<Long> {
    @Override
    public final Object a(b61 json, Type typeOfT) {
        long longValue;
        if (json != null) {
            try {
                longValue = json.e();
            } catch (Throwable unused) {
                longValue = 0;
            }
        } else {
            longValue = 0;
        }
        return longValue;
    }
}
