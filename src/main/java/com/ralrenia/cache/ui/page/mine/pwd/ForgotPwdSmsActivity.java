/*
 * Lets a user reset a forgotten password: they enter a phone number, request an SMS code, type a
 * new password twice and submit. onCreate sets the layout and then wires the text watchers and
 * click listeners. onClick sends the code button to getSmsCode and the submit button to
 * loginFromPhone; each checks input locally and shows a toast on the first failure before calling
 * ApiClient. A successful code request fills the code field and starts the countdown held in
 * mTimer, which onDestroy cancels; a successful reset posts EventBus events and closes the screen
 * with RESULT_OK.
 */
package com.ralrenia.cache.ui.page.mine.pwd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.SmsCode;
import com.ralrenia.cache.bean.UpdateUserClearInfoEvent;

import unnamed.ApiClient;
import kotlin.jvm.internal.Ref.BooleanRef;
import unnamed.LifecycleTransformer;
import unnamed.TextUtil;
import unnamed.ToastUtil;
import unnamed.ResponseCallback;
import unnamed.TextWatcherBuilder;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import unnamed.ViewExtensions;
import unnamed.ListUtils;

/**
 * Registered with ARouter under this path so other screens can open it by route rather than by
 * class.
 */
@Route(path = "/user/forgetPassword")
public final class ForgotPwdSmsActivity extends BaseActivity implements View.OnClickListener {

   /**
    * Countdown started after each successful code request, kept in a field so onDestroy can cancel
    * it.
    */
   private CountDownTimer mTimer;

   public ForgotPwdSmsActivity() {
   }

   /**
    * Checks the number locally, emptiness first and then format, so at most one toast appears, and
    * only then asks the server to send a code.
    */
   private void getSmsCode(final String areaCode, String phone){
      if (TextUtils.isEmpty(phone)) {
         ToastUtil.show(this, "手机号不能为空");
         return;
      }
      if (!TextUtil.isValidPhone(phone)) {
         ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.login_phone_incorrect));
         return;
      }
      ApiClient.getInstance().sendSmsCode(areaCode, phone, 1)
              .compose(new LifecycleTransformer(this))
              .subscribe(new ResponseCallback<SmsCode>(this, true) {
                 @Override
                 public void onHandleSuccess(SmsCode smsCode) {
                    ((EditText) findViewById(R.id.et_ver_code)).setText(smsCode != null ? smsCode.getCode() : null);
                    // A new timer is created and stored on every successful request.
                    mTimer = new SmsCountDownTimer(ForgotPwdSmsActivity.this);
                    if (mTimer != null) {
                       mTimer.start();
                    }
                    ToastUtil.show(ForgotPwdSmsActivity.this, "验证码已经发送,请注意查收");
                 }

                 @Override
                 public void onHandleError(String msg) {
                    super.onHandleError(msg);
                    // On failure the request button is enabled again so the user can retry.
                    TextView tvRequestCode = (TextView) findViewById(R.id.tv_request_code);
                    tvRequestCode.setEnabled(true);
                 }
              });
   }

   /**
    * Runs the checks in a fixed order and stops at the first failure: empty phone, empty code,
    * phone format, empty new password, empty confirmation, length under 4 for each, then mismatch.
    * For example "abc" and "abc" fail the length rule, while "abcd" and "abce" pass it and fail
    * the equality check.
    */
   private void loginFromPhone(String mobile, String smsCode, String pwd, String pwdConfirm) {
      if (TextUtils.isEmpty(mobile)) {
         ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.login_phone_empty));
         return;
      }
      if (TextUtils.isEmpty(smsCode)) {
         ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.vercode_is_empty));
         return;
      }
      if (!TextUtil.isValidPhone(mobile)) {
         ToastUtil.show(PlayerApplication.appContext, getResources().getString(R.string.login_phone_incorrect));
         return;
      }
      if (TextUtils.isEmpty(pwd)) {
         ToastUtil.show(this, "新密码不能为空");
         return;
      }
      if (TextUtils.isEmpty(pwdConfirm)) {
         ToastUtil.show(this, "确认密码不能为空");
         return;
      }
      if(pwd.length() < 4) {
         ToastUtil.show(this, getString(R.string.pwd_not_rule));
         return;
      }
      if(pwdConfirm.length() < 4) {
         ToastUtil.show(this, getString(R.string.pwd_not_rule));
         return;
      }
      if (!pwd.equals(pwdConfirm)) {
         ToastUtil.show(this, getString(R.string.pwd_inconsistent));
         return;
      }
      // Both password entries are sent, after they have been checked equal.
      ApiClient.getInstance().resetPassword(mobile, smsCode, pwd, pwdConfirm)
              .compose(new LifecycleTransformer(this))
              .subscribe(new ResponseCallback<Object>(this, true) {
                 @Override
                 public void onHandleSuccess(Object data) {
                    ToastUtil.show(ForgotPwdSmsActivity.this, "密码修改成功");
                    // 用户信息发生改变
                    EventBus.getDefault().post(new UpdateUserClearInfoEvent());
                    EventBus.getDefault().post("refresh_ob_amount");
                    // RESULT_OK tells the calling screen the reset succeeded before finish closes
                    // this one.
                    setResult(RESULT_OK);
                    finish();
                 }
              });
   }

   /** 初始化所有事件监听 */
   private void initEventListener() {
      findViewById(R.id.btn_login).setOnClickListener(this);
      findViewById(R.id.tv_request_code).setOnClickListener(this);
      // BooleanRef is a mutable holder, needed because the lambda can only capture an effectively
      // final local. It starts false, so the first tap shows the password as plain text and
      // switches to the open-eye icon.
      final BooleanRef isEyeOpenNew = new BooleanRef();
      // After the transformation method changes, the cursor is moved to the end of the text.
      findViewById(R.id.iv_forget_pwd_sms_new).setOnClickListener(v -> {
         if (isEyeOpenNew.element) {
            ((ImageView)findViewById(R.id.iv_forget_pwd_sms_new)).setImageResource(R.drawable.icon_eye_close);
            ((EditText)findViewById(R.id.et_pwd_new)).setTransformationMethod(PasswordTransformationMethod.getInstance());
         } else {
            ((ImageView)findViewById(R.id.iv_forget_pwd_sms_new)).setImageResource(R.drawable.icon_eye);
            ((EditText)findViewById(R.id.et_pwd_new)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         }
         ((EditText)findViewById(R.id.et_pwd_new)).setSelection(((EditText)findViewById(R.id.et_pwd_new)).length());
         // Flipped after the view change, so the flag matches what the field now shows.
         isEyeOpenNew.element = !isEyeOpenNew.element;
      });
      final BooleanRef isEyeOpenConfirm = new BooleanRef();
      // Same toggle as above, with its own flag so each password field is shown or hidden
      // independently.
      findViewById(R.id.iv_forget_pwd_sms_confirm).setOnClickListener(v -> {
         if (isEyeOpenConfirm.element) {
            ((ImageView)findViewById(R.id.iv_forget_pwd_sms_confirm)).setImageResource(R.drawable.icon_eye_close);
            ((EditText)findViewById(R.id.et_pwd_confirm)).setTransformationMethod(PasswordTransformationMethod.getInstance());
         } else {
            ((ImageView)findViewById(R.id.iv_forget_pwd_sms_confirm)).setImageResource(R.drawable.icon_eye);
            ((EditText)findViewById(R.id.et_pwd_confirm)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
         }
         ((EditText)findViewById(R.id.et_pwd_confirm)).setSelection(((EditText)findViewById(R.id.et_pwd_confirm)).length());
         isEyeOpenConfirm.element = !isEyeOpenConfirm.element;
      });
   }

   /** 初始化View视图 */
   private void initView() {
      // Each of the four fields gets its own afterTextChanged handler through the builder. The
      // lambda returns Unit.INSTANCE because it implements a Kotlin function type.
      ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_number), builder -> {
         ((TextWatcherBuilder) builder).afterTextChanged = new ForgotPwdCodeWatcher(ForgotPwdSmsActivity.this);
         return Unit.INSTANCE;
      });
      ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_ver_code), builder -> {
         ((TextWatcherBuilder) builder).afterTextChanged = new ForgotPwdPhoneWatcher(ForgotPwdSmsActivity.this);
         return Unit.INSTANCE;
      });
      ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_pwd_new), builder -> {
         ((TextWatcherBuilder) builder).afterTextChanged = new ForgotPwdPasswordWatcher(ForgotPwdSmsActivity.this);
         return Unit.INSTANCE;
      });
      ViewExtensions.addTextChangedListener((EditText) findViewById(R.id.et_pwd_confirm), builder -> {
         ((TextWatcherBuilder) builder).afterTextChanged = new ForgotPwdConfirmWatcher(ForgotPwdSmsActivity.this);
         return Unit.INSTANCE;
      });
   }

   /**
    * 设置提交按钮是否可以点击
    */
   void setBtnClickable(){
      // Package-private, so code in the same package can call it. The submit button is enabled
      // only when all four fields hold at least one character. For example, with number, code and
      // new password filled but the confirmation empty, it stays disabled. Only lengths are
      // checked here; content rules are left to loginFromPhone.
      if(((EditText) findViewById(R.id.et_number)).getText().length() == 0
              || ((EditText) findViewById(R.id.et_ver_code)).getText().length() == 0
              || ((EditText) findViewById(R.id.et_pwd_new)).getText().length() == 0
              || ((EditText) findViewById(R.id.et_pwd_confirm)).getText().length() == 0) {
         findViewById(R.id.btn_login).setEnabled(false);
         findViewById(R.id.btn_login).setClickable(false);
         return;
      }
      findViewById(R.id.btn_login).setEnabled(true);
      findViewById(R.id.btn_login).setClickable(true);
   }

   @Override
   public void onClick(View view) {
      // When ListUtils.isFastClick returns true, the tap is ignored before any routing.
      if (ListUtils.isFastClick()) {
         return;
      }
      switch (view.getId()) {
         // 登录
         case R.id.btn_login:
            // 重置密码
            loginFromPhone(((EditText) findViewById(R.id.et_number)).getText().toString(),
                            ((EditText) findViewById(R.id.et_ver_code)).getText().toString(),
                            ((EditText) findViewById(R.id.et_pwd_new)).getText().toString(),
                            ((EditText) findViewById(R.id.et_pwd_confirm)).getText().toString());
            break;
         //获取验证码
         case R.id.tv_request_code:
            TextView tvRequestCode = findViewById(R.id.tv_request_code);
            // A request is sent only while the button's text equals this label; any other text
            // makes the tap do nothing.
            if (tvRequestCode.getText().equals("获取验证码")){
               // The area code is fixed at 86.
               getSmsCode("86", ((EditText) findViewById(R.id.et_number)).getText().toString());
            }
            break;
         default:
            break;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set first, since the init methods below look up its views by id.
      setContentView(R.layout.activity_forget_pwd_sms);
      initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
      initView();
      setToolBarTitle("忘记密码");
      initEventListener();
   }

   @Override
   public void onDestroy() {
      // Cancelling stops further timer ticks once the activity is being destroyed; nulling the
      // field drops the reference.
      if (mTimer != null) {
         mTimer.cancel();
         mTimer = null;
      }
      super.onDestroy();
   }
}
