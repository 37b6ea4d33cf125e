package unnamed;

import android.view.View;

import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;

/**
 * The games home's bet-record button: opens the "投注记录" page of the game account.
 */
public final class BetClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeGamesFragment fragment;

    public BetClickListener(int kind, HomeGamesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GamesPresenter.instance.openUserPage(fragment.requireActivity(), "bet", "投注记录");
    }
}
