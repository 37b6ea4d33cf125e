/*
 * Reads one JSON object and returns the delay in its nextRequestWaitMillis field. The value may be
 * a number or a numeric string, and other fields are skipped. The reader is closed on every path.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public abstract class RetryDelayParser {
    public static RetryDelay parse(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        // For example, the string "1500" gives 1500, while "1.5s" makes parseLong
                        // throw NumberFormatException.
                        return new RetryDelay(Long.parseLong(jsonReader.nextString()));
                    }
                    return new RetryDelay(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // This is reached when the object ends without the field.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    public abstract long getWaitMillis();
}
