/*
 * Phone-number and SMS-code login screen; clicks are routed through onClick. Requesting a code
 * validates the number and calls sendSmsCode; on success the returned code is filled in and a
 * countdown timer is started and held in mTimer. Pressing login validates both fields and calls
 * loginByPhone. A successful login stores the Auth, loads user info into mUserInfo, and then shows
 * a one-day VIP dialog or goes straight to handleBackLogin, which saves the user, resets shared
 * static state, posts UpdateUserLocalDataEvent and closes with RESULT_OK. Every network call is
 * bound to this activity through LifecycleTransformer.
 */
package com.ralrenia.cache.ui.page.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.PlayerBaseActivity;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.bean.SmsCode;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.main.WebViewHtmlDataActivity;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ActionClickListener;
import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.AppConfig;
import unnamed.AuthHolder;
import unnamed.BulletinClickListener;
import kotlin.jvm.functions.Function1;
import unnamed.DnsHostManager;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleTransformer;
import unnamed.Logger2;
import unnamed.LoginKmSmsClickListener;
import unnamed.MessageDialog;
import unnamed.ListUtils;
import unnamed.RetrofitProvider;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.TextUtil;
import unnamed.TextWatcherBuilder;
import unnamed.ViewExtensions;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.UserManager;

@Route(path = "/app/loginSms")
public final class LoginKmSmsActivity extends PlayerBaseActivity implements View.OnClickListener {

    /**
     * Created anew on each successful code send, and cancelled in onDestroy so the countdown stops
     * with the screen.
     */
    private CountDownTimer mTimer;
    /**
     * Filled by getUseData before handleBackLogin runs, and handleBackLogin passes this value to
     * UserManager.saveUserInfo. Calling handleBackLogin earlier would pass null.
     */
    private UserInfo mUserInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by AppConfig.isAiStyle(). Both layouts need every view id used in
        // initEventListener, because those lookups are not null-checked.
        setContentView(AppConfig.isAiStyle() ? R.layout.activity_login_ai2_sms : R.layout.activity_login_km_sms);
        initImmersionBar();
        initView();
        initEventListener();
    }


    @Override
    public void onDestroy() {
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
        setResult(RESULT_OK);
    }

    /**
     * These public static forwarders give code outside this class a way to reach the private click
     * handlers.
     */
    public static void onPwdLoginClick(LoginKmSmsActivity activity, View view) {
        pwdLoginClicked(activity, view);
    }

    public static void onVipDialogConfirm(MessageDialog dialog, LoginKmSmsActivity activity) {
        vipDialogConfirmed(dialog, activity);
    }

    public static void onRegisterRouteClick(View view) {
        registerClicked(view);
    }

    private void initEventListener() {
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.user_paper).setOnClickListener(this);
        findViewById(R.id.tv_request_code).setOnClickListener(this);
        findViewById(R.id.iv_finish).setOnClickListener(this);
        // These two rows get separate listener objects built with fixed numeric arguments, not
        // this activity's onClick.
        findViewById(R.id.tv_activity_login_km_sms_pwd).setOnClickListener(new LoginKmSmsClickListener(3, this));
        findViewById(R.id.tv_register).setOnClickListener(new ActionClickListener(7));
    }

    // 返回密码登录页
    private static void pwdLoginClicked(LoginKmSmsActivity activity, View view) {
        activity.finish();
    }

    private static void registerClicked(View view) {
        Router.navigate("/app/register");
    }

    private void initView() {
        final class LoginKmSmsPhoneInputLambda extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object input) {
                TextWatcherBuilder builder = (TextWatcherBuilder) input;
                // The phone field and the code field each get an afterTextChanged watcher bound to
                // this activity through TextWatcherBuilder.
                builder.afterTextChanged = new LoginKmSmsVerCodeWatcher(LoginKmSmsActivity.this);
                return Unit.INSTANCE;
            }

            public LoginKmSmsPhoneInputLambda() {
                super(1);
            }
        }
        ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_number), new LoginKmSmsPhoneInputLambda());
        final class LoginKmSmsVerCodeInputLambda extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object input) {
                TextWatcherBuilder builder = (TextWatcherBuilder) input;
                builder.afterTextChanged = new LoginKmSmsNumberWatcher(LoginKmSmsActivity.this);
                return Unit.INSTANCE;
            }

            public LoginKmSmsVerCodeInputLambda() {
                super(1);
            }
        }
        ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_ver_code), new LoginKmSmsVerCodeInputLambda());
    }

    private static void vipDialogConfirmed(MessageDialog dialog, LoginKmSmsActivity activity) {
        dialog.dismiss();
        activity.handleBackLogin();
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // While ListUtils.isFastClick() returns true, the tap is dropped before any view id is
        // checked.
        if (ListUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_request_code: {
                // 请求验证码
                Editable text = null;
                TextView textView = findViewById(R.id.tv_request_code);
                // A code is requested only while the label reads exactly the default "get
                // verification code" text; any other label text makes the tap do nothing. The
                // country code is always "86".
                if (Intrinsics.areEqual(textView != null ? textView.getText() : null, "获取验证码")) {
                    EditText numberEditText = (EditText) findViewById(R.id.et_number);
                    if (numberEditText != null) {
                        text = numberEditText.getText();
                    }
                    getSmsCode("86", text + "");
                }
            }
            break;
            case R.id.btn_login:
                // Both fields are read without null checks; the content checks happen in
                // loginFromPhone.
                String num = ((EditText) findViewById(R.id.et_number)).getText().toString();
                String code = ((EditText) findViewById(R.id.et_ver_code)).getText().toString();
                loginFromPhone(num, code);
                break;

            case R.id.iv_finish:
                finish();
                break;

            case R.id.user_paper: {
                startUserPaper();
            }
            break;
            default:
                break;

        }
    }
    private void startUserPaper() {
        ApiClient
                .getApi()
                .getUserPaper()
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<HtmlEntiy>(this, true) {
                    @Override
                    public final void onHandleSuccess(HtmlEntiy htmlEntiy) {
                        // A null body opens nothing. Otherwise the content is shown in
                        // WebViewHtmlDataActivity under the user_paper title, and "" + turns it
                        // into a string.
                        if (htmlEntiy != null) {
                            LoginKmSmsActivity context = LoginKmSmsActivity.this;
                            WebViewHtmlDataActivity.instance(context, context.getString(R.string.user_paper), "" + htmlEntiy.getContent());
                        }
                    }
                });
    }

    private void getUseData(Integer vip) {
        ApiClient
                .getApi()
                .getUserInfo()
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<UserInfo>(this, true) {
                    @Override
                    public final void onHandleSuccess(UserInfo userInfo) {
                        // Stored before branching, because both paths save mUserInfo: the direct
                        // handleBackLogin call and the VIP dialog path.
                        mUserInfo = userInfo;
                        // A null vip counts as 0, and only exactly 1 shows the dialog. Example:
                        // null, 0 or 2 all go straight to handleBackLogin.
                        if ((vip != null ? vip : 0) != 1) {
                            handleBackLogin();
                        } else {
                            showOneVipHintDialog();
                        }
                    }
                });
    }

    private void showOneVipHintDialog() {
        MessageDialog dialog = new MessageDialog(this, "提示", "恭喜您获得一日VIP");
        dialog.show();
        // Back presses and outside touches cannot close the dialog, so only its confirm listener
        // moves the flow on.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmText("确定");
        dialog.onConfirmListener = new BulletinClickListener(dialog, 9, this);
    }

    private void handleBackLogin() {
        // After SMS login no password is kept: the save-account flag is turned off and the stored
        // login password is set to an empty string.
        AppCache.setSaveAccount(false);
        PlayerApplication.appContext.saveLoginPwd("");
        UserManager.saveUserInfo(mUserInfo);

        // Resets the DNS host and clears AIPresenter's static openAIConfig and aiUser, so these
        // static fields keep nothing from an earlier session.
        DnsHostManager.setHost("");
        AIPresenter.openAIConfig = null;
        AIPresenter.aiUser = null;
        // The update event is posted and RESULT_OK is set before finish, so subscribers and the
        // caller both see the new login.
        EventBus.getDefault().post(new UpdateUserLocalDataEvent());
        setResult(RESULT_OK);
        finish();
    }

    private void loginFromPhone(String phone, String verCode) {
        // Checks run in order: empty phone, empty code, then phone format. The first failure shows
        // its toast and returns before any network call.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.login_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.vercode_is_empty));
            return;
        }
        if (!TextUtil.isPhoneNumber(phone)) {
            ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.login_phone_incorrect));
            return;
        }
        ApiClient
                .getApi()
                .loginByPhone(phone, verCode)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<Auth>(this, true) {
                    @Override
                    public final void onHandleSuccess(Auth obj) {
                        // Once phone login succeeds, closes the password login screen through its
                        // static instance, if one is set.
                        Activity activity = LoginKmActivity.instance;
                        if (activity != null) activity.finish();

                        // A null Auth is not stored, but user info is still fetched with a null
                        // VIP flag, which getUseData treats as 0.
                        if(obj != null) {
                            AuthHolder.auth = obj;
                            Logger2.INSTANCE.write(RetrofitProvider.GSON.toJson(obj), ListUtils.getAuthKey());
                        }
                        getUseData(obj != null ? obj.getNew_vip() : null);
                    }
                });
    }

    private void getSmsCode(String countryCode, String phone) {
        // Here the empty-number message is a literal string, while loginFromPhone uses a resource
        // string.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "手机号不能为空");
            return;
        }
        if (!TextUtil.isPhoneNumber(phone)) {
            ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.login_phone_incorrect));
            return;
        }
        ApiClient
                .getApi()
                .sendSmsCode(countryCode, phone, 1)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<SmsCode>(this, true) {
                    @Override
                    public final void onHandleSuccess(SmsCode obj) {
                        EditText verCodeEditText = (EditText) findViewById(R.id.et_ver_code);
                        // Puts the code returned by the server straight into the code field; a
                        // null body sets the field's text to null.
                        if (verCodeEditText != null) verCodeEditText.setText(obj != null ? obj.getCode() : null);
                        // Each successful send replaces mTimer with a new timer bound to this
                        // activity and starts it.
                        mTimer = new LoginKmSmsCountDownTimer(LoginKmSmsActivity.this);
                        if (mTimer != null) mTimer.start();
                    }

                    @Override
                    public final void onHandleError(String message) {
                        super.onHandleError(message);
                        // After a failed send the request view is enabled again, so the user can
                        // tap it to retry.
                        TextView textView = findViewById(R.id.tv_request_code);
                        if (textView != null) textView.setEnabled(true);
                    }
                });
    }
}
