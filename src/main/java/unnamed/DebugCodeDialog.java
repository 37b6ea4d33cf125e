/*
 * Shows a full-screen input dialog that takes a code from the user. Normally it submits the code
 * to the server as an invite code. For the exact text "debug" it instead resets local server and
 * login state and opens a restart screen. The submit button passes this dialog to the static
 * handler, which reads the text field directly, so the view must already exist.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.dialogAct.RestartAppDialogActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.Observable;

public final class DebugCodeDialog extends BaseDialogFragment {
    public static final int NO_MODE = 0;

    /**
     * Text is trimmed first, so "  debug " also matches. Empty text only shows a prompt toast. Any
     * other text goes to the bind call with "2" as its second argument. The host context must be
     * an RxAppCompatActivity, or the casts throw ClassCastException.
     */
    public static void verifyInviteCode(DebugCodeDialog debugCodeDialog) {
        String trim = ((EditText) debugCodeDialog.findViewById(R.id.et_code)).getText().toString().trim();
        if ("debug".equals(trim)) {
            // Flips the stored change-server flag by writing the negation of its current value.
            // Then the host, the cached AI config and user, the user info and the saved account
            // and password are all reset before the restart activity starts, so no old session
            // data is left behind.
            Logger2.instance.put(AppCache.isChangeServer() ^ true ? Boolean.TRUE : Boolean.FALSE, "KEY_CHANGE_SERVER");
            DnsHostManager.setHost("");
            AIPresenter.openAIConfig = null;
            AIPresenter.aiUser = null;
            UserInfo userInfo = new UserInfo();
            PlayerApplication appContext = PlayerApplication.appContext;
            appContext.clearUserInfo();
            appContext.getUserInfoModel().setValue(userInfo);
            PlayerApplication.appContext.saveLoginAccount("");
            PlayerApplication.appContext.saveLoginPwd("");
            // The restart activity is started before the dialog is dismissed, because
            // requireContext() throws once the fragment is detached.
            debugCodeDialog.startActivity(new Intent(debugCodeDialog.requireContext(), RestartAppDialogActivity.class));
            debugCodeDialog.dismiss();
        } else if (TextUtils.isEmpty(trim)) {
            ToastUtils.showLong("请输入邀请码");
        } else {
            Observable<BaseEntity<Object>> g0 = ApiClient.getApi().bindInviteCode(trim, "2");
            RxAppCompatActivity rxAppCompatActivity = (RxAppCompatActivity) debugCodeDialog.mContext;
            RequestHelper.applySchedulers(rxAppCompatActivity, g0).subscribe(new InviteCodeObserver(debugCodeDialog,
                    (RxAppCompatActivity) debugCodeDialog.mContext));
        }
    }

    @Override
    public final boolean canCancel() {
        return true;
    }

    @Override
    public int getDialogStyle() {
        return R.style.inputDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai2_dialog_input_share;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.iv_close).setOnClickListener(new DialogClickListener(22, this));
        findViewById(R.id.btn_submit).setOnClickListener(v -> verifyInviteCode(this));
    }

    @Override
    public void setWindowAttributes(Window window) {
        // Sizes the window to the full display in pixels and ORs in 17, the value of
        // Gravity.CENTER, while keeping any other gravity bits. A failure, such as a null context,
        // is printed, and the window keeps its attributes.
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService("window");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = displayMetrics.widthPixels;
            attributes.height = displayMetrics.heightPixels;
            attributes.gravity = 17 | attributes.gravity;
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
