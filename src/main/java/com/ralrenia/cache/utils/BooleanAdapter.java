/*
 * Gson deserializer for primitive boolean fields that never fails: a null element yields false.
 */
package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;

final class BooleanAdapter implements JsonDeserializer<Boolean> {
    @Override
    public final Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        boolean boolValue;
        if (json != null) {
            try {
                boolValue = json.getAsBoolean();
            } catch (Throwable unused) {
                // Catching Throwable means objects, arrays or JSON null give false instead of
                // aborting the whole parse.
                boolValue = false;
            }
        } else {
            boolValue = false;
        }
        return boolValue;
    }
}
