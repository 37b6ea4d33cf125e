package unnamed;

import com.ralrenia.cache.ui.ai2.main.imagine.AIImagineFragment;

public final class PromptInputHandler extends LambdaBase implements CdnLineConsumer {
    public final AIImagineFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        AIImagineFragment fragment = this.fragment;
        // The entered string is stored before submitting, so the order request reads it.
        fragment.captcha = it;
        fragment.submitDrawOrder();
        // Returning Unit satisfies the one-argument function contract.
        return Unit.INSTANCE;
    }

    public PromptInputHandler(AIImagineFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
