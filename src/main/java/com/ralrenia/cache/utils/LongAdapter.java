/*
 * Gson deserializer for primitive long fields that returns 0 for a null element or for any value
 * that getAsLong throws on.
 */
package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;

final class LongAdapter implements JsonDeserializer<Long> {
    @Override
    public final Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        long longValue;
        if (json != null) {
            try {
                // Out-of-range or non-numeric strings throw inside getAsLong and fall back to 0
                // instead of failing the parse.
                longValue = json.getAsLong();
            } catch (Throwable unused) {
                longValue = 0;
            }
        } else {
            longValue = 0;
        }
        return longValue;
    }
}
