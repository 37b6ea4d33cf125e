package com.ralrenia.cache.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import unnamed.a61;
import unnamed.b61;
import unnamed.l61;
import unnamed.u51;
import unnamed.yq2;

/**
 * Deserializer for List fields: a value that is a JSON array is parsed with a plain Gson, and any
 * other value, including null or absent, yields an empty list.
 */
final class ArrayAdapter implements a61<List<?>> {
    public final Gson gson = new Gson();

    @Override
    public final Object a(b61 json, Type typeOfT) {
        boolean isArray;
        List list;
        if (json != null) {
            isArray = json instanceof u51;
        } else {
            isArray = false;
        }
        if (isArray) {
            Gson gson = this.gson;
            yq2 typeOfT2 = yq2.get(typeOfT);
            Object obj = null;
            if (json != null) {
                // The plain Gson here carries none of the lenient adapters, so elements parse with
                // default rules for the requested list type.
                obj = gson.b(new l61(json), typeOfT2);
            }
            list = (List) obj;
        } else {
            // Anything that is not a JSON array becomes an empty list
            list = Collections.EMPTY_LIST;
        }
        return list;
    }
}
