package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.StringWriter;

public final class JsonFormatter {
    public static final Gson gson;

    static {
        ru0 builder = new ru0();
        // This builder flag turns on the formatting used for output.
        builder.k = true;
        gson = builder.a();
    }

    public static String formatJson(String json) {
        // Null or empty input returns "" rather than null.
        if (!TextUtils.isEmpty(json)) {
            try {
                b61 element = ListUtils.parseJson(json);
                StringWriter writer = new StringWriter();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    gson.j(element, gson.h(writer));
                } catch (IOException e) {
                    throw new d61(e);
                }
                json = writer.toString();
            } catch (g61 e) {
                e.printStackTrace();
            }
        } else {
            json = "";
        }
        return json;
    }

}
