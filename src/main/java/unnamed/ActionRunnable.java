package unnamed;

import com.ralrenia.cache.presenter.StatisticsPresenter;

/**
 * The statistics socket's timeout after the open-app message: drops the session and its state, so
 * the next message starts with a new token and connection.
 */
public final class ActionRunnable implements Runnable {
    public final int action;

    public ActionRunnable(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        StatisticsPresenter.reset();
    }
}
