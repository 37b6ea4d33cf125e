/*
 * Gson deserializer for String fields that never returns null. Null, JSON null, objects, arrays
 * and anything that throws give an empty string. Strings pass through unchanged and booleans
 * become "true" or "false". Numbers become text, with whole values written without a fractional
 * part.
 */
package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;

final class StringAdapter implements JsonDeserializer<String> {
    @Override
    public final String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String str;
        boolean isIntegral;
        String str2 = "";
        if (!(json == null || (json instanceof JsonNull))) {
            try {
                // getAsJsonPrimitive throws for objects and arrays, and the empty catch then
                // leaves the default empty string.
                JsonPrimitive prim = json.getAsJsonPrimitive();
                if (prim.isString()) {
                    str = prim.getAsString();
                } else if (prim.isNumber()) {
                    Number number = prim.getAsNumber();
                    double doubleValue = number.doubleValue();
                    // longValue() truncates toward zero; comparing it back with the double detects
                    // whole values, so 3.0 gives "3" while 3.5 keeps "3.5".
                    long longValue = number.longValue();
                    // Whole numbers are written without a fractional part
                    if (doubleValue == ((double) longValue)) {
                        isIntegral = true;
                    } else {
                        isIntegral = false;
                    }
                    if (isIntegral) {
                        str = String.valueOf(longValue);
                    } else {
                        str = number.toString();
                    }
                } else if (prim.isBoolean()) {
                    str = String.valueOf(prim.getAsBoolean());
                } else {
                    str = "";
                }
                // str2 is assigned only after a branch finishes, so an exception anywhere above
                // leaves it as "".
                str2 = str;
            } catch (Throwable unused) {
            }
        }
        return str2;
    }
}
