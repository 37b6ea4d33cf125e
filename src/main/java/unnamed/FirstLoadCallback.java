package unnamed;

import com.ralrenia.cache.ui.ai2.place.AIPlaceFragmentNew;

/**
 * Takes one argument, a String that must not be null. Its value is ignored and it only triggers
 * the fragment's first load.
 */
public final class FirstLoadCallback extends LambdaBase implements CdnLineConsumer {
    public final AIPlaceFragmentNew fragment;

    public FirstLoadCallback(AIPlaceFragmentNew aIPlaceFragmentNew) {
        super(1);
        this.fragment = aIPlaceFragmentNew;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        this.fragment.onFirstLoad();
        return Unit.INSTANCE;
    }
}
