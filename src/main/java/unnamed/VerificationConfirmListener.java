package unnamed;

import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends the undress order again with the captcha the user typed.
 */
public final class VerificationConfirmListener implements Function1<String, Unit> {
    public final AIUndressFragment fragment;

    public VerificationConfirmListener(AIUndressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String code) {
        fragment.setCaptcha(code);
        fragment.submitUndress();
        return Unit.INSTANCE;
    }
}
