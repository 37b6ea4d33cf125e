package unnamed;

import android.view.View;

/**
 * "Invite friends" of the AI place page opens the AI share page.
 */
public final class InviteClickListener implements View.OnClickListener {
    public final int kind;

    public InviteClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Router.navigate("/ai/app/share");
    }
}
