/*
 * Shows the stored account and password in a full-screen dialog, together with a QR code built
 * from them, and lets the user save the QR area as an image. onActivityCreated binds the views and
 * fills them, dismissing at once when either credential is empty. onClick handles save and close.
 * The dialog cannot be cancelled from outside, and setWindowAttributes stretches it to the screen
 * size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;

import f4bzgksh10.onci.q6l5agx.R;

public final class QrLoginDialog extends BaseDialogFragment implements View.OnClickListener {
    public Button saveButton;
    public TextView loginNameText;
    public TextView loginPwdText;
    public TextView officialWebText;
    public LinearLayout qrCodeBg;
    public ImageView qrCodeImage;

    public ImageView closeButton;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle); // 调用父类方法
        this.qrCodeBg = this.findViewById(R.id.ll_qrcode_bg); // 绑定二维码外层容器
        this.qrCodeImage = this.findViewById(R.id.iv_qrcode); // 绑定二维码图片视图
        ImageView closeView = this.findViewById(R.id.iv_close);
        this.closeButton = closeView;
        this.loginNameText = this.findViewById(R.id.tv_login_name); // 绑定账号展示文本
        this.loginPwdText = this.findViewById(R.id.tv_login_pwd); // 绑定密码展示文本
        this.officialWebText = this.findViewById(R.id.tv_official_web); // 绑定官网地址展示文本
        this.saveButton = this.findViewById(R.id.btn_save); // 绑定保存按钮
        // Listeners are attached before the credential check, so they are set even on the path
        // that dismisses.
        this.closeButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        String account = PlayerApplication.appContext.getCredentialAccount(); // 获取账号
        String pwd = PlayerApplication.appContext.getCredentialPassword(); // 获取密码
        // Both values must be non-empty; null or "" for either skips the QR code entirely.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            // Without a promo link object, the website text keeps whatever the layout gave it.
            if (PlayerApplication.appContext.getPromoLink() != null) {
                String link = PlayerApplication.appContext.getPromoLink().getLink(); // 获取推广链接
                String link2 = "";
                if (link != null) {
                    // 去掉查询参数
                    if (link.indexOf("?") > 0) {
                        link = link.substring(0, link.indexOf("?"));
                    }
                } else {
                    // A null link is shown as empty text instead of failing.
                    link = link2;
                }
                this.officialWebText.setText(link); // 展示官网地址
            }

            this.loginNameText.setText(account); // 展示账号
            this.loginPwdText.setText(pwd); // 展示密码

            // Encoding happens twice: "account,pwd" is encoded, the prefix is prepended to that
            // result, and the combined string is encoded again.
            String qrContent = ListUtils.encode(account + "," + pwd); // 组合账号与密码并编码
            String encryptKey = ListUtils.getPrefix(); // 获取前缀
            String encryptedContent = ListUtils.encode(encryptKey.concat(qrContent)); // 拼接前缀后再次编码
            // A square 200 by 200 bitmap, in whatever units QrCodeUtil uses.
            Bitmap qrBitmap = QrCodeUtil.createQrBitmap(200, 200, encryptedContent); // 根据内容创建二维码图片
            this.qrCodeImage.setImageBitmap(qrBitmap); // 展示二维码图片
            // Save is enabled only after the bitmap is in place, so there is always a code to
            // save.
            this.saveButton.setEnabled(true); // 启用保存按钮
        } else {
            this.dismiss(); // 无登录信息则关闭弹窗
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids other than save and close are ignored.
        if (id != R.id.btn_save) {

            if (id == R.id.iv_close) {
                dismiss(); // 关闭弹窗
            }
        } else {
            // The flag is recorded before the save call, so it is set whatever the save does
            // afterwards.
            AppCache.setSaveAccount(true); // 记录保存账号操作
            // The saved view is the outer qrCodeBg container, so the image includes whatever the
            // layout places around the QR image. A MultiListener bound to this dialog is passed
            // along.
            ShareUtil.saveView(
                    this.requireActivity(),
                    this.qrCodeBg,
                    new MultiListener(0, this)
            );
        }
    }

    // 禁止外部点击直接关闭
    @Override
    public boolean canCancel() {
        return false;
    }

    // 设置弹窗样式
    @Override
    public int getDialogStyle() {
        return R.style.update_dialog;
    }

    // 设置弹窗布局
    @Override
    public int getLayoutId() {
        return R.layout.dialog_account_ai2_place;
    }

    // 设置窗口尺寸属性
    @Override
    public void setWindowAttributes(Window window) {
        // Any failure here, such as a null context after detaching, is only printed, and the
        // window keeps its default size.
        try {
            Context ctx = this.getContext(); // 获取上下文
            WindowManager wm = (WindowManager) ctx.getSystemService("window"); // 获取窗口管理器
            DisplayMetrics metrics = new DisplayMetrics(); // 创建显示指标
            wm.getDefaultDisplay().getMetrics(metrics); // 获取屏幕指标
            WindowManager.LayoutParams params = window.getAttributes(); // 获取窗口参数
            params.width = metrics.widthPixels; // 设置窗口宽度
            // Width and height both take the full screen size, so the dialog covers the whole
            // display.
            params.height = metrics.heightPixels; // 设置窗口高度
            // OR-ing adds the centring bits while keeping any gravity bits already set.
            params.gravity |= 17; // 设置居中显示
            window.setAttributes(params); // 应用窗口参数
        } catch (Exception e) {
            e.printStackTrace(); // 打印异常栈
        }
    }
}
