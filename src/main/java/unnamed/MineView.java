package unnamed;

import com.ralrenia.cache.bean.MySignInEntity;
import com.ralrenia.cache.bean.RechargeGiftList;
import com.ralrenia.cache.bean.vip.PayAmountEntity;

import java.util.List;

/**
 * What MinePresenter and its callbacks show on the mine tab.
 */
public interface MineView {
    void showRechargeGifts(List<RechargeGiftList> list);

    void finishRefresh();

    void showSignIn(MySignInEntity signInEntity);

    void onClaimSuccess();

    void showWalletAmount(PayAmountEntity walletAmount);

    void showGameGold(String gold);
}
