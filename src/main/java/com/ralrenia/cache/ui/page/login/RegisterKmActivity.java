/*
 * Account registration screen. Two TextWatchers keep btn_finish enabled and clickable only while
 * both the account and password fields are non-empty. Tapping it reads account, password and promo
 * code, checks lengths and calls register. On success the token is stored in AuthHolder and user
 * info is fetched. handleBackLogin then saves the user, resets shared static state, and either
 * opens the bind-phone route or posts UpdateUserLocalDataEvent. At the end it always finishes
 * LoginKmActivity's live instance, if set, and then itself with RESULT_OK.
 */
package com.ralrenia.cache.ui.page.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.PlayerBaseActivity;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.bean.login.RegisterEntity;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.main.WebViewHtmlDataActivity;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.AppConfig;
import unnamed.AuthHolder;
import unnamed.DnsHostManager;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleTransformer;
import unnamed.Logger2;
import unnamed.ListUtils;
import unnamed.RetrofitProvider;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserManager;

@Route(path = "/app/register")
public final class RegisterKmActivity extends PlayerBaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen by AppConfig.isAiStyle(). Both layouts must contain every id
        // checked below, because Intrinsics.checkNotNull throws when a view is missing.
        setContentView(AppConfig.isAiStyle() ? R.layout.activity_register_ai2 : R.layout.activity_register_km);
        initImmersionBar();
        initEventListener();
    }

    private void initEventListener() {
        View ivFinish = findViewById(R.id.iv_finish);
        Intrinsics.checkNotNull(ivFinish);
        ivFinish.setOnClickListener(this);
        View llLogin = findViewById(R.id.ll_login);
        Intrinsics.checkNotNull(llLogin);
        llLogin.setOnClickListener(this);
        View btnFinish = findViewById(R.id.btn_finish);
        Intrinsics.checkNotNull(btnFinish);
        btnFinish.setOnClickListener(this);
        findViewById(R.id.user_paper).setOnClickListener(this);

        EditText etActivityRegisterKmAccount = findViewById(R.id.et_activity_register_km_account);
        Intrinsics.checkNotNull(etActivityRegisterKmAccount);
        etActivityRegisterKmAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // The password field is read only when the account is non-empty; otherwise
                // isPasswordEmpty stays true and the button is disabled. Example: account "ab"
                // with password "" disables it, while "ab" with "1" enables it.
                boolean isAccountEmpty = editable.length() == 0;
                boolean isPasswordEmpty = true;
                if (!isAccountEmpty) {
                    EditText etPassword = findViewById(R.id.et_activity_register_km_password);
                    isPasswordEmpty = etPassword.getText().length() == 0;
                }

                if (!isAccountEmpty && !isPasswordEmpty) {
                    Button btnFinish = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish);
                    btnFinish.setEnabled(true);

                    Button btnFinish2 = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish2);
                    btnFinish2.setClickable(true);
                } else {
                    Button btnFinish = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish);
                    btnFinish.setEnabled(false);

                    Button btnFinish2 = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish2);
                    btnFinish2.setClickable(false);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        EditText etActivityRegisterKmPassword = findViewById(R.id.et_activity_register_km_password);
        Intrinsics.checkNotNull(etActivityRegisterKmPassword);
        etActivityRegisterKmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Mirrors the account watcher with the roles swapped, so an edit to either field
                // recomputes the state from both fields.
                boolean isPasswordEmpty = editable.length() == 0;
                boolean isAccountEmpty = true;
                if (!isPasswordEmpty) {
                    EditText etAccount = findViewById(R.id.et_activity_register_km_account);
                    isAccountEmpty = etAccount.getText().length() == 0;
                }

                if (!isPasswordEmpty && !isAccountEmpty) {
                    Button btnFinish = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish);
                    btnFinish.setEnabled(true);

                    Button btnFinish2 = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish2);
                    btnFinish2.setClickable(true);
                } else {
                    Button btnFinish = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish);
                    btnFinish.setEnabled(false);

                    Button btnFinish2 = findViewById(R.id.btn_finish);
                    Intrinsics.checkNotNull(btnFinish2);
                    btnFinish2.setClickable(false);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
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
            case R.id.btn_finish:
                EditText etActivityRegisterKmAccount = findViewById(R.id.et_activity_register_km_account);
                Intrinsics.checkNotNull(etActivityRegisterKmAccount);
                String userName = etActivityRegisterKmAccount.getText().toString();
                EditText etActivityRegisterKmPassword = findViewById(R.id.et_activity_register_km_password);
                Intrinsics.checkNotNull(etActivityRegisterKmPassword);
                String password = etActivityRegisterKmPassword.getText().toString();
                EditText etActivityRegisterKmpromoCode = findViewById(R.id.et_activity_register_km_promo_code);
                Intrinsics.checkNotNull(etActivityRegisterKmpromoCode);
                // The promo code may be empty; register checks only the user name and password.
                String promoCode = etActivityRegisterKmpromoCode.getText().toString();
                register(userName, password, promoCode);
                break;

            case R.id.iv_finish:
            // The close icon and the login link both just finish this screen.
            case R.id.ll_login:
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
                        // WebViewHtmlDataActivity under the user_paper title.
                        if (htmlEntiy != null) {
                            RegisterKmActivity context = RegisterKmActivity.this;
                            WebViewHtmlDataActivity.instance(context, context.getString(R.string.user_paper), "" + htmlEntiy.getContent());
                        }
                    }
                });
    }

    private void register(String userName, String password, String promoCode) {
        // 注册
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, this.getString(R.string.login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, this.getString(R.string.login_pwd_empty));
            return;
        }
        if (userName.length() < 4) {
            ToastUtil.show(this, this.getString(R.string.username_not_rule));
            return;
        }
        if (password.length() < 6) {
            ToastUtil.show(this, this.getString(R.string.pwd_not_rule));
            return;
        }
        ApiClient
                .getApi()
                .register(userName, password, promoCode)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<RegisterEntity>(this, true) {
                    @Override
                    public final void onHandleSuccess(RegisterEntity obj) {
                        // Before anything else, turns off the save-account flag and stores the
                        // typed user name and password through saveLoginCredentials.
                        AppCache.setSaveAccount(false);
                        PlayerApplication.appContext.saveLoginCredentials(userName, password);
                        if (obj != null) {
                            // Builds an Auth from the returned user id and token, then passes its
                            // JSON and ListUtils.getAuthKey() to Logger2.INSTANCE.write.
                            AuthHolder.auth = new Auth(obj.getUser_id(), obj.getToken());
                            Logger2.INSTANCE.write(RetrofitProvider.GSON.toJson(AuthHolder.auth), ListUtils.getAuthKey());
                        }
                        // reg_sms is passed on to handleBackLogin, where it decides whether phone
                        // binding is asked for. A null body passes null, which skips binding.
                        getUseData(obj != null ? obj.getReg_sms() : null);
                    }
                });
    }

    private void getUseData(String regSms) {
        ApiClient
                .getApi()
                .getUserInfo()
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<UserInfo>(this, true) {
                    @Override
                    public final void onHandleSuccess(UserInfo obj) {
                        handleBackLogin(obj, regSms);
                    }
                });
    }

    private void handleBackLogin(UserInfo obj, String regSms) {
        // Saves the user info first, even when it is null.
        UserManager.saveUserInfo(obj);
        if (obj != null) {
            String userAccount = obj.getAccount();
            if (userAccount != null) {
                // A blank account is handled the same as a null one, so no credentials are saved
                // for it.
                boolean flag = !StringUtils.isBlank(userAccount);
                if (!flag) {
                    userAccount = null;
                }

                if (userAccount != null) {
                    // 账号和已保存的密码都不为空时保存登录凭据
                    String userPwd = PlayerApplication.appContext.getLoginPwd();
                    boolean flag2;
                    if (userPwd == null) {
                        flag2 = true;
                    } else {
                        flag2 = StringUtils.isBlank(userPwd);
                    }
                    boolean boole = false;
                    if (!flag2) {
                        boole = true;
                    }

                    if (boole) {
                        // The credentials are saved under the account name the server returned,
                        // with the password already stored locally.
                        PlayerApplication.appContext.saveLoginCredentials(userAccount, userPwd);
                    }
                }
            }
        }
        // Resets the DNS host and clears AIPresenter's static fields, the same reset as after SMS
        // login.
        DnsHostManager.setHost("");
        AIPresenter.openAIConfig = null;
        AIPresenter.aiUser = null;
        boolean needBindPhone;
        // Example: regSms "1" with the current key not in AppConfig.skipBindPhoneSet opens
        // /user/bindPhone with type "1". regSms "0", null, or a key in the set posts
        // UpdateUserLocalDataEvent instead. Exactly one of the two happens.
        if (Intrinsics.areEqual(regSms, "1") && !AppConfig.skipBindPhoneSet.contains(AppConfig.getCurrentKey())) {
            needBindPhone = true;
        } else {
            needBindPhone = false;
        }
        if (needBindPhone) {
            Router.navigateWithExtra("/user/bindPhone", "type", "1");
        } else {
            EventBus.getDefault().post(new UpdateUserLocalDataEvent());
        }
        // Both branches then close the password login screen if its instance is set, and finish
        // this one with RESULT_OK.
        Activity act = LoginKmActivity.instance;
        if (act != null) act.finish();
        setResult(RESULT_OK);
        finish();
    }

}
