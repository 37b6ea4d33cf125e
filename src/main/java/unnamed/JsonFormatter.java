/*
 * Pretty-prints JSON text with one shared Gson set up for pretty printing. formatJson turns null
 * or empty input into an empty string, parses other input with ListUtils.parseJson and writes the
 * tree back indented; when a JsonParseException occurs, its stack trace is printed and the input
 * is returned unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringWriter;
import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

public final class JsonFormatter {
    /**
     * Built once in the static block and reused by every call.
     */
    public static final Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
    }

    public static String formatJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JsonElement element = ListUtils.parseJson(json);
                StringWriter writer = new StringWriter();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Writing through gson.newJsonWriter applies the pretty-printing setting, so
                    // nested values come out indented.
                    gson.toJson(element, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    // JsonIOException extends JsonParseException, so a writer failure is caught by
                    // the outer handler and the original string is returned.
                    throw new JsonIOException(e);
                }
                json = writer.toString();
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        } else {
            json = "";
        }
        return json;
    }

}
