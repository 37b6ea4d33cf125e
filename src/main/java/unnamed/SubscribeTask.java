/*
 * Handles a successful subscribe toggle for one product. It flips the flag, adjusts the count and
 * shows a toast. It then posts a SubscribeEvent and redraws the product's row in the fragment's
 * adapter.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.bean.ProductData;
import com.ralrenia.cache.bean.SubscribeEvent;
import com.ralrenia.cache.ui.fragment.ProductListFragment;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class SubscribeTask extends ResponseCallback<Object> {
    public final ProductData product;
    public final ProductListFragment fragment;
    public final int position;

    public SubscribeTask(ProductData product, ProductListFragment fragment, int position, Activity activity) {
        super(activity, true);

        this.product = product;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onHandleSuccess(Object o) {
        ProductData product = this.product;
        // The count is read before the flag flips and is then moved by one in the matching
        // direction.
        int subscribs = product.getSubscribs();
        
        // Only 0 counts as unsubscribed. For example, flag 0 with count 10 becomes 1 and 11. Any
        // non-zero flag becomes 0, and the count drops by one.
        if (product.getIs_subscrib() == 0) {
            product.setIs_subscrib(1);
            product.setSubscribs(subscribs + 1);
            ToastUtil.show(
                fragment.requireContext(), 
                fragment.getString(R.string.product_subscribe));
        } else {
            product.setIs_subscrib(0);
            product.setSubscribs(subscribs - 1);
            ToastUtil.show(
                fragment.requireContext(), 
                fragment.getString(R.string.cancel_product_subscribe));
        }
        
        // Posted after the change, so subscribers get the updated product.
        EventBus.getDefault()
            .post(new SubscribeEvent(product));
        
        RecyclerView.Adapter adapter = fragment.productAdapter;
        // Throws if the adapter is null. Otherwise only the row at position is redrawn.
        Intrinsics.checkNotNull(adapter);
        adapter.notifyItemChanged(this.position);
    }
}
