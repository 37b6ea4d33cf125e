package unnamed;

import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sends the drawing order again with the captcha the user typed.
 */
public final class VerificationCommitListener implements Function1<String, Unit> {
    public final AIImagineFragment fragment;

    public VerificationCommitListener(AIImagineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String code) {
        fragment.captcha = code;
        fragment.submitDraw();
        return Unit.INSTANCE;
    }
}
