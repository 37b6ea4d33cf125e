/*
 * Username-and-password registration screen. registerBoyu reads three fields and checks them
 * locally, then sends registerBoyu. On success it shows a toast, posts FinishBoYuLoginPage on
 * EventBus and closes. A static instance field exposes the live activity; it is set in onCreate
 * and cleared in onDestroy.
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
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.FinishBoYuLoginPage;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ApiClient;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleTransformer;
import unnamed.RegisterBYClickListener;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;

@Route(path = "/app/registerBOYU")
public final class RegisterBYActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    /**
     * Static reference to the current screen; it is cleared in onDestroy so it does not keep
     * pointing at a destroyed activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static RegisterBYActivity instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_boyu);
        instance = this;
        initImmersionBar();
        initView();
    }

    public static final RegisterBYActivity getInstance() {
        return instance;
    }

    public static final void setInstance(RegisterBYActivity instance) {
        RegisterBYActivity.instance = instance;
    }

    /**
     * Public forwarder that lets code outside this class reach the private click handler.
     */
    public static void onRegisterClick(RegisterBYActivity activity, View view) {
        registerClicked(activity, view);
    }

    private void initView() {
        TextView textView = (TextView) findViewById(R.id.tv_register);
        // The register view's click listener is built with this activity and a fixed numeric
        // argument.
        textView.setOnClickListener(new RegisterBYClickListener(4, this));
    }

    private static void registerClicked(RegisterBYActivity activity, View view) {
        activity.registerBoyu();
    }

    private void registerBoyu() {
        String userName = ((EditText) findViewById(R.id.et_user_name)).getText().toString();
        String pwd = ((EditText) findViewById(R.id.et_pwd)).getText().toString();
        String pwd2 = ((EditText) findViewById(R.id.et_pwd2)).getText().toString();
        // Checks run in order: empty user name, empty password, then password and confirmation
        // differ. The first failure toasts and returns; for example "abc"/"abc"/"abd" stops at the
        // mismatch with no network call.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, this.getString(R.string.login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, this.getString(R.string.login_pwd_empty));
            return;
        }
        if (!Intrinsics.areEqual(pwd, pwd2)) {
            ToastUtil.show(this, "两次输入密码不一致");
            return;
        }
        // Both password copies are sent, after being checked equal above.
        ApiClient
                .getApi()
                .registerBoyu(userName, pwd, pwd2)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<Object>(this, true) {
                    @Override
                    public final void onHandleSuccess(Object obj) {
                        ToastUtil.show(PlayerApplication.appContext, "注册成功");
                        // FinishBoYuLoginPage is posted to EventBus subscribers before this screen
                        // finishes.
                        EventBus.getDefault().post(new FinishBoYuLoginPage());
                        RegisterBYActivity.this.finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points here, so destroying an older instance does
        // not wipe a newer one set in its onCreate.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Companion has no members; static access goes through the class's own static methods.
     */
    public static final class Companion {

    }
}
