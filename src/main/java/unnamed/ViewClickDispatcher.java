package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * A tap on a scrolling notice: the notice's link opens like an ad.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final View view;
    public final String id;
    public final String url;
    public final String text;

    public ViewClickDispatcher(View view, String id, String url, String text, int kind) {
        this.view = view;
        this.id = id;
        this.url = url;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            AdNavigator.handleAdClick((Activity) context, null, null, id, text, url, "");
        }
    }
}
