/*
 * Shows the signed-in user's account page (avatar, nickname, phone, sex, id and account name) and
 * lets the user edit these, clear the cache or log out. onCreate picks a layout by
 * AppConfig.isAiStyle, registers with EventBus, then runs initData (fills views from the
 * application's UserInfo), initView (visibility, clicks, dialogs) and initEventListener (dialog
 * listeners); that order matters because the listeners are attached to dialogs that initView
 * creates. Each edit goes through an ApiClient call whose success callback changes the shared
 * mUserInfo, then stores it in the application and pushes it to the application's user-info model.
 * Logout either asks /api/app/init_userinfo for a fresh auth or first shows a QR account dialog,
 * and refreshUserData wipes the local user state and finishes the page.
 */
package com.ralrenia.cache.ui.page.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.PlayerBaseActivity;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.BindPhoneEvent;
import com.ralrenia.cache.bean.UpdateAvatarResult;
import com.ralrenia.cache.bean.UpdateUserClearInfoEvent;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.UserInfo;
import com.ralrenia.cache.ui.page.dialogAct.HintDialog1BtnActivity;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountQrDialog;
import unnamed.QrLoginDialog;
import unnamed.AiSourceConfig;
import unnamed.Analytics;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AuthHolder;
import unnamed.CacheUtils;
import okhttp3.MediaType;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileRequestBody;
import com.bumptech.glide.RequestBuilder;
import unnamed.HttpClient;
import unnamed.ImageCompressEngine;
import unnamed.ImageCropEngine;
import unnamed.ImageEngineProvider;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import com.ralrenia.cache.utils.GsonHolder;
import unnamed.ListUtils;
import unnamed.Logger2;
import unnamed.KotlinExtensionsKt;
import unnamed.LifecycleTransformer;
import unnamed.LogConfig;
import unnamed.ModifyNicknameDialog;
import okhttp3.MultipartBody;
import unnamed.ParamMap;
import unnamed.PhotoSourceDialog;
import unnamed.RequestHelper;
import unnamed.ResponseCallback;
import unnamed.Router;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextUtil;
import unnamed.ToastUtil;

/**
 * Registered with ARouter under /user/userinfo, the path other pages use to open this screen.
 */
@Route(path = "/user/userinfo", extras = 1)
public final class UserMangerActivity extends PlayerBaseActivity {
    /**
     * Same folder name that is written literally into CAMERA_IMAGE_PATH below.
     */
    private static final String DIR_NAME = "KuMi";
    public static final Companion Companion = new Companion();
    /**
     * Resolved once, when the class loads, from the public DCIM directory.
     */
    private static final String pathDCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    /**
     * DCIM path plus a camera subfolder, ending in a slash so a file name can be appended
     * directly.
     */
    private static final String CAMERA_IMAGE_PATH = pathDCIM + "/KuMi/camera/";
    /**
     * Tap counter for loginOutDebug; it is reset to 0 only inside that method's success callback.
     */
    private int debugClick;
    /**
     * Set to true once the QR account dialog has been shown, so the next loginOut call goes
     * straight to the server request.
     */
    private boolean isShowAccountDialog;
    /**
     * Working copy of the user, reloaded in initData and onBindPhone, replaced by an empty
     * UserInfo in refreshUserData, and changed by the update callbacks.
     */
    private UserInfo mUserInfo;
    /**
     * Created with mode 1 and used to choose a sex; its listener calls onSexSelected.
     */
    private PhotoSourceDialog userDialog;
    /**
     * Created with mode 2 and used to choose the avatar source; its listener calls
     * onImageSourceSelected.
     */
    private PhotoSourceDialog userDialog2;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both layouts must contain every id this class looks up, because several lookups are cast
        // and used without a null check.
        setContentView(AppConfig.isAiStyle() ? f4bzgksh10.onci.q6l5agx.R.layout.activity_user_manager_ai2 : f4bzgksh10.onci.q6l5agx.R.layout.activity_user_manager);
        setToolBarTitle(getString(f4bzgksh10.onci.q6l5agx.R.string.account_setting));
        // Needed for onBindPhone to receive events; onDestroy unregisters the page.
        EventBus.getDefault().register(this);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        // initEventListener must come after initView, which creates the two dialogs it attaches
        // listeners to.
        initData();
        initView();
        initEventListener();
        Analytics.track("personal_information", "", "", "");
    }

    /**
     * Static accessor that hands CAMERA_IMAGE_PATH to code outside this class.
     */
    public static final String access$getCAMERA_IMAGE_PATH$cp() {
        return CAMERA_IMAGE_PATH;
    }

    /**
     * Makes sure the camera folder exists and returns a not-yet-created file named after the
     * current millisecond time, for example 1700000000000.png.
     */
    private final File getNewFile() {
        File file = new File(CAMERA_IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, System.currentTimeMillis() + ".png");
    }

    /**
     * Opens the bind-phone page, with type "0", only when no mobile number is stored; if a number
     * exists the tap does nothing.
     */
    private final void bindPhone() {
        UserInfo userInfo = this.mUserInfo;
        if (TextUtils.isEmpty(userInfo != null ? userInfo.getMobile() : null)) {
            Router.navigate("/user/bindPhone", "type", "0");
        }
    }

    /**
     * Reloads the user from the application and fills every row; it runs from onCreate and again
     * from each onResume, so edits made on other pages show up here.
     */
    private final void initData() {
        this.mUserInfo = PlayerApplication.appContext.getUserInfo();
        UserInfo userInfo = this.mUserInfo;
        if (userInfo == null) {
            // With no user the views keep whatever the layout defines.
            return;
        }
        View view = findViewById(R.id.view_sex);
        if (view != null) {
            UserInfo userInfo2 = this.mUserInfo;
            // The sex indicator is VISIBLE (0) only when is_sex is 2, otherwise GONE (8);
            // updateSex sets is_sex to 1, which hides it on later loads.
            view.setVisibility(userInfo2 != null && userInfo2.getIs_sex() == 2 ? 0 : 8);
        }
        UserInfo userInfo3 = this.mUserInfo;
        String avatar = userInfo3 != null ? userInfo3.getAvatar() : null;
        CircleImageView civHead = (CircleImageView) findViewById(R.id.civ_head);
        // Loads the avatar URL into the round head view, with ic_head_l as the default image when
        // the URL is null or fails.
        ImageLoader.INSTANCE.load(f4bzgksh10.onci.q6l5agx.R.drawable.ic_head_l, civHead, avatar);
        UserInfo userInfo4 = this.mUserInfo;
        String nick_name = userInfo4 != null ? userInfo4.getNick_name() : null;
        UserInfo userInfo5 = this.mUserInfo;
        String mobile = userInfo5 != null ? userInfo5.getMobile() : null;
        UserInfo userInfo6 = this.mUserInfo;
        Integer sex = userInfo6 != null ? userInfo6.getSex() : null;
        TextUtil.setText((TextView) findViewById(R.id.tv_modify_nick_name), nick_name);
        TextView textView = (TextView) findViewById(R.id.tv_modify_phone);
        if (textView != null) {
            // The number is shown masked, never in full.
            textView.setText(KotlinExtensionsKt.maskPhone(mobile));
        }
        // Sex 1 shows the male label and icon and 2 the female ones; any other value, such as 0
        // for not set, leaves the text and icon unchanged.
        if (sex != null && sex.intValue() == 1) {
            TextView textView2 = (TextView) findViewById(R.id.tv_modify_sex);
            if (textView2 != null) {
                textView2.setText(getString(f4bzgksh10.onci.q6l5agx.R.string.sex_male));
            }
            Drawable drawable = getDrawable(f4bzgksh10.onci.q6l5agx.R.drawable.icon_sex_male);
            TextView textView3 = (TextView) findViewById(R.id.tv_modify_sex);
            if (textView3 != null) {
                textView3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else if (sex != null && sex.intValue() == 2) {
            TextView textView4 = (TextView) findViewById(R.id.tv_modify_sex);
            if (textView4 != null) {
                textView4.setText(getString(f4bzgksh10.onci.q6l5agx.R.string.sex_fmale));
            }
            Drawable drawable2 = getDrawable(f4bzgksh10.onci.q6l5agx.R.drawable.icon_sex_woman);
            TextView textView5 = (TextView) findViewById(R.id.tv_modify_sex);
            if (textView5 != null) {
                textView5.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
            }
        }
        ((TextView) findViewById(R.id.tv_modify_id)).setText(this.mUserInfo.getUserId());
        ((TextView) findViewById(R.id.tv_modify_name)).setText(this.mUserInfo.getAccount());
    }

    private final void initView() {
        // Channels listed in hiddenPhoneChannels get no phone row at all.
        if (AppConfig.hiddenPhoneChannels.contains(AppConfig.getChannel())) {
            ((LinearLayout) findViewById(R.id.ll_modify_phone)).setVisibility(View.GONE);
        }
        ImageView ivNameArrow = (ImageView) findViewById(R.id.ivNameArrow);
        UserInfo userInfo = this.mUserInfo;
        // The edit arrow is VISIBLE (0) for VIP or super VIP users and INVISIBLE (4) otherwise,
        // which keeps the row's space; onNicknameClick uses the same test.
        ivNameArrow.setVisibility((userInfo != null && userInfo.getIs_vip() == 1) || (userInfo != null && userInfo.getIs_super_vip() == 1) ? 0 : 4);
        ImageView ivHeadArrow = (ImageView) findViewById(R.id.ivHeadArrow);
        UserInfo userInfo2 = this.mUserInfo;
        // Same VIP test as above, matching the check in onVipClick.
        ivHeadArrow.setVisibility((userInfo2 != null && userInfo2.getIs_vip() == 1) || (userInfo2 != null && userInfo2.getIs_super_vip() == 1) ? 0 : 4);
        setClick();
        // Both dialogs are created here, after setClick, and before initEventListener needs them.
        this.userDialog = new PhotoSourceDialog(this, 1);
        this.userDialog2 = new PhotoSourceDialog(this, 2);
        TextView textView = (TextView) findViewById(f4bzgksh10.onci.q6l5agx.R.id.tvRight);
        // The toolbar's right text becomes the clear-cache action.
        textView.setText("清除缓存");
        if (AppConfig.isAiStyle()) {
            // -1 is the ARGB value 0xFFFFFFFF, opaque white, for the dark AI-style toolbar.
            textView.setTextColor(-1);
        }
        textView.setOnClickListener(view -> onClearCacheClick(this, view));
    }

    /**
     * Each listener is attached only if its dialog exists, so calling this before initView leaves
     * both dialogs without listeners.
     */
    private final void initEventListener() {
        PhotoSourceDialog photoSourceDialog = this.userDialog;
        if (photoSourceDialog != null) {
            photoSourceDialog.listener = item -> onSexSelected(this, item);
        }
        PhotoSourceDialog photoSourceDialog2 = this.userDialog2;
        if (photoSourceDialog2 != null) {
            photoSourceDialog2.listener = item -> onImageSourceSelected(this, item);
        }
    }

    /**
     * Logs out in one of three ways, depending on visitor status, stored credentials and whether
     * the QR dialog was already shown.
     */
    private final void loginOut() {
        // A visitor has no account on the server, so only the local data is wiped.
        if (PlayerApplication.appContext.isVisitor()) {
            refreshUserData();
            return;
        }
        String credentialAccount = PlayerApplication.appContext.getCredentialAccount();
        String credentialPassword = PlayerApplication.appContext.getCredentialPassword();
        // The server path runs when the QR dialog was already shown or either saved credential is
        // empty. Example: with a saved account and password, the first tap only shows the dialog
        // and sets the flag, and the second tap sends the request.
        if (this.isShowAccountDialog || TextUtils.isEmpty(credentialAccount) || TextUtils.isEmpty(credentialPassword)) {
            BeanCallback<Auth> beanCallback = new BeanCallback<Auth>() {
                @Override
                public void onSucceed(Auth data, HttpClient client) {
                    PlayerApplication.appContext.clearLoginCredentials();
                    AuthHolder.auth = data;
                    String sessionKey = ListUtils.getAuthCacheKey();
                    Logger2.INSTANCE.save(GsonHolder.getGson().toJson(data), sessionKey);
                    // On the main thread: the user model is set there (the answer may come on a network thread).
                    UserMangerActivity.this.runOnUiThread(UserMangerActivity.this::refreshUserData);
                }
            };
            // The sign is computed from this timestamp, and both are sent together with the device
            // id.
            String time = ListUtils.getTimestamp();
            String sign = ListUtils.sign(time);
            ParamMap<String, Object> paramMap = new ParamMap<>();
            paramMap.put("device_id", ListUtils.getDeviceId());
            paramMap.put("time", time);
            paramMap.put("sign", sign);
            // Only a successful reply logs out; on failure the page stays open and the stored
            // credentials stay as they are.
            RequestHelper.INSTANCE.request(AppFirstClient.INSTANCE, this, "/api/app/init_userinfo", paramMap, beanCallback);
            return;
        }
        (AppConfig.isAiStyle() ? new QrLoginDialog() : new AccountQrDialog()).show(getSupportFragmentManager(), "accountDialog");
        this.isShowAccountDialog = true;
    }

    // Hidden debug logout: takes effect after 20 taps
    private final void loginOutDebug() {
        // From the 6th tap on, a toast shows the count; for example the 6th tap shows "6".
        int i = this.debugClick + 1;
        this.debugClick = i;
        if (i > 5) {
            ToastUtils.showShort(String.valueOf(i));
        }
        // Each tap from the 20th on sends a new request until a success callback resets the
        // counter.
        if (this.debugClick >= 20) {
            if (PlayerApplication.appContext.isVisitor()) {
                refreshUserData();
                return;
            }
            // Unlike loginOut, this callback calls refreshUserData directly instead of through
            // runOnUiThread, and it resets the counter afterwards.
            BeanCallback<Auth> beanCallback = new BeanCallback<Auth>() {
                @Override
                public void onSucceed(Auth data, HttpClient client) {
                    PlayerApplication.appContext.clearLoginCredentials();
                    AuthHolder.auth = data;
                    String sessionKey = ListUtils.getAuthCacheKey();
                    Logger2.INSTANCE.save(GsonHolder.getGson().toJson(data), sessionKey);
                    UserMangerActivity.this.refreshUserData();
                    UserMangerActivity.this.debugClick = 0;
                }
            };
            String time = ListUtils.getTimestamp();
            String sign = ListUtils.sign(time);
            ParamMap<String, Object> paramMap = new ParamMap<>();
            paramMap.put("device_id", ListUtils.getDeviceId());
            paramMap.put("time", time);
            paramMap.put("sign", sign);
            RequestHelper.INSTANCE.request(AppFirstClient.INSTANCE, this, "/api/app/init_userinfo", paramMap, beanCallback);
        }
    }

    /**
     * Opens the nickname dialog, pre-filled with the current nickname or with an empty string when
     * there is none.
     */
    private final void modifyNickName() {
        String nick_name;
        final ModifyNicknameDialog modifyNicknameDialog = new ModifyNicknameDialog();
        UserInfo userInfo = this.mUserInfo;
        if (userInfo == null || (nick_name = userInfo.getNick_name()) == null) {
            nick_name = "";
        }
        modifyNicknameDialog.nickName = nick_name;
        // The edit text is filled here only if the dialog can already find it; the nickName field
        // carries the same value to the dialog.
        EditText editText = (EditText) modifyNicknameDialog.findViewById(f4bzgksh10.onci.q6l5agx.R.id.et_modify_nick_name);
        if (editText != null) {
            editText.setText(nick_name);
        }
        modifyNicknameDialog.show(getSupportFragmentManager(), "ModifyNicknameDialog");
        // The confirm listener is attached after show and reads the text from the dialog's own
        // view.
        modifyNicknameDialog.confirmListener = view -> onNickNameConfirmClick(modifyNicknameDialog, this, view);
    }

    /**
     * On empty input a toast appears and the dialog stays open; otherwise the update request is
     * sent and the dialog closes at once, without waiting for the server.
     */
    private static final void onNickNameConfirmClick(ModifyNicknameDialog dialog, UserMangerActivity activity, View view) {
        String obj = ((EditText) dialog.findViewById(f4bzgksh10.onci.q6l5agx.R.id.et_modify_nick_name)).getText().toString();
        if (TextUtils.isEmpty(obj)) {
            ToastUtil.show(PlayerApplication.appContext, activity.getString(f4bzgksh10.onci.q6l5agx.R.string.tip_nickname_empty));
            return;
        }
        activity.updateNickName(obj);
        dialog.dismiss();
    }

    private final void modifyPwd() {
        Router.navigate("/user/updatePassword");
    }

    /**
     * Sex can be changed only while it is 0; for example a user with sex 1, or no user at all,
     * gets the "can only change once" toast.
     */
    private final void modifySex() {
        UserInfo userInfo = this.mUserInfo;
        if (userInfo != null && userInfo.getSex() == 0) {
            Dialog dialog = this.userDialog;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            ToastUtil.show(this, "性别只能修改一次");
        }
    }

    /**
     * 0 picks from the gallery and any other value opens the camera; both paths crop to a circle
     * before uploading.
     */
    private final void openImage(int i) {
        if (i == 0) {
            OnResultCallbackListener<LocalMedia> resultCallback = new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    // Only one image can be picked (setMaxSelectNum(1)), so the first entry is the
                    // result, and getCutPath gives the cropped file.
                    LocalMedia localMedia = result.get(0);
                    if (localMedia != null) {
                        File file = new File(localMedia.getCutPath());
                        UserMangerActivity.this.uploadAvatar(file);
                    }
                }
            };
            PictureSelectionModel model = PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngineProvider.INSTANCE.engine);
            // Crop setup: a square 1:1 ratio with a dimmed circle overlay, no frame or grid, and
            // hidden bottom controls.
            UCrop.Options options = new UCrop.Options();
            options.setShowCropFrame(false);
            options.setShowCropGrid(false);
            options.setCircleDimmedLayer(true);
            options.withAspectRatio(1.0F, 1.0F);
            int grey = ContextCompat.getColor(this, f4bzgksh10.onci.q6l5agx.R.color.ps_color_grey);
            options.setStatusBarColor(grey);
            options.setToolbarColor(grey);
            options.setToolbarWidgetColor(ContextCompat.getColor(this, f4bzgksh10.onci.q6l5agx.R.color.ps_color_white));
            options.setHideBottomControls(true);
            options.isForbidSkipMultipleCrop(true);
            options.setMaxScaleMultiplier(100.0F);
            // Single-choice gallery with a crop engine, a sandbox file engine, a compress engine
            // and a camera intercept listener, delivering the result to resultCallback.
            model.setCropEngine(new ImageCropEngine(options)).setSandboxFileEngine(new Router()).setCompressEngine(new ImageCompressEngine()).setCameraInterceptListener(new AiSourceConfig()).setMaxSelectNum(1).setSelectionMode(1).forResult(resultCallback);
            return;
        }
        OnResultCallbackListener<LocalMedia> cameraResultCallback = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                LocalMedia localMedia = result.get(0);
                if (localMedia != null) {
                    File file = new File(localMedia.getCutPath());
                    UserMangerActivity.this.uploadAvatar(file);
                }
            }
        };
        // Camera branch, with the same crop options as the gallery branch.
        PictureSelectionCameraModel model = PictureSelector.create(this).openCamera(SelectMimeType.ofImage());
        UCrop.Options options = new UCrop.Options();
        options.setShowCropFrame(false);
        options.setShowCropGrid(false);
        options.setCircleDimmedLayer(true);
        options.withAspectRatio(1.0F, 1.0F);
        int grey = ContextCompat.getColor(this, f4bzgksh10.onci.q6l5agx.R.color.ps_color_grey);
        options.setStatusBarColor(grey);
        options.setToolbarColor(grey);
        options.setToolbarWidgetColor(ContextCompat.getColor(this, f4bzgksh10.onci.q6l5agx.R.color.ps_color_white));
        options.setHideBottomControls(true);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100.0F);
        // Unlike the gallery path, no compress engine or camera intercept is set here.
        model.setCropEngine(new ImageCropEngine(options)).setSandboxFileEngine(new Router()).forResult(cameraResultCallback);
    }

    /**
     * Clears the cache and always shows the "cleared" toast afterwards, because the call's result
     * is not checked.
     */
    private static final void onClearCacheClick(UserMangerActivity activity, View view) {
        CacheUtils.clearCache(activity);
        ToastUtils.showShort("清除成功！");
    }

    /**
     * Copies whatever the id row currently shows, which initData filled from getUserId.
     */
    private static final void onCopyIdClick(UserMangerActivity activity, View view) {
        KotlinExtensionsKt.copyToClipboard(activity, ((TextView) activity.findViewById(R.id.tv_modify_id)).getText().toString());
    }

    private static final void onLogoutClick(UserMangerActivity activity, View view) {
        activity.loginOut();
    }

    private static final void onImageSourceSelected(UserMangerActivity activity, String item) {
        // Any item other than the album label opens the camera.
        activity.openImage(Intrinsics.areEqual(item, activity.getString(f4bzgksh10.onci.q6l5agx.R.string.select_album)) ? 0 : 1);
    }

    private static final void onSexSelected(UserMangerActivity activity, String item) {
        // The male label maps to "1" and every other item to "2"; the dialog closes before the
        // server replies.
        activity.updateSex(Intrinsics.areEqual(item, activity.getString(f4bzgksh10.onci.q6l5agx.R.string.sex_male)) ? "1" : "2");
        Dialog dialog = activity.userDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Resets all local login state and closes the page: empty user, cleared credentials and stored
     * info, an empty value pushed to the model, downloads stopped, clear and reload events posted,
     * the session's logout hook called, then finish.
     */
    private final void refreshUserData() {
        this.mUserInfo = new UserInfo();
        PlayerApplication.appContext.clearLoginCredentials();
        PlayerApplication.appContext.clearUserInfo();
        // Observers of the model get the empty UserInfo, not null.
        PlayerApplication.appContext.getUserInfoModel().setValue(this.mUserInfo);
        // Stops every Aria download task so that none keep running after logout.
        Aria.download(this).stopAllTask();
        EventBus.getDefault().post(new UpdateUserClearInfoEvent());
        EventBus.getDefault().post(new UpdateUserLocalDataEvent());
        AiSourceConfig.session.onLogout(this);
        finish();
    }

    /**
     * Sets the click handlers for every row and the two logout buttons; the head and nickname
     * handlers do nothing for non-VIP users.
     */
    private final void setClick() {
        ((LinearLayout) findViewById(R.id.ll_modify_head)).setOnClickListener(view -> onVipClick(this, view));
        ((LinearLayout) findViewById(R.id.ll_modify_phone)).setOnClickListener(view -> onBindPhoneClick(this, view));
        ((LinearLayout) findViewById(R.id.ll_modify_nickname)).setOnClickListener(view -> onNicknameClick(this, view));
        ((LinearLayout) findViewById(R.id.ll_modify_pwd)).setOnClickListener(view -> onPasswordClick(this, view));
        ((LinearLayout) findViewById(R.id.ll_modify_sex)).setOnClickListener(view -> onSexClick(this, view));
        ((TextView) findViewById(R.id.bt_logout)).setOnClickListener(view -> onLogoutClick(this, view));
        ((TextView) findViewById(R.id.bt_logout_debug)).setOnClickListener(view -> onDebugLogoutClick(this, view));
        ((LinearLayout) findViewById(R.id.ll_modify_id)).setOnClickListener(view -> onCopyIdClick(this, view));
        ((LinearLayout) findViewById(R.id.ll_modify_name)).setOnClickListener(view -> onUpdateAccountClick(view));
        UserInfo userInfo = this.mUserInfo;
        String nick_name = userInfo != null ? userInfo.getNick_name() : null;
        String text = nick_name == null ? "" : nick_name;
        Pattern compile = Pattern.compile("\\d+");
        // Result is not used
        compile.matcher(text).replaceAll("");
        int logMode = LogConfig.mode;
    }

    /**
     * Called from onResume: the row reads "change password" when bind_ob is 1 and "account and
     * password settings" otherwise.
     */
    private final void setPwdView() {
        if (PlayerApplication.appContext.getUserInfo().getBind_ob() == 1) {
            ((TextView) findViewById(R.id.tv_modify_pwd)).setText("修改密码");
        } else {
            ((TextView) findViewById(R.id.tv_modify_pwd)).setText("账密设置");
        }
    }

    private final void startCropImg(String str) {
    }

    /**
     * Sends the new nickname; the text row and mUserInfo change only when the server reports
     * success.
     */
    private final void updateNickName(final String str) {
        // The request is composed with a LifecycleTransformer built from this activity and
        // delivered to a ResponseCallback.
        ApiClient.getService().updateNickName(str).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<Object>(this, true) {
            @Override
            public void onHandleError(String str2) {
                // The error hint is started from the application context, which requires
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(PlayerApplication.appContext.getBaseContext(), HintDialog1BtnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "提示");
                bundle.putString("hint", str2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                PlayerApplication.appContext.getBaseContext().startActivity(intent);
            }

            @Override
            public void onHandleSuccess(Object data) {
                TextView textView = (TextView) UserMangerActivity.this.findViewById(R.id.tv_modify_nick_name);
                if (textView != null) {
                    textView.setText(str);
                }
                View findViewById = UserMangerActivity.this.findViewById(R.id.view_nickname);
                if (findViewById != null) {
                    findViewById.setVisibility(View.GONE);
                }
                UserInfo userInfo = UserMangerActivity.this.mUserInfo;
                if (userInfo != null) {
                    userInfo.setNick_name(str);
                }
                PlayerApplication.appContext.setUserInfo(UserMangerActivity.this.mUserInfo);
                PlayerApplication.appContext.getUserInfoModel().setValue(UserMangerActivity.this.mUserInfo);
            }
        });
    }

    /**
     * str is "1" or "2", as produced by onSexSelected.
     */
    private final void updateSex(final String str) {
        ApiClient.getService().updateSex(str).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<Object>(this, true) {
            @Override
            public void onHandleSuccess(Object data) {
                TextView sexView = (TextView) UserMangerActivity.this.findViewById(R.id.tv_modify_sex);
                if (sexView != null) {
                    sexView.setText(UserMangerActivity.this.getString(Intrinsics.areEqual(str, "1") ? f4bzgksh10.onci.q6l5agx.R.string.sex_male : f4bzgksh10.onci.q6l5agx.R.string.sex_fmale));
                }
                View findViewById = UserMangerActivity.this.findViewById(R.id.view_sex);
                if (findViewById != null) {
                    findViewById.setVisibility(View.GONE);
                }
                UserInfo userInfo = UserMangerActivity.this.mUserInfo;
                if (userInfo != null) {
                    // "1" or "2" parses to 1 or 2, the values initData checks.
                    userInfo.setSex(Integer.parseInt(str));
                }
                UserInfo userInfo2 = UserMangerActivity.this.mUserInfo;
                if (userInfo2 != null) {
                    // Marks the sex as set, so initData keeps the indicator hidden (it is shown
                    // only for is_sex 2).
                    userInfo2.setIs_sex(1);
                }
                PlayerApplication.appContext.setUserInfo(UserMangerActivity.this.mUserInfo);
                PlayerApplication.appContext.getUserInfoModel().setValue(UserMangerActivity.this.mUserInfo);
                // The icon choice repeats the "1"/"2" test used for the label.
                Drawable drawable = Intrinsics.areEqual(str, "1") ? UserMangerActivity.this.getDrawable(f4bzgksh10.onci.q6l5agx.R.drawable.icon_sex_male) : UserMangerActivity.this.getDrawable(f4bzgksh10.onci.q6l5agx.R.drawable.icon_sex_woman);
                TextView textView = (TextView) UserMangerActivity.this.findViewById(R.id.tv_modify_sex);
                if (textView != null) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                }
            }
        });
    }

    /**
     * Sends the image as a multipart part named "avatar" with the file's own name; a missing file
     * only shows a toast.
     */
    private final void uploadAvatar(final File file) {
        if (file == null || !file.exists()) {
            ToastUtil.show(this, "文件不存在");
            return;
        }
        String name = file.getName();
        MediaType mediaType = MediaType.Companion.parse("multipart/form-data");
        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("avatar", name, new FileRequestBody(file, mediaType));
        ApiClient.getService().uploadAvatar(part).compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback<Object>(this, true) {
            @Override
            public void onHandleSuccess(Object data) {
                // The response data is expected to be an UpdateAvatarResult carrying the server's
                // avatar URL.
                UpdateAvatarResult updateAvatarResult = (UpdateAvatarResult) data;
                ToastUtil.show(UserMangerActivity.this, UserMangerActivity.this.getString(f4bzgksh10.onci.q6l5agx.R.string.upload_avatar_success));
                // The head view shows the local file right away, while mUserInfo stores the URL
                // returned by the server.
                RequestBuilder<Drawable> request = Glide.with(PlayerApplication.appContext).load(file).centerCrop();
                CircleImageView civ_head = (CircleImageView) UserMangerActivity.this.findViewById(R.id.civ_head);
                Intrinsics.checkNotNull(civ_head);
                request.into(civ_head);
                if (UserMangerActivity.this.mUserInfo != null) {
                    UserInfo userInfo = UserMangerActivity.this.mUserInfo;
                    if (userInfo != null) {
                        userInfo.setAvatar(updateAvatarResult.getAvatar());
                    }
                    View findViewById = UserMangerActivity.this.findViewById(R.id.view_head);
                    if (findViewById != null) {
                        findViewById.setVisibility(View.GONE);
                    }
                }
                // Runs even when mUserInfo is null, so the application stores and publishes
                // whatever value mUserInfo holds.
                PlayerApplication.appContext.setUserInfo(UserMangerActivity.this.mUserInfo);
                PlayerApplication.appContext.getUserInfoModel().setValue(UserMangerActivity.this.mUserInfo);
            }
        });
    }

    private static final void onBindPhoneClick(UserMangerActivity activity, View view) {
        activity.bindPhone();
    }

    private static final void onDebugLogoutClick(UserMangerActivity activity, View view) {
        activity.loginOutDebug();
    }

    /**
     * Non-VIP users cannot open the nickname dialog; the tap is ignored.
     */
    private static final void onNicknameClick(UserMangerActivity activity, View view) {
        UserInfo userInfo = activity.mUserInfo;
        if ((userInfo != null && userInfo.getIs_vip() == 1) || (userInfo != null && userInfo.getIs_super_vip() == 1)) {
            activity.modifyNickName();
        }
    }

    private static final void onPasswordClick(UserMangerActivity activity, View view) {
        activity.modifyPwd();
    }

    private static final void onSexClick(UserMangerActivity activity, View view) {
        activity.modifySex();
    }

    private static final void onUpdateAccountClick(View view) {
        Router.navigate("/user/updateAccount");
    }

    /**
     * Only VIP or super VIP users get the image-source dialog.
     */
    private static final void onVipClick(UserMangerActivity activity, View view) {
        UserInfo userInfo = activity.mUserInfo;
        if ((userInfo != null && userInfo.getIs_vip() == 1) || (userInfo != null && userInfo.getIs_super_vip() == 1)) {
            Dialog dialog = activity.userDialog2;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == -1 && i == 69) {
            Intrinsics.checkNotNull(intent);
            Uri output = UCrop.getOutput(intent);
            uploadAvatar(new File(output != null ? output.getPath() : null));
        } else if (i2 == 96) {
            ToastUtil.show(PlayerApplication.appContext, "请重新选择图片上传");
        }
    }

    /**
     * Runs on the main thread after a phone is bound, reloads the user and refreshes only the
     * masked phone row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBindPhone(BindPhoneEvent event) {
        this.mUserInfo = PlayerApplication.appContext.getUserInfo();
        TextView textView = (TextView) findViewById(R.id.tv_modify_phone);
        if (textView != null) {
            UserInfo userInfo = this.mUserInfo;
            textView.setText(KotlinExtensionsKt.maskPhone(userInfo != null ? userInfo.getMobile() : null));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first launch initData runs twice.
        initData();
        setPwdView();
    }

    public static final class Companion {
    }
}
