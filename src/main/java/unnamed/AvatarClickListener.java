package unnamed;

import android.view.View;

import com.ralrenia.cache.PlayerApplication;

/**
 * The avatar of the AI place page: a visitor is sent to login, a member to the account page.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final int kind;

    public AvatarClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
        } else {
            Router.navigate("/user/userinfo");
        }
    }
}
