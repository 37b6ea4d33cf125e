/*
 * Captcha dialog. The constructor binds the code input and the cancel, commit and refresh views,
 * attaches their click handlers, and immediately requests a captcha. loadCaptcha fetches the
 * captcha through the AI client and shows the returned string in the image view through Glide.
 * onCodeConfirmed holds an optional callback that takes a String.
 */
package com.ralrenia.cache.ui.ai2.dialog;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ApiRequest;
import unnamed.BaseDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickDispatcher2;
import unnamed.CloseClickHandler;
import unnamed.HttpClient;
import unnamed.RefreshClickListener;
import unnamed.ServiceProvider;
import kotlin.Unit;

public final class VerificationDialog extends BaseDialog {
    @Nullable
    public EditText codeInput;
    @Nullable
    public TextView cancelButton;
    @Nullable
    public TextView commitButton;
    @Nullable
    public ImageView codeImage;
    @Nullable
    public TextView refreshButton;
    /**
     * Null until a caller assigns it.
     */
    @Nullable
    public Function1<? super String, Unit> onCodeConfirmed;

    public VerificationDialog(@NonNull Activity activity) {
        super(activity, true, 4);
        this.codeInput = findViewById(R.id.et_verification_code);
        this.cancelButton = findViewById(R.id.btn_left);
        this.commitButton = findViewById(R.id.btn_right);
        this.codeImage = findViewById(R.id.iv_verification_code);
        this.refreshButton = findViewById(R.id.tv_refresh);
        // The view fields are dereferenced here without null checks, so the dialog layout must
        // contain all of these ids.
        cancelButton.setOnClickListener(new ClickDispatcher2(13, this));
        commitButton.setOnClickListener(new CloseClickHandler(17, this));
        refreshButton.setOnClickListener(new RefreshClickListener(16, this));
        // Runs during construction, so the first captcha is requested as soon as the dialog is
        // created.
        loadCaptcha();
    }

    public final void loadCaptcha() {
        BeanCallback<String> beanCallback = new BeanCallback<String>(false, 1, null) {
            @Override
            public final void onSucceed(@NonNull String data, HttpClient httpClient) {
                ImageView imageView = codeImage;
                // The response string is given to Glide as the image source and decoded as a
                // bitmap, with the request tied to the image view.
                Glide.with(imageView).asBitmap().load(data).into(codeImage);
            }
        };
        ApiRequest.INSTANCE.get(AppAIClient.INSTANCE,
                activity, ServiceProvider.buildUrl("/ai/openapi/order/v1/", "refresh_captcha"), beanCallback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_verification;
    }

    @Override
    public final float getWidthRatio() {
        return 0.7f;
    }

    @Override
    public final int getBackgroundResId() {
        return R.drawable.app_dialog_white_bg;
    }
}
