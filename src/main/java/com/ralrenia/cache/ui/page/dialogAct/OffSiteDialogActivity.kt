/*
 * Shows a non-cancellable notice that the login has expired, then sets up a new identity for the
 * user. On creation it fetches guest credentials with initUserInfo in the background while the
 * dialog counts down ten seconds. The dialog's two buttons either close the screen or call
 * reLogin, which registers the device and stores the returned token. Credentials from either
 * request are put in AuthHolder and written through Logger2 under the auth key. Every way out goes
 * through the overridden finish, which clears the stored user info, posts the clear and local-data
 * events, and may hand off to AdNavigator when MainActivity heads a running task.
 */
package com.ralrenia.cache.ui.page.dialogAct

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrenia.cache.PlayerApplication
import f4bzgksh10.onci.q6l5agx.R
import com.ralrenia.cache.bean.Auth
import com.ralrenia.cache.bean.DeviceIdRegisterResult
import com.ralrenia.cache.bean.UpdateUserClearInfoEvent
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent
import com.ralrenia.cache.ui.page.main.MainActivity
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import unnamed.AdNavigator
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.AppCache
import unnamed.AuthHolder
import unnamed.LifecycleComposer
import unnamed.Logger2
import unnamed.MessageDialog
import unnamed.ResponseCallback
import unnamed.ListUtils
import unnamed.StringUtils
import com.ralrenia.cache.utils.GsonHolder
import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
class OffSiteDialogActivity : RxAppCompatActivity() {

    /**
     * Created in showHintDialog. The timer, the button handlers, reLogin and onDestroy all read it
     * to close the dialog.
     */
    private var dialog: MessageDialog? = null

    /**
     * Started once in showHintDialog. onCancelClick, finish and onDestroy each cancel it so that
     * onFinish, and through it finish, cannot run again after the screen has closed.
     */
    private var mCountDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty msg extra falls back to the login-expired string resource.
        val msg = intent.getStringExtra("msg") ?: ""
        showHintDialog("提示", msg.ifEmpty { getString(R.string.login_has_expired) })
        initUserData()
    }

    private fun initUserData() {

        // time, deviceId and sign are computed once, so the request and any error report built
        // below carry the same values.
        val time = ListUtils.getTimestamp()
        val deviceId = ListUtils.getDeviceId()
        val sign = ListUtils.sign(time)

        ApiClient.getApi().initUserInfo(deviceId, time, sign).compose(LifecycleComposer(this))
            .subscribe(object : ResponseCallback<Auth>(this,false){
                override fun onHandleSuccess(t: Auth?) {
                    // A response that arrives after the screen has started closing is ignored, so
                    // no credentials are stored then.
                    if (isFinishing)return
                    val res = t as Auth?
                    res?.let {
                        // The auth is kept in memory and also persisted as JSON under the auth
                        // key.
                        AuthHolder.auth = res
                        val key = ListUtils.getAuthKey()
                        Logger2.write(GsonHolder.gson.toJson(res),key)
                    }
                }

                override fun onHandleError(msg: String?) {
                    super.onHandleError(msg)
                    if (isFinishing)return
                }

                override fun onHandleNetError(throwable: Throwable?, errorMessage: String?) {
                    super.onHandleNetError(throwable, errorMessage)
                    // Builds a text report with the endpoint, the request parameters and the
                    // throwable's message, encodes it with StringUtils.encode and sends it through
                    // Analytics.
                    val sb = StringBuilder()
                    sb.append("登陆失效，游客错误，\n")
                        .append("接口报错：${AppCache.getHostUrl()}/api/app/init_userinfo,\n")
                        .append("参数deviceId=$deviceId,time=$time,sign=$sign\n")
                        .append("错误信息：【${throwable?.message}】\n")
                        .append("【msg=+$errorMessage】")
                    val des = StringUtils.encode(sb.toString())
                    Analytics.reportError(PlayerApplication.appContext, des)
                }
            })

    }

    fun showHintDialog(
        title: String?,
        details: String?,
    ) {
        val activity = this
        activity.dialog = MessageDialog(activity, title, details)
        activity.dialog?.show()
        // Back presses and outside touches cannot dismiss it; only the buttons or the countdown
        // end the dialog.
        activity.dialog?.setCancelable(false)
        activity.dialog?.setCanceledOnTouchOutside(false)
        activity.dialog?.let { hintDialog ->

            hintDialog.setConfirmText( "确定")
            // Ten seconds in one-second steps. When it ends, the dialog closes and the screen
            // finishes, the same as pressing confirm.
            activity.mCountDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onFinish() {
                    activity.dialog?.dismiss()
                    activity.finish()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the fraction, so for example 4500 ms left shows 4s.
                    activity.dialog?.setConfirmText("确定 (" + millisUntilFinished / 1000 + "s)")
                }
            }
            hintDialog.listener = object : MessageDialog.Listener {
                // Confirm closes the screen; the cancel button is the one that starts reLogin.
                override fun onConfirm() {
                    activity.onCancelClick()
                }

                override fun onCancel() {
                    activity.reLogin()
                }
            }
            // The timer starts only after the listener is attached.
            activity.mCountDownTimer!!.start()
        }

    }

    /**
     * 重新登录
     */
    private fun reLogin() {
        // Registers the device anew. Success needs exactly one result with a non-empty token; an
        // empty list, several results or a blank token only shows a toast and leaves the dialog
        // open.
        ApiClient.getApi().registerDeviceId()
            .compose(LifecycleComposer(this))
            .subscribe(object : ResponseCallback<List<DeviceIdRegisterResult>>(this,true) {
                override fun onHandleSuccess(t: List<DeviceIdRegisterResult>?) {

                    val list = t as List<Any?>?
                    if (list.isNullOrEmpty()) {
                        ToastUtils.showShort("登录出错，请重启APP")
                    } else if (list.size == 1) {
                        val result = list[0] as DeviceIdRegisterResult
                        if (!TextUtils.isEmpty(result.token)) {
                            val auth = Auth(result.user_id, result.token)
                            AuthHolder.auth = auth
                            val key = ListUtils.getAuthKey()
                            Logger2.write(GsonHolder.gson.toJson(auth), key)
                            // finish, which runs next, also cancels the timer; this path does not
                            // cancel it itself.
                            dialog?.dismiss()
                            finish()
                        } else {
                            ToastUtils.showShort("token为空！！！")
                        }
                    } else {
                        ToastUtils.showShort("登录出错，请重启APP")

                    }
                }

            })
    }

    private fun onCancelClick() {
        mCountDownTimer?.cancel()
        dialog?.dismiss()
        finish()
    }

    override fun onDestroy() {
        mCountDownTimer?.cancel()
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Runs on every close path: the button, the countdown and a successful reLogin. It cancels the
     * timer, drops the cached user info and the model value, and posts both events so subscribers
     * refresh before the activity goes.
     */
    override fun finish() {
        mCountDownTimer?.cancel()
        PlayerApplication.appContext.clearUserInfo()
        PlayerApplication.appContext.userInfoModel.value = null
        EventBus.getDefault().post(UpdateUserClearInfoEvent())
        EventBus.getDefault().post(UpdateUserLocalDataEvent())

        val intent = Intent(this, MainActivity::class.java)

        // resolveActivity gives the ComponentName that this explicit intent would start, or null
        // when it cannot be resolved; in that case the task check is skipped.
        val resolveActivity = intent.resolveActivity(packageManager)

        // 检查 MainActivity 是否已在运行的任务中
        if (resolveActivity != null) {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Only the first 10 tasks are checked. AdNavigator.navigate runs only when one of them
            // has the resolved MainActivity component as its base activity.
            val list = am.getRunningTasks(10)
            var isExist = false
            for (info in list) {
                if (info.baseActivity == resolveActivity) {
                    isExist = true
                    break
                }
            }
            val tag = isExist
            val tagName = tag.toString()
            if (isExist) {
                AdNavigator.navigate(this)
            }
        }
        super.finish()
    }


}
