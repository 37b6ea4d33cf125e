package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import unnamed.a61;
import unnamed.b61;

/**
 * Any value that cannot be read as a boolean, or is missing, becomes false instead of failing the
 * whole parse.
 */
final class BooleanAdapter implements a61<Boolean> {
    @Override
    public final Object a(b61 json, Type typeOfT) {
        boolean boolValue;
        if (json != null) {
            try {
                boolValue = json.a();
            } catch (Throwable unused) {
                boolValue = false;
            }
        } else {
            boolValue = false;
        }
        return boolValue;
    }
}
