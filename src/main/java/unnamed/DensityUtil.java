/*
 * Converts dp to device pixels, and maps a failed request's throwable to a short message for the
 * user by checking exception types from the most specific to the least.
 */
package unnamed;

import android.content.res.Resources;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The message shown for a failed request.
     */
    public static String e(Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络连接失败";
        }
        if (throwable instanceof HttpException) {
            return "服务器错误（" + ((HttpException) throwable).code() + "）";
        }
        if (throwable instanceof JsonParseException) {
            return "数据解析异常";
        }
        // Only IOExceptions that matched nothing above reach here, because the timeout, connect
        // and unknown-host types are all IOException subclasses.
        if (throwable instanceof IOException) {
            return "网络异常";
        }
        return throwable.getMessage();
    }
}
