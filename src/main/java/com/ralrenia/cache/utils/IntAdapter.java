/*
 * Gson deserializer for primitive int fields that returns 0 for a null element or for any value
 * that getAsInt throws on.
 */
package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;

final class IntAdapter implements JsonDeserializer<Integer> {
    @Override
    public final Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        int intValue;
        if (json != null) {
            try {
                // A numeric 3.7 is narrowed to 3, while the string "3.7" fails Integer parsing and
                // falls back to 0.
                intValue = json.getAsInt();
            } catch (Throwable unused) {
                intValue = 0;
            }
        } else {
            intValue = 0;
        }
        return intValue;
    }
}
