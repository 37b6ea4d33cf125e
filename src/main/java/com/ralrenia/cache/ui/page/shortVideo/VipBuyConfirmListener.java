/*
 * Confirm handler for the VIP pay tips dialog that opens the buy-VIP route.
 */
package com.ralrenia.cache.ui.page.shortVideo;

import com.ralrenia.cache.dialog.VipPayTipsDialog;

import unnamed.Router;

public final class VipBuyConfirmListener implements VipPayTipsDialog.ConfirmListener {
    @Override
    public final void onConfirm() {
        Router.navigate("/pay/buyVip");
    }
}
