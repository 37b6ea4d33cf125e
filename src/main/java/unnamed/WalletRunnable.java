package unnamed;

import androidx.annotation.NonNull;

import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.GamesWallet;
import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;

/**
 * One round of the games home's wallet polling: reads the balance, shows it, and schedules the
 * next round a second later, for as long as the page is on screen.
 */
public final class WalletRunnable implements Runnable {
    public final int kind;
    public final HomeGamesFragment fragment;

    public WalletRunnable(int kind, HomeGamesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isResumed() || fragment.isHidden() || fragment.tvMoney == null) {
            return;
        }
        BeanCallback<GamesWallet> callback = new BeanCallback<GamesWallet>(false) {
            @Override
            public void onSucceed(GamesWallet data, @NonNull HttpClient client) {
                fragment.tvMoney.setText("￥" + ListUtils.formatMoney(data.getAvailableMoney()));
                fragment.balance = data.getAvailableMoney();
            }

            @Override
            public void onAfter() {
                fragment.tvMoney.postDelayed(new WalletRunnable(kind, fragment), 1000);
            }
        };
        ApiRequest.INSTANCE.request(AppClient.INSTANCE, GamesPresenter.instance, "/api/v2/game/wallet", callback);
    }
}
