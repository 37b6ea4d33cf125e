package unnamed;

import android.view.View;

/**
 * "Open the AI card" of the AI place page opens the AI membership screen.
 */
public final class OpenAiClickListener implements View.OnClickListener {
    public final int kind;

    public OpenAiClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Router.navigate("/ai2/aiVip");
    }
}
