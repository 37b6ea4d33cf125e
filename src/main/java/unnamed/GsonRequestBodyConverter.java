/*
 * Turns an object into a JSON request body. The Gson TypeAdapter writes the object as UTF-8
 * through a JsonWriter into an in-memory buffer, and the buffer's bytes become a
 * ByteStringRequestBody with the JSON media type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE;
    public static final Charset UTF_8;
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    static {
        MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer2 buffer2 = new Buffer2();
        OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer2), UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, (T) obj);
        // Closing the writer pushes the OutputStreamWriter's buffered characters into the buffer
        // before its bytes are read.
        jsonWriter.close();
        ByteSeq content = buffer2.readByteSeq();
        Intrinsics.checkNotNullParameter(content, "content");
        return new ByteStringRequestBody(MEDIA_TYPE, content);
    }
}
