package unnamed;

/**
 * How ApiRequest.enqueue sends a request: query string, JSON body, form body, multipart upload or
 * streamed download.
 */
public enum HttpMethod {
    GET,
    POST,
    POST_FORM,
    PUT,
    PUT_FORM,
    DELETE,
    UPLOAD,
    DOWNLOAD
}
