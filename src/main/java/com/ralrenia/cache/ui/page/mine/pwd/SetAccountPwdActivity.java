/*
 * Screen for changing the account password, with old, new and confirm fields, an eye icon for each
 * field and a submit button. onCreate picks one of two layouts. initView then hooks each field's
 * after-text-changed callback to setBtnClickable, which enables submit only while all three fields
 * hold text. initEventListener attaches listener objects to the submit, forgot-password and eye
 * views, and the public static on...Click methods forward to private handlers. On submit, btnClick
 * validates locally, then calls updatePassword; on success it stores the new password, posts
 * refresh events and closes the screen.
 */
package com.ralrenia.cache.ui.page.mine.pwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.UpdateUserClearInfoEvent;


import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.ConfirmEyeClickListener;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.NavClickListener;
import unnamed.NewEyeClickListener;
import unnamed.OldEyeClickListener;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.SubmitClickListener;
import unnamed.TextWatcherBuilder;
import unnamed.ViewExtensions;
import unnamed.ToastUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

/**
 * 修改账号密码页面
 */
@Route(path = "/user/updatePassword")
public final class SetAccountPwdActivity extends BaseActivity {
    private final void initView() {
        // Each setup hooks a watcher that refreshes the submit button into the field's text-change listener.
        final class OldPwdListenerSetup extends Lambda implements Function1 {
            OldPwdListenerSetup() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                TextWatcherBuilder builder = (TextWatcherBuilder) o;
                Intrinsics.checkNotNullParameter(builder, "$this$addTextChangedListener");
                builder.afterTextChanged = new SetAccountPwdOldWatcher(SetAccountPwdActivity.this);
                return Unit.INSTANCE;
            }
        }
        final class NewPwdListenerSetup extends Lambda implements Function1 {
            NewPwdListenerSetup() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                TextWatcherBuilder builder = (TextWatcherBuilder) o;
                Intrinsics.checkNotNullParameter(builder, "$this$addTextChangedListener");
                builder.afterTextChanged = new SetAccountPwdNewWatcher(SetAccountPwdActivity.this);
                return Unit.INSTANCE;
            }
        }
        final class ConfirmPwdListenerSetup extends Lambda implements Function1 {
            ConfirmPwdListenerSetup() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                TextWatcherBuilder builder = (TextWatcherBuilder) o;
                Intrinsics.checkNotNullParameter(builder, "$this$addTextChangedListener");
                builder.afterTextChanged = new SetAccountPwdConfirmWatcher(SetAccountPwdActivity.this);
                return Unit.INSTANCE;
            }
        }
        // Each setup object receives the field's TextWatcherBuilder and only sets
        // afterTextChanged, so typing in any of the three fields re-runs setBtnClickable with the
        // current contents of all three.
        ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_set_account_pwd_old), new OldPwdListenerSetup());
        ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_set_account_pwd_new), new NewPwdListenerSetup());
        ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_set_account_pwd_confirm), new ConfirmPwdListenerSetup());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every view ID looked up in this class must exist in both layouts. Otherwise findViewById
        // returns null and the later casts or Intrinsics checks fail.
        setContentView(AppConfig.useAltLayout() ? R.layout.activity_set_account_pwd_ai2 : R.layout.activity_set_account_pwd);
        View toolbar = findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar);
        initImmersionBar(toolbar);
        // These run after setContentView because every step looks up views in the inflated layout.
        initView();
        String title = getString(R.string.modify_pwd);
        setToolBarTitle(title);
        initEventListener();
    }

    /**
     * Called after any field changes. The checks short-circuit: the new field is read only when
     * the old one is non-empty, and the confirm field only when both are. For example, old "abcd",
     * new "" and confirm "x" leaves anyEmpty true, so the button is disabled.
     */
    final void setBtnClickable() {
        // The submit button is only enabled when all three fields are filled.
        Editable oldText = ((EditText) findViewById(R.id.et_set_account_pwd_old)).getText();
        Intrinsics.checkNotNullExpressionValue(oldText, "et_set_account_pwd_old.text");
        boolean anyEmpty = true;
        if (oldText.length() != 0) {
            Editable newText = ((EditText) findViewById(R.id.et_set_account_pwd_new)).getText();
            Intrinsics.checkNotNullExpressionValue(newText, "et_set_account_pwd_new.text");
            if (newText.length() != 0) {
                Editable confirmText = ((EditText) findViewById(R.id.et_set_account_pwd_confirm)).getText();
                Intrinsics.checkNotNullExpressionValue(confirmText, "et_set_account_pwd_confirm.text");
                if (confirmText.length() != 0) {
                    anyEmpty = false;
                }
            }
        }
        // Enabled and clickable are always set together, both on the same btn_activity_forget_pwd
        // view, which is looked up again for each call.
        if (anyEmpty) {
            Button disabledButton = (Button) findViewById(R.id.btn_activity_forget_pwd);
            Intrinsics.checkNotNull(disabledButton);
            disabledButton.setEnabled(false);
            Button unclickableButton = (Button) findViewById(R.id.btn_activity_forget_pwd);
            Intrinsics.checkNotNull(unclickableButton);
            unclickableButton.setClickable(false);
            return;
        }
        Button enabledButton = (Button) findViewById(R.id.btn_activity_forget_pwd);
        Intrinsics.checkNotNull(enabledButton);
        enabledButton.setEnabled(true);
        Button clickableButton = (Button) findViewById(R.id.btn_activity_forget_pwd);
        Intrinsics.checkNotNull(clickableButton);
        clickableButton.setClickable(true);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one toast: empty old,
     * new, confirm; then length under 4 for each; then new differing from confirm; then new equal
     * to old. For example, old "abcd", new "abc", confirm "abc" passes the empty checks and the
     * old-length check, then fails on the new length and shows pwd_not_rule.
     */
    private final void btnClick(String oldPwd, final String newPwd, String confirmPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.show(this, "原密码不能为空");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(this, "新密码不能为空");
        } else if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(this, "确认密码不能为空");
        } else if (oldPwd.length() < 4) {
            ToastUtil.show(this, getString(R.string.pwd_not_rule));
        } else if (newPwd.length() < 4) {
            ToastUtil.show(this, getString(R.string.pwd_not_rule));
        } else if (confirmPwd.length() < 4) {
            ToastUtil.show(this, getString(R.string.pwd_not_rule));
        } else {
            // The match is checked before the comparison with the old password. Old "abcd", new
            // "abcd", confirm "abcd" therefore passes this check and hits the next branch.
            if (!Intrinsics.areEqual(newPwd, confirmPwd)) {
                ToastUtil.show(this, "新密码不一致");
            } else if (Intrinsics.areEqual(newPwd, oldPwd)) {
                ToastUtil.show(this, "新老密码不能一致");
            } else {
                // Only input that passed every local check reaches the server. The result goes
                // through a LifecycleTransformer built from this activity before the
                // ResponseCallback subscribes.
                ApiClient.getApi().updatePassword(oldPwd, newPwd, confirmPwd).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<Object>(this, true) {
                    @Override
                    public void onHandleSuccess(Object response) {
                        // The stored account is saved again with the new password, so the saved
                        // credentials match what the server now expects.
                        String credentialAccount = PlayerApplication.appContext.getCredentialAccount();
                        PlayerApplication.appContext.saveLoginCredentials(credentialAccount, newPwd);
                        ToastUtil.show(SetAccountPwdActivity.this, "密码修改成功");
                        // Two events go out, an UpdateUserClearInfoEvent and the string
                        // "refresh_ob_amount", before the page finishes.
                        EventBus.getDefault().post(new UpdateUserClearInfoEvent());
                        EventBus.getDefault().post("refresh_ob_amount");
                        SetAccountPwdActivity.this.finish();
                    }
                });
            }
        }
    }

    /**
     * Each eye icon gets its own BooleanRef, which starts false. The flag is shared only between
     * that icon's listener and its handler below.
     */
    private final void initEventListener() {
        ((Button) findViewById(R.id.btn_activity_forget_pwd)).setOnClickListener(new SubmitClickListener(9, this));
        ((TextView) findViewById(R.id.tv_activity_forget_pwd_forget)).setOnClickListener(new NavClickListener(11));
        final BooleanRef isEyeOpenOld = new BooleanRef();
        ((ImageView) findViewById(R.id.iv_set_account_pwd_old)).setOnClickListener(new OldEyeClickListener(isEyeOpenOld, 9, this));
        final BooleanRef isEyeOpenNew = new BooleanRef();
        ((ImageView) findViewById(R.id.iv_set_account_pwd_new)).setOnClickListener(new NewEyeClickListener(isEyeOpenNew, 7, this));
        final BooleanRef isEyeOpenConfirm = new BooleanRef();
        ((ImageView) findViewById(R.id.iv_set_account_pwd_confirm)).setOnClickListener(new ConfirmEyeClickListener(isEyeOpenConfirm, 7, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. This page closes only when the request with code 1 reports
        // success; other codes or results leave it open.
        if (requestCode == 1 && -1 == resultCode) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports RESULT_OK (-1) to the caller whenever this activity is destroyed, whatever the
        // outcome.
        setResult(-1);
    }

    /**
     * Public static entry point that only forwards to the private handler.
     */
    public static void onNewEyeClicked(BooleanRef booleanRef, SetAccountPwdActivity setAccountPwdActivity, View view) {
        handleNewEyeClick(booleanRef, setAccountPwdActivity, view);
    }

    private static final void handleNewEyeClick(BooleanRef booleanRef, SetAccountPwdActivity setAccountPwdActivity, View view) {
        Intrinsics.checkNotNullParameter(booleanRef, "$isEyeOpenNew");
        Intrinsics.checkNotNullParameter(setAccountPwdActivity, "this$0");
        // The flag records the state before this click. false (the initial value) switches the
        // field to plain text with the open-eye icon, and true switches it back to masked with the
        // closed-eye icon. The cursor is then moved to the end so typing continues after the
        // existing text.
        if (booleanRef.element) {
            ((ImageView) setAccountPwdActivity.findViewById(R.id.iv_set_account_pwd_new)).setImageResource(R.drawable.icon_eye_close);
            ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_new)).setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ((ImageView) setAccountPwdActivity.findViewById(R.id.iv_set_account_pwd_new)).setImageResource(R.drawable.icon_eye);
            ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_new)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_new)).setSelection(((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_new)).length());
        // The flag is flipped only after the views are updated, so it now describes what is shown.
        booleanRef.element = !booleanRef.element;
    }

    public static void onConfirmEyeClicked(BooleanRef booleanRef, SetAccountPwdActivity setAccountPwdActivity, View view) {
        handleConfirmEyeClick(booleanRef, setAccountPwdActivity, view);
    }

    private static final void handleConfirmEyeClick(BooleanRef booleanRef, SetAccountPwdActivity setAccountPwdActivity, View view) {
        Intrinsics.checkNotNullParameter(booleanRef, "$isEyeOpenConfirm");
        Intrinsics.checkNotNullParameter(setAccountPwdActivity, "this$0");
        // Same toggle as the new-password field, applied to the confirm field and its own flag.
        if (booleanRef.element) {
            ((ImageView) setAccountPwdActivity.findViewById(R.id.iv_set_account_pwd_confirm)).setImageResource(R.drawable.icon_eye_close);
            ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_confirm)).setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ((ImageView) setAccountPwdActivity.findViewById(R.id.iv_set_account_pwd_confirm)).setImageResource(R.drawable.icon_eye);
            ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_confirm)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_confirm)).setSelection(((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_confirm)).length());
        booleanRef.element = !booleanRef.element;
    }

    public static void onSubmitClicked(SetAccountPwdActivity setAccountPwdActivity, View view) {
        handleSubmitClick(setAccountPwdActivity, view);
    }

    private static final void handleSubmitClick(SetAccountPwdActivity setAccountPwdActivity, View view) {
        Intrinsics.checkNotNullParameter(setAccountPwdActivity, "this$0");
        // Nothing happens unless ListUtils.isClickAllowed() returns true.
        if (ListUtils.isClickAllowed()) {
            // All three fields are read as plain strings at click time and handed to btnClick,
            // which does all the validation.
            setAccountPwdActivity.btnClick(((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_old)).getText().toString(), ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_new)).getText().toString(), ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_confirm)).getText().toString());
        }
    }

    public static void onForgetClick(View view) {
        handleForgetClick(view);
    }

    private static final void handleForgetClick(View view) {
        // Subject to the same click gate as submit, this opens the "/user/forgetPassword" route.
        if (ListUtils.isClickAllowed()) {
            Router.navigate("/user/forgetPassword");
        }
    }

    public static void onOldEyeClicked(BooleanRef booleanRef, SetAccountPwdActivity setAccountPwdActivity, View view) {
        handleOldEyeClick(booleanRef, setAccountPwdActivity, view);
    }

    private static final void handleOldEyeClick(BooleanRef booleanRef, SetAccountPwdActivity setAccountPwdActivity, View view) {
        Intrinsics.checkNotNullParameter(booleanRef, "$isEyeOpenOld");
        Intrinsics.checkNotNullParameter(setAccountPwdActivity, "this$0");
        // Same toggle for the old-password field. Each click alternates masked and plain text,
        // starting with plain on the first click.
        if (booleanRef.element) {
            ((ImageView) setAccountPwdActivity.findViewById(R.id.iv_set_account_pwd_old)).setImageResource(R.drawable.icon_eye_close);
            ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_old)).setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ((ImageView) setAccountPwdActivity.findViewById(R.id.iv_set_account_pwd_old)).setImageResource(R.drawable.icon_eye);
            ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_old)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        ((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_old)).setSelection(((EditText) setAccountPwdActivity.findViewById(R.id.et_set_account_pwd_old)).length());
        booleanRef.element = !booleanRef.element;
    }
}
