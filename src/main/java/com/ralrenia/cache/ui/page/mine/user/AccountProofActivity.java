/*
 * Shows the signed-in account's stored login name and password, an official site address and a QR
 * code built from the credentials, with a save button for the QR area. onCreate sets the layout
 * and toolbar, then runs the style, view, listener and data steps in that order. initData reads
 * the credentials from PlayerApplication.appContext and closes the screen if either is missing.
 * Otherwise it fills the three text views, renders the QR bitmap and enables the save button. A
 * save click reaches saveImage through the static onSaveClick.
 */
package com.ralrenia.cache.ui.page.mine.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.PromoLink;


import java.util.List;

import unnamed.AppConfig;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.QrCodeUtil;
import unnamed.SaveClickListener;
import unnamed.ServiceProvider;
import unnamed.ShareUtil;
import unnamed.StringUtils2;

@Route(path = "/my/myAccountProof")
public final class AccountProofActivity extends BaseActivity {
    @Override
    public int getNavigationBarColor() {
        return (String.valueOf("mm40")).equals("mm13") ? f4bzgksh10.onci.q6l5agx.R.color.white : super.getNavigationBarColor();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both layouts must provide the same view ids, because every later findViewById cast
        // assumes tv_login_name, tv_login_pwd, tv_official_web, iv_qrcode, btn_save and
        // ll_qrcode_bg exist.
        setContentView(AppConfig.isAi2() ? R.layout.ai2_activity_account_proof : R.layout.activity_account_proof);
        if ((String.valueOf("mm40")).equals("mm13")) {
            initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar), f4bzgksh10.onci.q6l5agx.R.color.white);
        } else {
            initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        }
        setToolBarTitle("账号凭证");
        applyMm13AccountProofTextStyle();
        // initData runs last because it reads views from the layout set above and may call finish;
        // the save listener is attached before then, but the button is only enabled at the end of
        // initData.
        initView();
        initEventListener();
        initData();
    }

    /**
     * Returns at once unless the build-flag comparison matches. When it matches, it gives the
     * three info views the account_dialog_text colour and removes their backgrounds.
     */
    private void applyMm13AccountProofTextStyle() {
        if (!(String.valueOf("mm40")).equals("mm13")) {
            return;
        }
        int textColor = ContextCompat.getColor(this, R.color.account_dialog_text);
        for (TextView item : (List<TextView>) ListUtils.asList(new TextView[]{(TextView) findViewById(R.id.tv_login_name),
                (TextView) findViewById(R.id.tv_login_pwd), (TextView) findViewById(R.id.tv_official_web)})) {
            item.setTextColor(textColor);
            item.setBackground(null);
        }
    }

    private void initView() {
    }

    /**
     * The save button gets a SaveClickListener built with tag 12 and this activity.
     */
    private void initEventListener() {
        ((Button) findViewById(R.id.btn_save)).setOnClickListener(new SaveClickListener(12, this));
    }

    private void initData() {
        String credentialAccount = PlayerApplication.appContext.getCredentialAccount();
        String credentialPassword = PlayerApplication.appContext.getCredentialPassword();
        // Both account and password are required; a null or empty value shows a toast and
        // finishes, and the return keeps an empty-credential QR code from being built.
        if (TextUtils.isEmpty(credentialAccount) || TextUtils.isEmpty(credentialPassword)) {
            ToastUtils.showShort("未获取到账号密码");
            finish();
            return;
        }
        // Starts empty, so the official-site line shows no address when no promo link or site
        // address is found.
        String defaultUrl = "";
        if ((String.valueOf("mm40")).equals("mm13")) {
            PromoLink promoLink = PlayerApplication.appContext.getPromoLink();
            if (promoLink != null) {
                String web_site_address = promoLink.getWeb_site_address();
                if (web_site_address == null) {
                    web_site_address = "";
                }
                defaultUrl = web_site_address;
            }
            // A null site address was turned into "" above, so both null and empty values fall
            // back to AppConfig.getDefaultUrl().
            if (TextUtils.isEmpty(defaultUrl)) {
                defaultUrl = AppConfig.getDefaultUrl();
            }
        } else {
            PromoLink promoLink = PlayerApplication.appContext.getPromoLink();
            String link = promoLink != null ? promoLink.getLink() : null;
            if (link != null) {
                // Drop the query part of the promo link
                int questionMarkIndex = StringUtils2.indexOf(link, "?", 0, false, 6);
                String str = link;
                if (questionMarkIndex > 0) {
                    String substring = link.substring(0, StringUtils2.indexOf(link, "?", 0, false, 6));
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    str = substring;
                }
                defaultUrl = str;
            }
        }
        // The ai2 layout shows the bare values, while the other layout prefixes each one with a
        // label ("登录账号：", "登录密码：", "官网地址：").
        if (AppConfig.isAi2()) {
            ((TextView) findViewById(R.id.tv_login_name)).setText(String.valueOf(credentialAccount));
            ((TextView) findViewById(R.id.tv_login_pwd)).setText(String.valueOf(credentialPassword));
            ((TextView) findViewById(R.id.tv_official_web)).setText(String.valueOf(defaultUrl));
        } else {
            ((TextView) findViewById(R.id.tv_login_name)).setText("登录账号：" + credentialAccount);
            ((TextView) findViewById(R.id.tv_login_pwd)).setText("登录密码：" + credentialPassword);
            ((TextView) findViewById(R.id.tv_official_web)).setText(ServiceProvider.concat("官网地址：", defaultUrl));
        }
        // The QR payload is built from "account,password" (for example "u1,p1"): ListUtils.encrypt
        // is applied to it, ListUtils.getKey() is put in front, and the combined string is
        // encrypted again.
        String qrContent = ListUtils.encrypt(ListUtils.getKey().concat(ListUtils.encrypt(credentialAccount + "," + credentialPassword)));
        int logLevel = LogConfig.level;
        // Renders the payload as a 200 by 200 bitmap for the iv_qrcode view.
        Bitmap bitmap = QrCodeUtil.createQrBitmap(200, 200, qrContent);
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(bitmap);
        ((Button) findViewById(R.id.btn_save)).setEnabled(true);
    }

    /**
     * Captures the ll_qrcode_bg container, which holds the QR image and its background, and hands
     * it to ShareUtil together with a new ServiceProvider.
     */
    private void saveImage() {
        ShareUtil.captureAndShare(this, (LinearLayout) findViewById(R.id.ll_qrcode_bg), new ServiceProvider());
    }

    public static void onSaveComplete() {
    }

    /**
     * Static entry point that receives the activity explicitly and forwards the click to
     * saveImage.
     */
    public static void onSaveClick(AccountProofActivity accountProofActivity, View view) {
        accountProofActivity.saveImage();
    }
}
