package unnamed;

import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the AI token request from the place page's refresh button has finished: the page
 * loads its data again with the token now stored.
 */
public final class AiTokenCallback extends Lambda implements Function1 {
    public final AIPlaceFragment fragment;

    public AiTokenCallback(AIPlaceFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object token) {
        this.fragment.onFirstLoad();
        return Unit.INSTANCE;
    }
}
