/*
 * A checked exception that can be thrown with no detail, with a message, or wrapping an
 * UnsupportedEncodingException as its cause.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class EncodingException2 extends Exception {

    // 无参构造
    public EncodingException2() {
    }

    // 带消息构造
    public EncodingException2(String message) {
        super(message);
    }

    // 带异常构造
    public EncodingException2(UnsupportedEncodingException exception) {
        super(exception);
    }
}
