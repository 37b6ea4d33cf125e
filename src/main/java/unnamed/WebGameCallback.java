/*
 * On success uses the server's string as the game url and routes to /web/game with an empty title,
 * the floating button on and no top padding; a null string becomes an empty url. The constructor
 * casts the context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class WebGameCallback extends ResponseCallback {
    @Override
    public final void onHandleSuccess(Object o) {
        String data = (String) o;
        Router.navigateTo(
            "/web/game",
            "url", data != null ? data : "",
            "title", "",
            "need_float_btn", "1",
            "need_top_pad", "0"
        );
    }

    public WebGameCallback(Context context) {
        super((Activity) context, true);
    }
}
