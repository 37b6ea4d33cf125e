/*
 * Forwards a click to the static RegisterBYActivity.onRegisterClick, passing the held activity and
 * the clicked view, so the activity's own code performs the registration.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.login.RegisterBYActivity;

/**
 * The register button of the BY registration screen.
 */
public final class RegisterBYClickListener implements View.OnClickListener {
    public final int kind;
    public final RegisterBYActivity activity;

    public RegisterBYClickListener(int kind, RegisterBYActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegisterBYActivity.onRegisterClick(activity, view);
    }
}
