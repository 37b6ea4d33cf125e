package unnamed;

import android.view.View;

/** The "more" entry of the followed-stars row: opens the star list. */
public final class ViewClickListener implements View.OnClickListener {
    public ViewClickListener(int kind) {
    }

    @Override
    public void onClick(View view) {
        Router.navigateTo("/star/starList");
    }
}
