/*
 * Lets the user change their username. The old-name field is prefilled with the cached account. A
 * submit click passes both fields to checkInputValue. After the checks pass, submit sends the new
 * name to the server and updates the stored login and cached UserInfo. It then broadcasts refresh
 * events and closes.
 */
package com.ralrenia.cache.ui.page.mine.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import f4bzgksh10.onci.q6l5agx.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.UpdateUserClearInfoEvent;

import unnamed.ApiClient;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleTransformer;
import unnamed.SubmitClickListener;
import unnamed.ToastUtil;
import unnamed.AppConfig;
import unnamed.ResponseCallback;

@Route(path = "/user/updateAccount")
public final class UpdateAccountActivity extends BaseActivity {
    private void initView() {
        initImmersionBar(findViewById(R.id.toolbar));
        setToolBarTitle("修改用户名");
        // The old-name field is left empty when the cached account is null.
        String account = PlayerApplication.appContext.getUserInfo().getAccount();
        if (account != null) {
            ((EditText) findViewById(R.id.et_account_old)).setText(account);
        }
    }

    /**
     * The submit button gets a SubmitClickListener built with tag 1 and this activity.
     */
    private void initEventListener() {
        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(new SubmitClickListener(1, this));
    }

    private void initData() {
    }

    /**
     * The old name must be non-empty and equal the cached account, and the new name must be
     * non-empty and different. For example, old "tom" with cached "tom" and new "tom" reaches the
     * last branch and shows that no change is needed.
     */
    private void checkInputValue(String oldAccount, String newAccount) {
        String message;
        if (TextUtils.isEmpty(oldAccount)) {
            message = "请输入原用户名";
        } else if (!Intrinsics.areEqual(oldAccount, PlayerApplication.appContext.getUserInfo().getAccount())) {
            message = "原用户名输入有误";
        } else if (TextUtils.isEmpty(newAccount)) {
            message = "请输入新用户名";
        } else if (!Intrinsics.areEqual(oldAccount, newAccount)) {
            submit(newAccount);
            return;
        } else {
            message = "两次输入用户名一致，不需要修改！";
        }
        ToastUtils.showShort(message);
    }

    private void submit(String newAccount) {
        ApiClient.getInstance().updateAccountName(newAccount).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<Object>(this, true) {
            @Override
            public final void onHandleSuccess(Object obj) {
                // Updates both the saved login account and the in-memory UserInfo before the
                // events are posted.
                PlayerApplication.appContext.saveLoginAccount(newAccount);
                PlayerApplication.appContext.getUserInfo().setAccount(newAccount);
                UpdateAccountActivity activity = UpdateAccountActivity.this;
                ToastUtil.show(activity, "用户名修改成功");
                EventBus.getDefault().post(new UpdateUserClearInfoEvent());
                // Besides the typed UpdateUserClearInfoEvent, a plain "refresh_ob_amount" string
                // is posted on the same bus.
                EventBus.getDefault().post("refresh_ob_amount");
                activity.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AppConfig.isAi2() ? f4bzgksh10.onci.q6l5agx.R.layout.activity_account_update_ai2
                : f4bzgksh10.onci.q6l5agx.R.layout.activity_account_update);
        initView();
        initEventListener();
        initData();
    }

    /**
     * Static entry point that reads both fields' current text and passes it to checkInputValue.
     */
    public static void onSubmitClick(UpdateAccountActivity updateAccountActivity, View view) {
        updateAccountActivity.checkInputValue(((EditText) updateAccountActivity.findViewById(R.id.et_account_old)).getText().toString(),
                ((EditText) updateAccountActivity.findViewById(R.id.et_account_new)).getText().toString());
    }
}
