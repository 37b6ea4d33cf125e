package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;

/**
 * The games home's cash-out button: opens the "提现" page of the game account.
 */
public final class CashOutClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeGamesFragment fragment;

    public CashOutClickListener(int kind, HomeGamesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GamesPresenter.instance.openUserPage(fragment.requireActivity(), "withDraw", "提现");
    }
}
