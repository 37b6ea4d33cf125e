package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.OpenRechargeGift;

/** A recharge gift was claimed: the page is told and the gift list reloads. */
public final class RechargeGiftObserver extends ResponseCallback<OpenRechargeGift> {
    private final MinePresenter presenter;

    public RechargeGiftObserver(MinePresenter presenter, Activity activity) {
        super(activity, true);
        this.presenter = presenter;
    }

    @Override
    public void onHandleSuccess(OpenRechargeGift result) {
        presenter.getView().onClaimSuccess();
        presenter.loadRechargeGifts();
    }
}
