/*
 * Binds a phone number to the signed-in user. Tapping the request-code label validates the number
 * and fetches a captcha image, which is shown in CaptchaVerifyDialog. getSmsCode requests an SMS
 * code, writes the returned code into the code field and starts a 60-second VerifyCodeTimer.
 * bindPhone validates both fields and sends them to the server. On success it updates the cached
 * UserInfo, posts a BindPhoneEvent and closes. Two text watchers keep the bind button enabled only
 * while both fields are non-empty. The overridden finish posts an update event and result -1 on
 * every exit.
 */
package com.ralrenia.cache.ui.page.mine.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.BindPhoneEvent;
import com.ralrenia.cache.bean.SmsCode;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.UserInfo;


import io.reactivex.Observable;
import unnamed.ApiClient;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AppConfig;
import unnamed.CaptchaVerifyDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.ResponseCallback;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.SkipClickListener;
import unnamed.TextUtil;
import unnamed.TextWatcherBuilder;
import unnamed.ViewExtensions;
import unnamed.ToastUtil;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import unnamed.ClickDispatcher;

@Route(path = "/user/bindPhone", extras = 1)
public final class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the countdown started after the latest successful SMS request; onDestroy cancels it
     * and clears the reference.
     */
    private CountDownTimer mTimer;
    /**
     * Set by ARouter injection from the "type" extra; the value "1" adds a skip action to the
     * toolbar.
     */
    @Autowired
    public String type = "0";

    /**
     * Both views route their clicks to onClick, which tells them apart by view id.
     */
    private final void initEventListener() {
        ((Button) findViewById(R.id.btn_login)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_request_code)).setOnClickListener(this);
    }

    private final void initView() {
        // Only type "1" shows the right-hand toolbar text "跳过" (skip), with a SkipClickListener
        // built with tag 13 and this activity.
        if (Intrinsics.areEqual(type, "1")) {
            getRightText().setVisibility(View.VISIBLE);
            getRightText().setText("跳过");
            getRightText().setOnClickListener(new SkipClickListener(13, this));
        }
        // Kotlin-style single-argument lambda: invoke receives a TextWatcherBuilder and sets its
        // afterTextChanged to a PhoneInputWatcher, so every edit of the number field re-runs
        // setBtnClickable.
        final class PhoneWatcherBinder extends Lambda implements Function1 {
            PhoneWatcherBinder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                TextWatcherBuilder builder = (TextWatcherBuilder) obj;
                builder.afterTextChanged = new PhoneInputWatcher(BindPhoneActivity.this);
                return Unit.INSTANCE;
            }
        }
        ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_number), new PhoneWatcherBinder());
        // Same as above for the code field, using VerifyCodeInputWatcher.
        final class VerifyCodeWatcherBinder extends Lambda implements Function1 {
            VerifyCodeWatcherBinder() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                TextWatcherBuilder builder = (TextWatcherBuilder) obj;
                builder.afterTextChanged = new VerifyCodeInputWatcher(BindPhoneActivity.this);
                return Unit.INSTANCE;
            }
        }
        ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_ver_code), new VerifyCodeWatcherBinder());
    }

    /**
     * Static skip entry point; it goes through the overridden finish, so the update event and
     * result are still sent.
     */
    public static void onSkipClick(BindPhoneActivity activity, View view) {
        activity.finish();
    }

    /**
     * Checks only that both fields are non-empty, not their format. For example, number
     * "13800000000" with an empty code disables the button, and format is checked later in
     * bindPhone.
     */
    final void setBtnClickable() {
        if (((EditText) findViewById(R.id.et_number)).getText().toString().length() == 0 || ((EditText) findViewById(R.id.et_ver_code)).getText().toString().length() == 0) {
            ((Button) findViewById(R.id.btn_login)).setEnabled(false);
            ((Button) findViewById(R.id.btn_login)).setClickable(false);
            return;
        }
        ((Button) findViewById(R.id.btn_login)).setEnabled(true);
        ((Button) findViewById(R.id.btn_login)).setClickable(true);
    }

    /**
     * Requests a captcha on the io scheduler, handles the result on the main thread and binds it
     * to the activity lifecycle; a ClickDispatcher built with tag 3 and this activity is the
     * dialog's success listener.
     */
    private final void showVerifyDialog() {
        Observable<BaseEntity<String>> request = ApiClient.getInstance().requestCaptcha();
        Scheduler io = Schedulers.io();
        request.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ResponseCallback(this, true) {
            @Override
            public final void onHandleSuccess(Object obj) {
                String response = (String) obj;
                // A null or empty captcha response shows "未获取到图片！" (no image obtained) instead of
                // the dialog.
                if (response != null && response.length() > 0) {
                    CaptchaVerifyDialog captchaVerifyDialog = new CaptchaVerifyDialog(response);
                    captchaVerifyDialog.setVerificationSuccessListener(new ClickDispatcher(3, BindPhoneActivity.this));
                    captchaVerifyDialog.show(BindPhoneActivity.this.getSupportFragmentManager(), "VerifyDialog");
                    return;
                }
                ToastUtils.showShort("未获取到图片！");
            }
        });
    }

    /**
     * Checks the phone again, first for emptiness and then for format, and makes no request when
     * either check fails.
     */
    public final void getSmsCode(String captchaCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "手机号不能为空");
            return;
        }
        if (!TextUtil.isPhoneNumber(phone)) {
            ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.login_phone_incorrect));
            return;
        }
        ApiClient.getInstance().requestSmsCode(captchaCode, phone, 1).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, true) {
            @Override
            public final void onHandleSuccess(Object obj) {
                SmsCode response = (SmsCode) obj;
                BindPhoneActivity bindPhoneActivity = BindPhoneActivity.this;
                EditText editText = (EditText) bindPhoneActivity.findViewById(R.id.et_ver_code);
                Intrinsics.checkNotNull(editText);
                // The returned code is written straight into the code field, which fires the code
                // watcher; a null response sets null text and leaves the field empty.
                editText.setText(response != null ? response.getCode() : null);
                // Each successful send creates and starts a new 60-second VerifyCodeTimer that
                // relabels tv_request_code every second.
                bindPhoneActivity.mTimer = new VerifyCodeTimer(bindPhoneActivity);
                CountDownTimer countDownTimer = bindPhoneActivity.mTimer;
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                ToastUtil.show(bindPhoneActivity, "验证码已经发送,请注意查收");
            }

            // On failure the request-code label is re-enabled after the base error handling runs.
            @Override
            public final void onHandleError(String errorMsg) {
                super.onHandleError(errorMsg);
                TextView textView = (TextView) BindPhoneActivity.this.findViewById(R.id.tv_request_code);
                Intrinsics.checkNotNull(textView);
                textView.setEnabled(true);
            }
        });
    }

    /**
     * Validates in this order: empty phone, bad phone format, empty code. Each failure selects a
     * message that is shown by the toast at the end. Only the valid path sends the request, and it
     * returns before reaching that toast.
     */
    private final void bindPhone(String phone, String verifyCode) {
        String message;
        if (TextUtils.isEmpty(phone)) {
            message = getResources().getString(R.string.login_phone_empty);
        } else if (!TextUtil.isPhoneNumber(phone)) {
            message = getResources().getString(R.string.login_phone_incorrect);
        } else if (!TextUtils.isEmpty(verifyCode)) {
            Observable<BaseEntity<Object>> request = ApiClient.getInstance().bindMobile(phone, verifyCode);
            Scheduler io = Schedulers.io();
            request.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ResponseCallback<Object>(this, true) {
                @Override
                public final void onHandleSuccess(Object obj) {
                    // Updates the cached user's mobile, stores it back, publishes it through the
                    // user-info LiveData with postValue, broadcasts the bound phone and closes the
                    // screen.
                    UserInfo userInfo = PlayerApplication.appContext.getUserInfo();
                    userInfo.setMobile(phone);
                    PlayerApplication.appContext.setUserInfo(userInfo);
                    PlayerApplication.appContext.getUserInfoModel().postValue(userInfo);
                    ToastUtil.show(BindPhoneActivity.this, "绑定手机号成功");
                    EventBus.getDefault().post(new BindPhoneEvent(phone));
                    BindPhoneActivity.this.finish();
                }
            });
            return;
        } else {
            message = getResources().getString(R.string.vercode_is_empty);
        }
        ToastUtil.show(PlayerApplication.appContext, message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // For a blocked channel the activity closes before any layout is set; the overridden
        // finish still posts the update event and sets the result.
        if (AppConfig.blockedChannels.contains(AppConfig.getChannel())) {
            finish();
            return;
        }
        setContentView(AppConfig.isAi2() ? R.layout.activity_bind_phone_ai2 : R.layout.activity_bind_phone);
        // Injection runs before initView, so type already holds the extra when initView decides
        // whether to show the skip action.
        ARouter.getInstance().inject(this);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        initView();
        setToolBarTitle("绑定手机号");
        initEventListener();
    }

    @Override
    public void finish() {
        // Every close, including skip, blocked channel and successful bind, posts
        // UpdateUserLocalDataEvent and sets result -1 (Activity.RESULT_OK) before the base finish.
        EventBus.getDefault().post(new UpdateUserLocalDataEvent());
        setResult(-1);
        super.finish();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Taps that ListUtils.isFastClick reports as too close together are dropped before any
        // handling.
        if (ListUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id != R.id.btn_login) {
            if (id == R.id.tv_request_code) {
                TextView textView = (TextView) findViewById(R.id.tv_request_code);
                Intrinsics.checkNotNull(textView);
                // A request only proceeds while the label reads exactly "获取验证码" (get verification
                // code); during a countdown it shows text such as "42S", so those taps are
                // ignored.
                if (!Intrinsics.areEqual(textView.getText(), "获取验证码")) {
                    return;
                }
                String obj = ((EditText) findViewById(R.id.et_number)).getText().toString();
                if (TextUtils.isEmpty(obj)) {
                    ToastUtil.show(this, "手机号不能为空");
                } else if (TextUtil.isPhoneNumber(obj)) {
                    showVerifyDialog();
                } else {
                    ToastUtil.show(this, "请输入正确的手机号");
                }
            }
        } else {
            // The bind button passes the raw text of both fields to bindPhone, which does all
            // validation.
            bindPhone(((EditText) findViewById(R.id.et_number)).getText().toString(), ((EditText) findViewById(R.id.et_ver_code)).getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching this activity's views after
        // it is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
