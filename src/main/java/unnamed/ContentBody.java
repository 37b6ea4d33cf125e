/*
 * ResponseBody that stores a content type, a length and a BufferedSource given at construction and
 * returns each one unchanged from its matching accessor.
 */
package unnamed;

public final class ContentBody extends ResponseBody {
    public final MediaType contentType;
    public final long contentLength;
    public final BufferedSource source;

    public ContentBody(MediaType mediaType, long j, BufferedSource bufferedSource) {
        this.contentType = mediaType;
        this.contentLength = j;
        this.source = bufferedSource;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
