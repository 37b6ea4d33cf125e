/*
 * Loads the data for a user screen through ApiClient. Every request subscribes on the IO
 * scheduler, delivers on the main thread and is bound to the fragment lifecycle. Each method casts
 * view to RxFragment, so the view must be one or the cast throws. Results go to view methods,
 * except user info, which is published to the application's userInfoModel. Visitors get
 * placeholder wallet and game gold values without any request. loadGameAmount starts the
 * pay-amount, game-gold and sign-in-info requests one after another without waiting on any of
 * them.
 */
package unnamed

import com.ralrenia.cache.PlayerApplication
import com.ralrenia.cache.bean.ListEntity
import com.ralrenia.cache.bean.RechargeGiftList
import com.ralrenia.cache.bean.UserInfo
import com.ralrenia.cache.bean.vip.PayAmountEntity
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class MinePresenter(val view: MineView) {

    fun loadUserInfo() {
        val fragment = view as RxFragment
        // subscribeOn moves the request off the main thread. observeOn brings the callbacks back
        // to it so they can touch views. bindToLifecycle disposes the stream when the fragment's
        // lifecycle ends.
        ApiClient.getService().getUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindToLifecycle())
            .subscribe(object : ResponseCallback<UserInfo>(fragment.activity, false) {
                override fun onHandleSuccess(t: UserInfo?) {
                    (t as UserInfo?)?.let {
                        // A null user info leaves the shared model unchanged.
                        PlayerApplication.appContext.userInfoModel.value = it
                    }
                }

                // Stopping the refresh here ties it to stream completion, not to whether a value
                // arrived.
                override fun onComplete() {
                    super.onComplete()
                    this@MinePresenter.view.finishRefresh()
                }

                // Failures are dropped silently, with no message shown.
                override fun onHandleError(message: String) {
                }
            })
    }

    fun loadSignInInfo() {
        val fragment = view as RxFragment
        ApiClient.getService().getSignInInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindToLifecycle())
            .subscribe(SignInCallback(this, fragment.activity))
    }

    /** Signs in for today; SignInSuccessHandler then reloads the days and the balance. */
    fun signIn() {
        val fragment = view as RxFragment
        ApiClient.getService().signInV2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindToLifecycle())
            .subscribe(SignInSuccessHandler(this, fragment.requireActivity()))
    }

    fun loadGameAmount() {
        // The wallet is requested first, then game gold, then sign-in info. None of these waits
        // for another.
        loadPayAmount()
        if (PlayerApplication.appContext.isVisitor()) {
            // Visitors see "0" gold and no request is made.
            view.showGameGold("0")
        } else {
            val fragment = view as RxFragment
            ApiClient.getService().getGameAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(GameAmountCallback(this, fragment.activity))
        }
        loadSignInInfo()
    }

    fun loadPayAmount() {
        if (PlayerApplication.appContext.isVisitor()) {
            // A null amount is what the view receives for a visitor.
            view.showWalletAmount(null)
        } else {
            val fragment = view as RxFragment
            ApiClient.getService().getPayAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(object : ResponseCallback<PayAmountEntity>(fragment.activity, false) {
                    override fun onHandleSuccess(t: PayAmountEntity?) {
                        (t as PayAmountEntity?)?.let {
                            this@MinePresenter.view.showWalletAmount(it)
                        }
                    }

                    // Errors are ignored, so the previous amount stays on screen.
                    override fun onHandleError(message: String) {}
                })
        }
    }

    fun loadRechargeGifts() {
        val fragment = view as RxFragment
        ApiClient.getService().getRechargeGiftList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(fragment.bindToLifecycle())
            .subscribe(object : ResponseCallback<ListEntity<RechargeGiftList>>(fragment.activity, false) {
                override fun onHandleError(message: String?) {
                    // On error the view receives null, the same value it gets for a null entity.
                    this@MinePresenter.view.showRechargeGifts(null)
                }

                override fun onHandleSuccess(t: ListEntity<RechargeGiftList>?) {
                    val result = t as ListEntity<RechargeGiftList>?
                    this@MinePresenter.view.showRechargeGifts(result?.list)
                }
            })
    }
}
