package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.login.LoginKmSmsActivity;

/**
 * The "password login" link of the SMS login screen goes back to the password login page.
 */
public final class LoginKmSmsClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginKmSmsActivity activity;

    public LoginKmSmsClickListener(int kind, LoginKmSmsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginKmSmsActivity.onPwdLoginClick(activity, view);
    }
}
