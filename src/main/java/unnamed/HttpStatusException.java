/*
 * IOException that carries an HTTP status code. It appends the code to the message, so "Not found"
 * with 404 becomes "Not found, status code: 404", and it keeps the cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    public final int statusCode;

    public HttpStatusException(int statusCode, String message, IOException origin) {
        super(message + ", status code: " + statusCode, origin);
        this.statusCode = statusCode;
    }

    // Not meant to be used; always fails.
    public HttpStatusException() {
        super();
        throw null;
    }
}
