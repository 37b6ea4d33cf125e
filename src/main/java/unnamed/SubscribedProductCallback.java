package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.SubscriptionProduct;
import com.ralrenia.cache.ui.fragment.SubscriptionFragment;

import java.util.ArrayList;

/**
 * The subscribed producers of the subscription feed. A blank entry is always appended, as for
 * the stars, so the row is never empty.
 */
public final class SubscribedProductCallback extends ResponseCallback<ListEntity<SubscriptionProduct>> {
    private final SubscriptionFragment fragment;

    public SubscribedProductCallback(SubscriptionFragment fragment, FragmentActivity activity) {
        super(activity, false);
        this.fragment = fragment;
    }

    @Override
    public void onHandleSuccess(ListEntity<SubscriptionProduct> result) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
        fragment.products = result != null && result.getList() != null ? new ArrayList<>(result.getList()) : new ArrayList<>();
        fragment.products.add(new SubscriptionProduct());
        if (fragment.proAdapter != null) {
            fragment.proAdapter.setNewData(fragment.products);
        }
    }
}
