package com.ralrenia.cache.utils;

import java.lang.reflect.Type;

import unnamed.a61;
import unnamed.b61;
import unnamed.e61;
import unnamed.h61;

/**
 * Turns any JSON primitive into text; null, JSON null, objects, arrays and read failures all yield
 * the empty string.
 */
final class StringAdapter implements a61<String> {
    @Override
    public final Object a(b61 json, Type typeOfT) {
        String str;
        boolean isIntegral;
        String str2 = "";
        if (!(json == null || (json instanceof e61))) {
            try {
                h61 prim = json.d();
                Object obj = prim.a;
                if (obj instanceof String) {
                    str = prim.j();
                } else if (obj instanceof Number) {
                    Number number = prim.f();
                    double doubleValue = number.doubleValue();
                    // The cast truncates toward zero; comparing it back with the double detects
                    // whole values, so 3.0 gives "3" while 3.5 keeps "3.5".
                    long longValue = (long) doubleValue;
                    // Whole numbers are written without a fractional part
                    if (doubleValue == ((double) longValue)) {
                        isIntegral = true;
                    } else {
                        isIntegral = false;
                    }
                    if (isIntegral) {
                        str = String.valueOf(longValue);
                    } else {
                        // Values beyond the long range fail the equality test and fall back to the
                        // number's own text.
                        str = number.toString();
                    }
                } else if (obj instanceof Boolean) {
                    str = String.valueOf(prim.a());
                } else {
                    str = "";
                }
                str2 = str;
            } catch (Throwable unused) {
            }
        }
        return str2;
    }
}
