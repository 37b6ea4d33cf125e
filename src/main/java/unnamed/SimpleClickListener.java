package unnamed;

import android.view.View;

/**
 * Mine tab header: 5 opens the in-app messages, 6 the personal centre.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int action;

    public SimpleClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (this.action == 5) {
            Router.navigateTo("/app/notice");
        } else {
            Router.navigateTo("/user/userinfo");
        }
    }
}
