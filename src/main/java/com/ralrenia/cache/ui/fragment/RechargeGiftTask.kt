/*
 * Serves as the action MineFragment hands to RechargeGiftDialog: invoking it sends the stored
 * gift's code to openRechargeGift and lets RechargeGiftObserver handle the result.
 */
package com.ralrenia.cache.ui.fragment

import com.trello.rxlifecycle2.components.support.RxFragment
import unnamed.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.RechargeGiftObserver
import io.reactivex.schedulers.Schedulers

class RechargeGiftTask(private val fragment: MineFragment) : () -> Any? {

    override fun invoke(): Any? {
        // With no presenter, it returns null and sends no request. Otherwise it returns Unit after
        // subscribing, and a null gift sends a null code.
        val presenter = fragment.presenter ?: return null
        val code = fragment.rechargeGift?.code
        val openGiftCall = ApiClient.getInstance().openRechargeGift(code, 1)
        val view = presenter.view as RxFragment
        openGiftCall
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindToLifecycle())
            .subscribe(RechargeGiftObserver(presenter, view.activity))
        return Unit
    }
}
