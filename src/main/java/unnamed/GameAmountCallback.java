/*
 * Response callback for the game wallet balance that pushes the free-money amount to the mine
 * view. A null entity, a null amount or an empty amount is shown as "0".
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.GameAmountEntity;

/**
 * The game wallet balance for the mine tab; no balance shows as "0".
 */
public final class GameAmountCallback extends ResponseCallback<GameAmountEntity> {
    public final MinePresenter presenter;

    public GameAmountCallback(MinePresenter presenter, Activity activity) {
        super(activity, false);
        this.presenter = presenter;
    }

    @Override
    public void onHandleSuccess(GameAmountEntity entity) {
        String amount = entity != null ? entity.getFreeMoney() : null;
        presenter.getView().showGameGold(amount == null || amount.isEmpty() ? "0" : amount);
    }

    /**
     * Failures leave the view untouched, so whatever amount it already shows stays.
     */
    @Override
    public void onHandleError(String message) {
    }
}
