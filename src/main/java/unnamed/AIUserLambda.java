package unnamed;

import android.widget.TextView;

import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the AI card button of the place page in step with the member's VIP state.
 */
public final class AIUserLambda implements Function1<AIUserBean, Unit> {
    public final AIPlaceFragment fragment;

    public AIUserLambda(AIPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(AIUserBean user) {
        TextView tips = (TextView) fragment._$_findCachedViewById(R.id.tv_open_vip_tips);
        if (tips != null) {
            tips.setText(user.isVip() ? "立即续费AI卡" : "立即开通AI卡");
        }
        return Unit.INSTANCE;
    }
}
