/*
 * One-argument Kotlin callback that stores the received string in the imagine fragment's captcha
 * field and then submits the draw order. The order is therefore sent with that value, and Unit is
 * returned.
 */
package unnamed;

import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PromptInputHandler extends Lambda implements Function1 {
    public final AIImagineFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        AIImagineFragment fragment = this.fragment;
        fragment.captcha = it;
        fragment.submitDrawOrder();
        return Unit.INSTANCE;
    }

    public PromptInputHandler(AIImagineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
