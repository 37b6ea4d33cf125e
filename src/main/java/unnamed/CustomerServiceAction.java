/*
 * Kotlin one-argument lambda that takes an OpenAIConfigBean, opens its customer service link from
 * the host PayTypeDialog's activity with the fixed source value "3", and returns Unit.
 */
package unnamed;

import com.ralrenia.cache.bean.OpenAIConfigBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CustomerServiceAction extends Lambda implements Function1 {
    public final PayTypeDialog host;

    public CustomerServiceAction(PayTypeDialog payTypeDialog) {
        super(1);
        this.host = payTypeDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        OpenAIConfigBean it = (OpenAIConfigBean) obj;
        // A null config throws here, before any navigation starts.
        Intrinsics.checkNotNullParameter(it, "");
        AdNavigator.openCustomerService(this.host.activity, it.getCustomerServiceLink(), "3");
        return Unit.INSTANCE;
    }
}
