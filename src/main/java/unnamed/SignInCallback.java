/*
 * Passes a successful sign-in response to the mine presenter's view, which draws the calendar from
 * it; a failed request is dropped, so the screen keeps whatever it showed before.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.MySignInEntity;

/**
 * The sign-in calendar for the mine tab.
 */
public final class SignInCallback extends ResponseCallback<MySignInEntity> {
    public final MinePresenter presenter;

    public SignInCallback(MinePresenter presenter, Activity activity) {
        super(activity, false);
        this.presenter = presenter;
    }

    @Override
    public void onHandleSuccess(MySignInEntity entity) {
        presenter.getView().showSignIn(entity);
    }

    @Override
    public void onHandleError(String message) {
    }
}
