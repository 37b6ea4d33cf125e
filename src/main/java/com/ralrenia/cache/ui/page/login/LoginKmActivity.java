/*
 * Account-and-password login screen whose layout depends on the AI login style setting. Clicking
 * the login button runs a chain: loginFromPhone validates and calls loginByAccount, its success
 * stores the credentials and an Auth, getUseData fetches the user info, and handleBackLogin
 * publishes it and finishes with RESULT_OK. The other clicks route to register, SMS login or
 * forgotten-password pages, open the user agreement or close the screen. A static instance tracks
 * the live screen in the same way as the other login page.
 */
package com.ralrenia.cache.ui.page.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.main.WebViewHtmlDataActivity;

import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.AppConfig;
import unnamed.AuthHolder;
import kotlin.jvm.functions.Function1;
import unnamed.DnsHostManager;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.Logger2;
import unnamed.ResponseCallback;
import unnamed.RetrofitProvider;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.TextWatcherBuilder;
import unnamed.ViewExtensions;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.UserManager;

@Route(path = "/app/login")
public final class LoginKmActivity extends BaseActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    @SuppressLint({"StaticFieldLeak"})
    static LoginKmActivity instance;
    /**
     * Written by the getUseData success callback and read right after by handleBackLogin, and it
     * stays null until that call succeeds.
     */
    private UserInfo mUserInfo;

    public static final void access$setInstance$cp(LoginKmActivity instance) {
        LoginKmActivity.instance = instance;
    }

    /**
     * Each setup object is invoked with a TextWatcherBuilder and assigns its afterTextChanged
     * action, one for the account field and one for the password field.
     */
    private final void initView() {
        EditText editText = (EditText) findViewById(R.id.et_number);
        Intrinsics.checkNotNullExpressionValue(editText, "et_number");
        ViewExtensions.addTextChangedListener(editText, new InputWatcherSetup());
        EditText editText2 = (EditText) findViewById(R.id.et_activity_login_km_pwd);
        Intrinsics.checkNotNullExpressionValue(editText2, "et_activity_login_km_pwd");
        ViewExtensions.addTextChangedListener(editText2, new PwdWatcherSetup());
    }

    /**
     * All six views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private final void initEventListener() {
        ((LinearLayout) findViewById(R.id.ll_register)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_login)).setOnClickListener(this);
        ((TextView) findViewById(R.id.user_paper)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_finish)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_activity_login_new_sms)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_activity_login_new_forget)).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both layouts must contain every id used in initView and initEventListener, since the
        // found views are dereferenced without checks.
        setContentView(AppConfig.isAiLoginStyle() ? f4bzgksh10.onci.q6l5agx.R.layout.activity_login_ai2 : f4bzgksh10.onci.q6l5agx.R.layout.activity_login_km);
        instance = this;
        initImmersionBar();
        initView();
        initEventListener();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Checks run in this order: empty account, empty password, account shorter than 4, password
     * shorter than 6, and the first failure shows a toast and stops. For example, "abc" with
     * "123456" gives username_not_rule, and "abcd" with "12345" gives pwd_not_rule.
     */
    private final void loginFromPhone(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(f4bzgksh10.onci.q6l5agx.R.string.login_account_empty));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, getString(f4bzgksh10.onci.q6l5agx.R.string.login_pwd_empty));
        } else if (phone.length() < 4) {
            ToastUtil.show(this, getString(f4bzgksh10.onci.q6l5agx.R.string.username_not_rule));
        } else if (password.length() < 6) {
            ToastUtil.show(this, getString(f4bzgksh10.onci.q6l5agx.R.string.pwd_not_rule));
        } else {
            ApiClient.getInstance().loginByAccount(phone, password).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, true) {
                @Override // unnamed.ResponseCallback
                public void onHandleSuccess(Object dataT) {
                    Auth auth = (Auth) dataT;
                    AppCache.setSaveAccount(false);
                    // The typed pair is stored here, and syncLoginCredentialsFromUserInfo later
                    // reads this password back.
                    PlayerApplication.appContext.saveLoginCredentials(phone, password);
                    // AuthHolder.auth becomes a new Auth holding only the user id and token, both
                    // null when the response has no Auth.
                    Auth savedAuth = AuthHolder.auth = new Auth(auth != null ? auth.getUser_id() : null, auth != null ? auth.getToken() : null);
                    String deviceId = ListUtils.getDeviceId();
                    // The serialized Auth is written together with the device id.
                    Logger2.logger.write(RetrofitProvider.GSON.toJson(savedAuth), deviceId);
                    LoginKmActivity.this.getUseData(auth != null ? Integer.valueOf(auth.getNew_vip()) : null);
                }
            });
        }
    }

    /**
     * Fetches the agreement HTML and opens it in WebViewHtmlDataActivity under the user_paper
     * title. A null response opens nothing, and null content becomes the text "null" through the
     * string concatenation.
     */
    private final void startUserPaper() {
        ApiClient.getInstance().getUserPaper().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, true) {
            @Override // unnamed.ResponseCallback
            public void onHandleSuccess(Object dataT) {
                HtmlEntiy htmlEntiy = (HtmlEntiy) dataT;
                if (htmlEntiy != null) {
                    LoginKmActivity loginKmActivity = LoginKmActivity.this;
                    WebViewHtmlDataActivity.instance(loginKmActivity, loginKmActivity.getString(f4bzgksh10.onci.q6l5agx.R.string.user_paper), "" + htmlEntiy.getContent());
                }
            }
        });
    }

    /**
     * The Integer argument is not read here, and success hands control to handleBackLogin through
     * mUserInfo.
     */
    private final void getUseData(Integer integer) {
        ApiClient.getInstance().getUserInfo().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, true) {
            @Override // unnamed.ResponseCallback
            public void onHandleSuccess(Object dataT) {
                mUserInfo = (UserInfo) dataT;
                handleBackLogin();
            }
        });
    }

    /**
     * The user info is stored before the credential sync that reads it. The DNS host is set to an
     * empty string and the AI config and user are nulled, so no AI state from before this login
     * remains. Listeners then get UpdateUserLocalDataEvent, and the caller receives RESULT_OK as
     * the screen closes.
     */
    private void handleBackLogin() {
        UserManager.setUserInfo(mUserInfo);
        syncLoginCredentialsFromUserInfo(mUserInfo);
        DnsHostManager.setHost("");
        AIPresenter.openAIConfig = null;
        AIPresenter.aiUser = null;
        EventBus.getDefault().post(new UpdateUserLocalDataEvent());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Kotlin-style one-argument function that the extension applies to the builder, installing a
     * LoginInputWatcher on the account field.
     */
    private class InputWatcherSetup extends Lambda implements Function1 {
        public InputWatcherSetup() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            TextWatcherBuilder textWatcherBuilder = (TextWatcherBuilder) o;
            Intrinsics.checkNotNullParameter(textWatcherBuilder, "$this$addTextChangedListener");
            textWatcherBuilder.afterTextChanged = new LoginInputWatcher(LoginKmActivity.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same pattern for the password field, installing a LoginKmNumberWatcher.
     */
    private class PwdWatcherSetup extends Lambda implements Function1 {
        public PwdWatcherSetup() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            TextWatcherBuilder textWatcherBuilder = (TextWatcherBuilder) o;
            Intrinsics.checkNotNullParameter(textWatcherBuilder, "$this$addTextChangedListener");
            textWatcherBuilder.afterTextChanged = new LoginKmNumberWatcher(LoginKmActivity.this);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // When isFastClick reports true the click is dropped entirely.
        if (!ListUtils.isFastClick()) {
            switch (view.getId()) {
                case f4bzgksh10.onci.q6l5agx.R.id.btn_login:
                    // The current text of both fields is read at click time, not cached from the
                    // watchers.
                    String obj = ((EditText) findViewById(R.id.et_number)).getText().toString();
                    String obj2 = ((EditText) findViewById(R.id.et_activity_login_km_pwd)).getText().toString();
                    loginFromPhone(obj, obj2);
                    return;
                case f4bzgksh10.onci.q6l5agx.R.id.iv_finish:
                    finish();
                    return;
                case f4bzgksh10.onci.q6l5agx.R.id.ll_register:
                    Router.navigate("/app/register");
                    return;
                case f4bzgksh10.onci.q6l5agx.R.id.tv_activity_login_new_forget:
                    Router.navigate("/user/forgetPassword");
                    return;
                case f4bzgksh10.onci.q6l5agx.R.id.tv_activity_login_new_sms:
                    Router.navigate("/app/loginSms");
                    return;
                case f4bzgksh10.onci.q6l5agx.R.id.user_paper:
                    startUserPaper();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Saves the server's account together with the stored password, but only when the account is
     * non-null and not blank and the stored password is also non-null and not blank. For example,
     * account "user01" with stored "secret12" saves that pair, while a blank account saves
     * nothing.
     */
    private void syncLoginCredentialsFromUserInfo(UserInfo userInfo) {
        String str;
        if (userInfo != null && (str = userInfo.getAccount()) != null) {
            String accountToSave = StringUtils.isBlank(str) ? null : str;
            if (accountToSave != null) {
                String pwdToSave = PlayerApplication.appContext.getLoginPwd();
                if (pwdToSave == null || StringUtils.isBlank(pwdToSave)) {
                    pwdToSave = null;
                }
                 if (pwdToSave != null) {
                     PlayerApplication.appContext.saveLoginCredentials(accountToSave, pwdToSave);
                 }
            }
        }
    }

    /**
     * Empty holder kept as the public static Companion field.
     */
    public static final class Companion {}
}
