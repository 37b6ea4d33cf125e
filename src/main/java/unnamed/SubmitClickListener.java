/*
 * Routes a submit tap to one of two static activity handlers by kind, passing the target cast to
 * the matching activity.
 */
package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.mine.pwd.SetAccountPwdActivity;
import com.ralrenia.cache.ui.page.mine.user.UpdateAccountActivity;

/**
 * Submit buttons of the account screens: kind 1 changes the user name, 9 the password.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SubmitClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 goes to the password handler, so the target must then be a
        // SetAccountPwdActivity or the cast throws ClassCastException.
        if (kind == 1) {
            UpdateAccountActivity.onSubmitClick((UpdateAccountActivity) target, view);
        } else {
            SetAccountPwdActivity.onSubmitClicked((SetAccountPwdActivity) target, view);
        }
    }
}
