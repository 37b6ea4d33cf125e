/*
 * Captcha input dialog. The constructor wires the cancel, commit and refresh buttons and then
 * calls loadCaptcha, which requests the refresh_captcha endpoint through AppAIClient and, on
 * success, has Glide decode the returned string as a bitmap into ivCode. A missing button view
 * makes the constructor throw before any request is sent. onCommit holds a callback taking a
 * String; nothing in this class invokes it.
 */
package com.ralrenia.cache.ui.ai.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ApiRequest;
import unnamed.BaseDialog;
import unnamed.ClickDispatcher2;
import unnamed.CloseClickHandler;
import unnamed.HttpClient;
import unnamed.RefreshClickListener;
import unnamed.StringHelper;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class VerificationDialog extends BaseDialog {
    /**
     * These initializers run after the BaseDialog constructor returns and before the constructor
     * body, so each findViewById relies on the dialog's views being ready by then.
     */
    public TextView tvCancel = (TextView) findViewById(R.id.btn_left);
    public TextView tvCommit = (TextView) findViewById(R.id.btn_right);
    public TextView tvRefresh = (TextView) findViewById(R.id.tv_refresh);
    public ImageView ivCode = (ImageView) findViewById(R.id.iv_verification_code);
    public EditText etCode = (EditText) findViewById(R.id.et_verification_code);
    public Function1<? super String, Unit> onCommit;

    public VerificationDialog(Activity activity) {
        super(activity, true, 4);
        TextView textView = this.tvCancel;
        if (textView != null) {
            textView.setOnClickListener(new ClickDispatcher2(9, this));
            TextView textView2 = this.tvCommit;
            if (textView2 != null) {
                textView2.setOnClickListener(new CloseClickHandler(8, this));
                TextView textView3 = this.tvRefresh;
                if (textView3 != null) {
                    textView3.setOnClickListener(new RefreshClickListener(9, this));
                    // Reached only when all three buttons exist, so the first captcha is loaded
                    // once the dialog is fully wired.
                    loadCaptcha();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tvRefresh");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvCommit");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvCancel");
        throw null;
    }

    public final void loadCaptcha() {
        BeanCallback<String> callback = new BeanCallback<String>(false, 1, null) {
            @Override
            public final void onSucceed(String str, HttpClient httpClient) {
                // The returned data is a string Glide can load, such as an image URL; a null one
                // fails this check.
                Intrinsics.checkNotNullParameter(str, "data");
                Intrinsics.checkNotNullParameter(httpClient, "client");
                VerificationDialog verificationDialog = VerificationDialog.this;
                ImageView imageView = verificationDialog.ivCode;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivCode");
                    throw null;
                }
                // asBitmap makes Glide decode a single still image.
                RequestBuilder<Bitmap> request = Glide.with(imageView).asBitmap().load(str);
                ImageView imageView2 = verificationDialog.ivCode;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivCode");
                    throw null;
                }
                request.into(imageView2);
            }
        };
        // The base path and the action name are joined into /ai/openapi/order/v1/refresh_captcha.
        String captchaUrl = StringHelper.concat("/ai/openapi/order/v1/", "refresh_captcha");
        AppAIClient appClient = AppAIClient.INSTANCE;
        appClient.getClass();
        // The request is tied to the dialog's activity; each call sends a new request and, on
        // success, replaces the shown image.
        ApiRequest.DefaultImpls.request(appClient, this.activity, captchaUrl, callback);
    }

    @Override
    public final float getWidthRatio() {
        return 0.7f;
    }

    @Override
    public final int getBackgroundRes() {
        return R.drawable.app_dialog_white_bg;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_verification;
    }
}
