/*
 * OkHttp request body whose payload is a file's bytes: contentLength reports the file's length and
 * writeTo copies the whole file into the sink through an Okio source. The source is closed on
 * success and on failure, and any throwable, checked or not, leaves writeTo unchanged through
 * rethrow.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileRequestBody extends RequestBody {
    public final MediaType contentType;
    public final File file;

    public FileRequestBody(File file, MediaType contentType) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public final long contentLength() {
        // File.length is read on each call and gives 0 for a missing file.
        return this.file.length();
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        try {
            File file = this.file;
            Intrinsics.checkNotNullParameter(file, "<this>");
            Source source = Okio.source(new FileInputStream(file));
            try {
                // writeAll reads the source until it is exhausted, so the full file is sent in one
                // call.
                sink.writeAll(source);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The source is closed with the pending error passed along before that error
                    // propagates.
                    ListUtils.closeFinally(source, e);
                }
            }
            // Success path: the source is closed with no pending error.
            ListUtils.closeFinally(source, null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at run time, so the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
