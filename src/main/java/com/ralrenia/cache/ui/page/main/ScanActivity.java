/*
 * Logs a user in from a QR code, either scanned live by the camera view or decoded from one image
 * picked from the gallery. Both paths feed onScanQRCodeSuccess, which uses
 * parseScanLoginCredentials to turn the text into an account and a password. A visitor is logged
 * in directly through loginOnly. A signed-in user first goes through loginOut, which resets the
 * stored credentials and auth from an init_userinfo request and then calls loginOnly. A successful
 * login fetches the profile in getUseData, clears cached AI state, posts an update event and
 * finishes with RESULT_OK; parse or login errors show a toast and finish.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.PlayerBaseActivity;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AiSourceConfig;
import unnamed.ApiClient;
import unnamed.AuthHolder;
import unnamed.CharsetConstants;
import unnamed.DnsHostManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpClient;
import unnamed.ImageCompressEngine;
import unnamed.ImageEngineProvider;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.Logger2;
import unnamed.ParamMap;
import cn.bingoogolapple.qrcode.core.ProcessDataTask;
import unnamed.RequestHelper;
import unnamed.ResponseCallback;
import unnamed.RetrofitProvider;
import unnamed.Router;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * 扫码登陆
 */
@Route(path = "/app/scanLogin")
public class ScanActivity extends PlayerBaseActivity implements View.OnClickListener, QRCodeView.Delegate {

    private ImageView mIvBack;
    /**
     * Camera scan view; this activity is its delegate, so decode results and camera errors come
     * back through the QRCodeView.Delegate methods below.
     */
    private ZXingView mZXingView;
    private TextView tvChosePic;

    private void initEventListener() {
        mIvBack.setOnClickListener(this);
        tvChosePic.setOnClickListener(this);
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mZXingView = findViewById(R.id.zxingview);
        tvChosePic = findViewById(R.id.tv_chose_pic);
        // Registers the delegate so results reach onScanQRCodeSuccess,
        // onCameraAmbientBrightnessChanged and onScanQRCodeOpenCameraError; onDestroy clears it
        // again.
        mZXingView.setDelegate(this);
    }

    /**
     * Gives a 200 ms vibration as feedback when a code has been read.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView's findViewById calls, and initView must run
        // before initEventListener, which uses the fields it sets.
        setContentView(R.layout.activity_scan);
        initImmersionBar(findViewById(R.id.rl_title));
        initView();
        initEventListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        mZXingView.startCamera();
        // 显示扫描框，并开始识别
        mZXingView.mSpotAble = true;
        mZXingView.startCamera();
        // A one-shot frame callback is registered only when spotting is enabled and the preview is
        // already running, so the next preview frame is handed to the view for decoding; a failure
        // here is only logged.
        if (mZXingView.mSpotAble && mZXingView.mCameraPreview.isPreviewing()) {
            try {
                mZXingView.mCamera.setOneShotPreviewCallback(mZXingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The scan box overlay may be null, so it is checked before being made visible.
        View scanBoxView = mZXingView.mScanBoxView;
        if (scanBoxView != null) {
            scanBoxView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        // The camera is released whenever the screen leaves view and is started again in onStart.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_chose_pic) {
            // Callback for the gallery picker: only the first picked image is used, and an empty
            // result does nothing.
            ListUtils listener = new ListUtils() {
                @Override
                public final void onResult(ArrayList<LocalMedia> result) {
                    if (result.size() > 0)//相当于，选择了一个相片
                    {
                        //得到二维码扫描的结果
                        ZXingView zxingView = ScanActivity.this.mZXingView;
                        // Decodes the picked image's path on the shared thread pool rather than
                        // the main thread.
                        ProcessDataTask task = new ProcessDataTask(zxingView, result.get(0).getAvailablePath());
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        zxingView.mProcessDataTask = task;
                    }
                }
            };
            // Opens the gallery for images only, with single selection of at most one picture and
            // no camera tile, and passes the pick to listener.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineProvider.INSTANCE.engine)
                    .setSandboxFileEngine(new Router())
                    .setCompressEngine(new ImageCompressEngine())
                    .setCameraInterceptListener(new AiSourceConfig())
                    .setMaxSelectNum(1)/**最多选择一张图片*/
                    .setSelectionMode(1)//单选
                    .isDisplayCamera(false)
                    .forResult(listener);
        }
    }

    @Override
    public void onDestroy() {
        // 销毁二维码扫描控件
        mZXingView.stopCamera();
        // Clearing the delegate after stopping the camera keeps late decode results from calling
        // back into a destroyed activity.
        mZXingView.mDelegate = null;
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Scanning stops once a code is read, so each screen makes one login attempt. The activity
        // finishes here unless a login request was started, in which case the login callbacks
        // finish it.
        mZXingView.stopCamera();
        mZXingView.stopSpotAndHiddenRect();
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showLong("扫描结果为空");
        } else {
            // A non-null result holds the account and the password in that order; null means
            // neither supported format matched.
            String[] parts = parseScanLoginCredentials(result.trim());
            if (parts != null) {
                final String TVaccount = parts[0], loginPwd = parts[1];//账号和密码
                // A visitor is logged in straight away; a signed-in account is first reset through
                // loginOut, which then calls loginOnly.
                if (PlayerApplication.appContext.isVisitor()) {
                    loginOnly(TVaccount, loginPwd);
                } else {
                    loginOut(TVaccount, loginPwd);
                }
                // Returning skips the finish below, since the login callbacks finish the activity
                // once the request completes.
                return;
            } else {
                ToastUtil.show(this, "解析出错！！！");
            }
        }
        finish();
    }

    /**
     * Accepts two formats. First, the text with line breaks removed is Base64-decoded, the first 7
     * characters of the result are dropped, and the rest is Base64-decoded again and split at the
     * first comma into account and password; for example, a final string "abc,p,q" gives account
     * "abc" and password "p,q". Any exception on that path, including bad Base64 or the checks
     * below, falls back to splitting the raw text at the first '&'.
     */
    private String[] parseScanLoginCredentials(String vodtvSessionOrRaw) {
        if (TextUtils.isEmpty(vodtvSessionOrRaw)) {
            return null;
        }
        try {
            String param = vodtvSessionOrRaw.replaceAll("[\\r\\n]+", "").trim();
            String inner0 = new String(Base64.decode(param, Base64.DEFAULT), CharsetConstants.DEFAULT_CHARSET).trim();
            // With fewer than 7 characters nothing would remain after the skipped prefix, so the
            // input is rejected into the fallback.
            if (inner0.length() < 7) {
                throw new IllegalArgumentException("inner too short");
            }
            String inner = inner0.substring(7).trim();
            param = inner;
            String decoded = new String(Base64.decode(param, Base64.DEFAULT), CharsetConstants.DEFAULT_CHARSET).trim();
            // A limit of 2 splits only at the first comma, so commas in the password survive; the
            // account is trimmed, but the password is kept as is.
            String[] pair = decoded.split(",", 2);
            if (pair.length < 2) {
                throw new IllegalArgumentException("need account,pwd");
            }
            String part0 = pair[0].trim(), part1 = pair[1];
            if (TextUtils.isEmpty(part0) || TextUtils.isEmpty(part1)) {
                throw new IllegalArgumentException("empty part");
            }

            return new String[]{part0, part1};
        } catch (Exception e) {
            e.getMessage();
            // 兼容 "账号&密码" 格式
            int k = vodtvSessionOrRaw.indexOf('&');
            // The '&' must be neither the first nor the last character. For example, "user&pw"
            // gives ["user", "pw"], while "&pw" and "user&" give null; both halves are trimmed and
            // must be non-empty.
            if (k > 0 && k < vodtvSessionOrRaw.length() - 1) {
                String acc = vodtvSessionOrRaw.substring(0, k).trim();
                String pw = vodtvSessionOrRaw.substring(k + 1).trim();
                if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(pw)) {
                    return new String[]{acc, pw};
                }
            }
            return null;
        }

    }

    /**
     * Logs in with the scanned account and password. On success it saves both, replaces the global
     * AuthHolder.auth with a new Auth built from the returned user id and token, persists that as
     * JSON under the auth cache key, and then fetches the profile through getUseData. On error it
     * shows the message and finishes.
     */
    private void loginOnly(final String account, final String password) {
        ApiClient.getApiService().login(account, password)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<Auth>(this, true) {
                    @Override
                    public final void onHandleSuccess(Auth data) {
                        PlayerApplication.appContext.saveLoginPwd(password);
                        PlayerApplication.appContext.saveLoginAccount(account);
                        Auth auth = AuthHolder.auth = new Auth(data.getUser_id(), data.getToken());
                        String controlCode = ListUtils.getAuthCacheKey();
                        Logger2.INSTANCE.save(RetrofitProvider.GSON.toJson(auth), controlCode);
                        getUseData(data.getNew_vip());
                    }

                    @Override
                    public final void onHandleError(String error) {
                        super.onHandleError(error);
                        ToastUtil.show(ScanActivity.this, error);
                        ScanActivity.this.finish();
                    }
                });
    }

    /**
     * Resets the current signed-in session before logging into the scanned account. It posts a
     * signed request with the device id and a timestamp to /api/app/init_userinfo. On success it
     * clears the saved account and password, installs and persists the returned Auth the same way
     * loginOnly does, and then calls loginOnly. On error it shows the message and finishes without
     * trying to log in.
     */
    private void loginOut(final String account, final String password) {
        BeanCallback callback = new BeanCallback<Auth>() {
            @Override
            public final void onSucceed(Auth data, HttpClient client) {
                Auth auth = data;
                PlayerApplication.appContext.saveLoginPwd("");
                PlayerApplication.appContext.saveLoginAccount("");
                AuthHolder.auth = auth;
                String controlCode = ListUtils.getAuthCacheKey();
                Logger2.INSTANCE.save(RetrofitProvider.GSON.toJson(auth), controlCode);
                loginOnly(account, password);
            }

            @Override
            public final void onError(int errorCode, String errorMessage, HttpClient client) {
                ToastUtil.show(ScanActivity.this, errorMessage);
                ScanActivity.this.finish();
            }
        };
        String ts = ListUtils.getTimestamp();
        // The sign is computed from the same timestamp that is sent as time, so both must come
        // from this one ts value.
        String sign = ListUtils.sign(ts);
        ParamMap<String, Object> params = new ParamMap<String, Object>();
        params.put("device_id", ListUtils.getDeviceId());
        params.put("time", ts);
        params.put("sign", sign);

        AppFirstClient client = AppFirstClient.INSTANCE;
        RequestHelper.INSTANCE.request(client, this, "/api/app/init_userinfo", params, callback);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // When the scene is dark, the turn-on-light tip is appended to the scan box text, but only
        // if it is not already there. When it is bright, the text is cut back to what came before
        // the tip, so "Scan" plus the tip becomes "Scan" again.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = getString(R.string.tip_open_light);
        if (isDark) {
            if (tipText != null && !tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * Fetches and saves the user profile after login. It then clears the stored DNS host and
     * AIPresenter's cached AI config and user, posts UpdateUserLocalDataEvent, and finishes with
     * RESULT_OK.
     */
    private void getUseData(int new_vip) {
        ApiClient.getApiService().getUserInfo().compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<UserInfo>(this, true) {
                    @Override
                    public final void onHandleSuccess(UserInfo data) {
                        //保存结果返回
                        UserManager.saveUserInfo(data);//保存用户信息
                        DnsHostManager.save("");
                        AIPresenter.openAIConfig = null;
                        AIPresenter.aiUser = null;
                        EventBus.getDefault().post(new UpdateUserLocalDataEvent());
                        ScanActivity.this.setResult(RESULT_OK);
                        ScanActivity.this.finish();
                    }
                });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure only shows a toast; the screen stays open, so a gallery image can still
        // be picked.
        ToastUtil.show(this, getString(R.string.open_camera_error));
    }
}
