/*
 * Shows the saved login account and password, a site address, and a QR code built from both, with
 * a button that saves the QR panel as an image. When the activity is created, it binds the views
 * and reads the credentials from the application object. It then fills the panel, or dismisses
 * itself if either credential is missing. Taps on the close icon or the root layout dismiss it,
 * and the window is stretched to the full display size and centred.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;

import f4bzgksh10.onci.q6l5agx.R;
public final class AccountQrDialog extends BaseDialogFragment implements View.OnClickListener {
    public LinearLayout llQrcodeBg;
    public ImageView ivQrcode;
    public ImageView ivClose;
    public TextView tvLoginName;
    public TextView tvLoginPwd;
    public TextView tvOfficialWeb;
    public Button btnSave;
    public LinearLayout llRoot;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        llQrcodeBg = (LinearLayout) findViewById(R.id.ll_qrcode_bg);
        ivQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvLoginName = (TextView) findViewById(R.id.tv_login_name);
        tvLoginPwd = (TextView) findViewById(R.id.tv_login_pwd);
        tvOfficialWeb = (TextView) findViewById(R.id.tv_official_web);
        btnSave = (Button) findViewById(R.id.btn_save);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        ivClose.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        llRoot.setOnClickListener(this);

        String account = PlayerApplication.appContext.getCredentialAccount();
        String pwd = PlayerApplication.appContext.getCredentialPassword();
        // Both values must be non-empty; otherwise nothing is filled in and the dialog closes at
        // once.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            //官网地址
            if (PlayerApplication.appContext.getPromoLink() != null) {
                // The address line is only set when a promo link object exists; otherwise the view
                // keeps the text from its layout.
                String url = PlayerApplication.appContext.getPromoLink().getLink();
                if (url != null) {
                    // Drops the query part, so "host/page?ref=7" becomes "host/page"; a "?" at
                    // index 0 is left in place because the check needs an index above 0.
                    if (url.indexOf("?") > 0) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                } else {
                    url = "";
                }
                tvOfficialWeb.setText("官网地址：" + url);
            }
            //账号
            tvLoginName.setText("登录账号：" + account);
            //密码
            tvLoginPwd.setText("登录密码：" + pwd);
            //生成二维码
            String accountPwdBase64 = account + "," + pwd;
            // The comma-joined pair is passed through ListUtils.encode, the prefix is put in front
            // of that result, and the whole string is encoded a second time before becoming a 200
            // by 200 pixel QR bitmap.
            String base64Str = ListUtils.encode(accountPwdBase64);
            String reverseRet = ListUtils.encode(ListUtils.getPrefix().concat(base64Str));
            Bitmap bitmap = QrCodeUtil.createQrBitmap(200, 200, reverseRet);

            ivQrcode.setImageBitmap(bitmap);

            // Saving is enabled only on this path, after the bitmap is in place.
            btnSave.setEnabled(true);
        } else {
            dismiss();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_account_ai_place;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public int getDialogStyle() {
        return R.style.update_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.ll_root:
                dismiss();
                break;
            case R.id.btn_save:
                // The saved-account flag is set before the image save starts, whatever the outcome
                // of the save.
                AppCache.setSaveAccount(true);
                FragmentActivity activity = requireActivity();
                ShareUtil.saveViewImage(activity, llQrcodeBg, new QrSaveCallback(this));
                break;
        }
    }

    @Override
    public void setWindowAttributes(Window window) {
        try {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            // 让弹窗居中显示
            params.gravity |= Gravity.CENTER_HORIZONTAL;
            params.gravity |= Gravity.CENTER_VERTICAL;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
