/*
 * Kotlin-style one-argument callback run with a loaded AI config, which opens that config's
 * customer service link from the fragment's activity.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.ralrenia.cache.bean.OpenAIConfigBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the customer service link of a loaded AI config from the page's menu.
 */
public final class OpenAIConfigAction extends Lambda<Unit> implements Function1<OpenAIConfigBean, Unit> {
    public final Fragment fragment;

    public OpenAIConfigAction(Fragment fragment) {
        // 1 is the arity of this Kotlin Lambda, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(OpenAIConfigBean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // requireActivity throws if the fragment is no longer attached to an activity.
        AdNavigator.openCustomerService(this.fragment.requireActivity(), it.getCustomerServiceLink(), "3");
        return Unit.INSTANCE;
    }
}
