package unnamed;

import android.view.View;

/**
 * The floating AI button of the imagine page opens the AI share page.
 */
public final class DefaultClickListener implements View.OnClickListener {
    public final int kind;

    public DefaultClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Router.navigate("/ai/app/share");
    }
}
