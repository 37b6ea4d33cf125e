/*
 * Base of a JSON value tree. getAsInt, getAsLong and getAsBoolean throw
 * UnsupportedOperationException naming the runtime class unless a subclass overrides them;
 * getAsJsonPrimitive casts or throws IllegalStateException. toString writes the element through a
 * JsonWriter into a StringWriter and returns the text.
 */
package unnamed;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    public final JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) {
            return (JsonPrimitive) this;
        }
        // The message concatenates this, which calls toString and serializes the whole element.
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    public int getAsInt() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public long getAsLong() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    @Deprecated
    public JsonElement() {
    }

    public boolean getAsBoolean() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.f = true;
            TypeAdapters.z.c(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // Output goes to an in-memory StringWriter, so an IOException is not expected and is
            // raised as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
