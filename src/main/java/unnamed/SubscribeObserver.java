package unnamed;

import android.app.Activity;

/**
 * Result of a producer subscribe tap on the intro tab.
 */
public final class SubscribeObserver extends ResponseCallback<Object> {
    public final IntroPresenter presenter;

    public SubscribeObserver(IntroPresenter presenter, Activity activity) {
        super(activity, true);
        this.presenter = presenter;
    }

    @Override
    public void onHandleSuccess(Object o) {
        presenter.view.onProductSubscribeResult();
    }
}
