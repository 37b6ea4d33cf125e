package unnamed;

import com.ralrenia.cache.bean.OpenAIConfigBean;

public final class CustomerServiceAction extends LambdaBase implements CdnLineConsumer {
    public final PayTypeDialog host;

    public CustomerServiceAction(PayTypeDialog payTypeDialog) {
        super(1);
        this.host = payTypeDialog;
    }

    @Override // unnamed.CdnLineConsumer
    public final Object invoke(Object obj) {
        OpenAIConfigBean it = (OpenAIConfigBean) obj;
        Intrinsics.checkNotNullParameter(it, "");
        AdNavigator.openCustomerService(this.host.activity, it.getCustomerServiceLink(), "3");
        return Unit.INSTANCE;
    }
}
