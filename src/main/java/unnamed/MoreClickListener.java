package unnamed;

import android.view.View;

/**
 * The "login >" text shown to visitors on the AI place page.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final int kind;

    public MoreClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Router.navigate("/app/login");
    }
}
