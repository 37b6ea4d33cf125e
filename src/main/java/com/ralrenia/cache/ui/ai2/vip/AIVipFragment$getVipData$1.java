/*
 * Handles the VIP package list response. On success it leaves the loading state and hands the
 * packages to the fragment's price adapter. On error it switches the fragment to its error state
 * and ignores the code and message.
 */
package com.ralrenia.cache.ui.ai2.vip;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.VipPackage;

import java.util.List;

import unnamed.AIGiftListAdapter;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AIVipFragment$getVipData$1 extends BeanCallback<List<? extends VipPackage>> {
    public final AIVipFragment fragment;

    public AIVipFragment$getVipData$1(AIVipFragment vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onSucceed(List<? extends VipPackage> list, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        AIVipFragment vipFragment = this.fragment;
        vipFragment.showContentState();
        AIGiftListAdapter priceAdapter = vipFragment.mAdapterPrice;
        // The adapter is created in initData; reaching this point before that throws
        // UninitializedPropertyAccessException naming mAdapterPrice.
        if (priceAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterPrice");
            throw null;
        }
        priceAdapter.setItems(list);
    }

    @Override
    public final void onError(int i, String str, HttpClient httpClient) {
        Intrinsics.checkNotNullParameter(str, "message");
        Intrinsics.checkNotNullParameter(httpClient, "client");
        this.fragment.showErrorState();
    }
}
