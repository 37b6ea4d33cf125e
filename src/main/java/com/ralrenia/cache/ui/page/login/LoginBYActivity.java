/*
 * Password login screen that validates the two fields, calls loginByPassword and finishes on
 * success. onCreate registers with EventBus and records the static instance, and onDestroy
 * reverses both. A FinishBoYuLoginPage event closes the screen from elsewhere. The login button
 * runs loginBoyu through onLoginClick.
 */
package com.ralrenia.cache.ui.page.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.FinishBoYuLoginPage;


import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.DispatchClickListener;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleTransformer;
import unnamed.ResponseCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

@Route(path = "/app/loginBoyu")
public final class LoginBYActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    @SuppressLint({"StaticFieldLeak"})
    private static LoginBYActivity instance;

    public static final class Companion {
    }

    public static final LoginBYActivity access$getInstance$cp() {
        return instance;
    }

    public static final void access$setInstance$cp(LoginBYActivity instance) {
        LoginBYActivity.instance = instance;
    }

    /**
     * Static entry that runs loginBoyu for the given activity, after the null check in
     * initView$lambda$0.
     */
    public static void onLoginClick(LoginBYActivity loginBYActivity, View view) {
        initView$lambda$0(loginBYActivity, view);
    }

    private final void initView() {
        ((TextView) findViewById(R.id.tv_login)).setOnClickListener(new DispatchClickListener(21, this));
    }

    private static final void initView$lambda$0(LoginBYActivity loginBYActivity, View view) {
        Intrinsics.checkNotNullParameter(loginBYActivity, "this$0");
        loginBYActivity.loginBoyu();
    }

    /**
     * Delivered on the main thread, and only while the activity is registered between onCreate and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishBoYuLoginPage(FinishBoYuLoginPage finishBoYuLoginPage) {
        finish();
    }

    /**
     * The account is checked before the password, and the first empty one shows its toast and
     * sends no request. The call is composed with LifecycleTransformer bound to this activity, and
     * on success the returned data is ignored. The toast uses the application context because the
     * activity finishes right after.
     */
    private final void loginBoyu() {
        String obj = ((EditText) findViewById(R.id.et_user_name)).getText().toString();
        String obj2 = ((EditText) findViewById(R.id.et_pwd)).getText().toString();
        if (TextUtils.isEmpty(obj)) {
            ToastUtil.show(this, getString(R.string.login_account_empty));
        } else if (TextUtils.isEmpty(obj2)) {
            ToastUtil.show(this, getString(R.string.login_pwd_empty));
        } else {
            ApiClient.getInstance().loginByPassword(obj, obj2).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<Object>(this, true) {
                @Override // unnamed.ResponseCallback
                public void onHandleSuccess(Object dataT) {
                    ToastUtil.show(PlayerApplication.appContext, "登录成功");
                    LoginBYActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login_boyu);
        // Registration must match the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
        instance = this;
        initImmersionBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }
}
