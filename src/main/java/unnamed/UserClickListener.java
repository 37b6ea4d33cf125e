package unnamed;

import android.view.View;

/**
 * The nickname on the mine tab opens the user's profile.
 */
public final class UserClickListener implements View.OnClickListener {
    public final int action;

    public UserClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Router.navigateTo("/user/userinfo");
    }
}
