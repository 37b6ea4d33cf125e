/*
 * Handles the response to a subscribe or unsubscribe request for one producer row in
 * SearchProductFragment. On success it flips the item's subscription flag, adjusts its subscriber
 * count by one, shows the matching toast and redraws only that row.
 */
package com.ralrenia.cache.ui.page.search;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.ralrenia.cache.bean.ProductData;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;

/**
 * Flips a product's subscription state and count once the request succeeds.
 */
public final class SubscribeCallback extends ResponseCallback<Object> {
    public final ProductData productData;
    public final SearchProductFragment fragment;
    /**
     * Adapter position of productData; it must still point at the same item when the response
     * arrives, or the wrong row is redrawn.
     */
    public final int position;
    public SubscribeCallback(ProductData productData, SearchProductFragment fragment, int position, Activity activity) {
        super(activity, true);
        this.productData = productData;
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void onHandleSuccess(@Nullable Object t) {
        // A flag of 0 means not subscribed, so success turns it into a subscription; any other
        // value, or a null item, takes the unsubscribe branch.
        if (productData != null && productData.getIs_subscrib() == 0) {
            productData.setIs_subscrib(1);
            productData.setSubscribs(productData.getSubscribs() + 1);
            ToastUtil.show(fragment.mActivity, fragment.getString(R.string.product_subscribe));
        } else {
            if (productData != null) {
                productData.setIs_subscrib(0);
            }
            if (productData != null) {
                productData.setSubscribs(productData.getSubscribs() - 1);
            }
            // This toast is shown even when productData is null.
            ToastUtil.show(fragment.mActivity, fragment.getString(R.string.cancel_product_subscribe));
        }
        if (fragment.adapter != null) {
            // Redraws only the changed row, using the position captured when the request was made.
            fragment.adapter.notifyItemChanged(position);
        }
    }
}
