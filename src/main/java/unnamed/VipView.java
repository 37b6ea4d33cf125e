/*
 * Display callbacks a view implements for loading, empty and error states, recharge gift lists, a
 * pay amount and sign-in data.
 */
package unnamed;

import com.ralrenia.cache.bean.MySignInEntity;
import com.ralrenia.cache.bean.RechargeGiftList;
import com.ralrenia.cache.bean.vip.PayAmountEntity;

import java.util.List;

public interface VipView {
    void showEmpty();

    void showError(String str);

    void showGifts(List<RechargeGiftList> list);

    void showLoading();

    void showPayAmount(PayAmountEntity payAmountEntity);

    void showSignIn(MySignInEntity mySignInEntity);
}
