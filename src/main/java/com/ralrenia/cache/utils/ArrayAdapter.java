/*
 * Gson deserializer for List fields: a JSON array is parsed again with the requested list type,
 * and any other value, including a missing one, becomes an empty list. Arrays go through a private
 * default Gson, so the lenient adapters in GsonHolder do not apply to the elements.
 */
package com.ralrenia.cache.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonDeserializationContext;

final class ArrayAdapter implements JsonDeserializer<List<?>> {
    public final Gson gson = new Gson();

    @Override
    public final List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        boolean isArray;
        List list;
        if (json != null) {
            isArray = json instanceof JsonArray;
        } else {
            isArray = false;
        }
        if (isArray) {
            Gson gson = this.gson;
            TypeToken typeOfT2 = TypeToken.get(typeOfT);
            Object obj = null;
            if (json != null) {
                // The tree is parsed with the caller's declared type, so typeOfT decides the
                // element types; a null json never gets here because isArray is then false.
                obj = gson.fromJson(new JsonTreeReader(json), typeOfT2);
            }
            list = (List) obj;
        } else {
            // Anything that is not a JSON array becomes an empty list
            list = Collections.EMPTY_LIST;
        }
        return list;
    }
}
