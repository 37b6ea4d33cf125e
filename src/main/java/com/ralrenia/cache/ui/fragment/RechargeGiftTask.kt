package com.ralrenia.cache.ui.fragment

import com.trello.rxlifecycle2.components.support.RxFragment
import unnamed.ApiClient
import unnamed.MainThreadScheduler
import unnamed.RechargeGiftObserver
import unnamed.SchedulerHolder

class RechargeGiftTask(private val fragment: MineFragment) : () -> Any? {

    /**
     * Returns null without a request when there is no presenter, and Unit once the claim has been
     * sent.
     */
    override fun invoke(): Any? {
        val presenter = fragment.presenter ?: return null
        // May be null when no gift list has been shown yet; it is passed on unchecked.
        val code = fragment.rechargeGift?.code
        val openGiftCall = ApiClient.getInstance().openRechargeGift(code, 1)
        // The request is bound to the fragment lifecycle so the result is dropped after it is
        // destroyed.
        val view = presenter.view as RxFragment
        openGiftCall
            .subscribeOn(SchedulerHolder.io)
            .observeOn(MainThreadScheduler.get())
            .compose(view.bindToLifecycle())
            .subscribe(RechargeGiftObserver(presenter, view.activity))
        return Unit
    }
}
