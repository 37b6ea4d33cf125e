/*
 * Handles the reply to the VIP package list request sent by AIVipFragment.loadData. On success it
 * switches the fragment to its content state and hands the packages to the fragment's price
 * adapter. On error it switches to the error state instead.
 */
package com.ralrenia.cache.ui.ai.vip;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.VipPackage;

import java.util.List;

import unnamed.AIGiftListAdapter;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIVipFragment$getVipData$1 extends BeanCallback<List<VipPackage>> {

    public final AIVipFragment fragment;

    public AIVipFragment$getVipData$1(AIVipFragment fragment) {
        super(false, 1, null);

        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(List<VipPackage> data, HttpClient client) {
        List result = (List) data;
        Intrinsics.checkNotNullParameter(result, "data");
        Intrinsics.checkNotNullParameter(client, "client");

        // The content state is shown before the adapter is checked, so a missing adapter leaves
        // the screen in content state before the call throws.
        this.fragment.showContentState();
        AIGiftListAdapter priceAdapter = this.fragment.priceAdapter;
        if (priceAdapter != null) {
            priceAdapter.setItems(result);
        } else {
            // priceAdapter is assigned in initData; this branch is reached only if the list reply
            // comes back before that, and the failure names the property mAdapterPrice.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterPrice");
            throw null;
        }
    }

    @Override
    public final void onError(int status, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        this.fragment.showErrorState();
    }
}
