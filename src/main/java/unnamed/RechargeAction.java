package unnamed;

import com.ralrenia.cache.bean.Movies;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm of the "not enough coins" dialog after a movie purchase: opens the coin recharge screen.
 */
public final class RechargeAction extends Lambda implements Function0 {
    public final Movies movie;

    public RechargeAction(Movies movie) {
        super(0);
        this.movie = movie;
    }

    @Override
    public final Object invoke() {
        Router.navigateTo("/pay/rechargeGold");
        return Unit.INSTANCE;
    }
}
