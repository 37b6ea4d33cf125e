/*
 * Runs the settings screen. On creation it wires the click handlers and hides the line-debug rows,
 * then fills in the cache size, version name and build info line and starts a silent update check.
 * Clearing the cache goes through a confirm dialog and then a config request, and only a
 * successful request clears the caches and stores the fresh config. Tap counters on several views
 * reveal hidden debug text or a channel override form that writes to the default
 * SharedPreferences. The isShowDialog flag links the update checks: the first answered check only
 * updates the label, and later checks started from the debug entries show a dialog or toast.
 */
package com.ralrenia.cache.ui.page.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWebConfig;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.AppVersion;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.HtmlEntiy;
import com.ralrenia.cache.cdnline.CdnLineDebugEntry;
import com.ralrenia.cache.cdnline.CdnLineDebugPanel;
import com.ralrenia.cache.cdnline.CdnLineFeature;
import com.ralrenia.cache.cdnline.PackBuildInfo;
import com.ralrenia.cache.dialog.UpdateDialog;
import com.ralrenia.cache.ui.page.main.WebViewHtmlDataActivity;
import com.umeng.commonsdk.UMConfigure;

import java.math.BigDecimal;
import java.util.Arrays;

import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.AiSourceConfig;
import unnamed.AppCache;
import unnamed.AppInfo;
import unnamed.Analytics;
import unnamed.CacheUtils;
import unnamed.CollectionUtils;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.ResponseCallback;
import unnamed.StringUtils;
import kotlin.text.StringsKt;
import unnamed.ToastUtil;
import kotlin.Unit;

public final class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Counts taps on the info text. Only the tenth tap rewrites it, because later taps keep
     * counting and never equal 10 again.
     */
    private int mClickCount;
    /**
     * Counts taps on the clear-cache row. The third tap adds the keys toast on top of the usual
     * dialog.
     */
    private int mClickTemp;
    /**
     * Counts taps on the debug click area. The twentieth tap reveals the debug layout.
     */
    private int mDebugClickCount;
    /**
     * Stays false until a check returns non-null data. So the check started from initData stays
     * silent, and later checks show a dialog or toast.
     */
    private boolean isShowDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because every later step looks up views in it.
        setContentView(f4bzgksh10.onci.q6l5agx.R.layout.activity_setting);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        initEventListener();
        setupLineDebugEntry();
        // initData runs last among the setup steps and ends by starting the first, silent update
        // check.
        initData();
        setToolBarTitle(getString(f4bzgksh10.onci.q6l5agx.R.string.sys_setting));
        // Records a visit with the event key mine_setting and three empty fields on each onCreate.
        Analytics.trackEvent("mine_setting", "", "", "");
    }

    /**
     * Prefers settingsBuildLine. If that is blank, it falls back to sourceLine when source
     * metadata exists, and otherwise to a fixed notice saying the build info was not injected.
     */
    private final void bindVersionBuildInfo(String versionName) {
        PackBuildInfo packBuildInfo = PackBuildInfo.INSTANCE;
        String packLine = packBuildInfo.settingsBuildLine();
        int buildInfoId = R.id.tv_version_build_info;

        TextView buildInfoView = (TextView) this.findViewById(buildInfoId);
        if (buildInfoView != null) {
            if (StringUtils.isBlank((CharSequence) packLine)) {
                packLine = packBuildInfo.hasSourceMeta() ? packBuildInfo.sourceLine() : "构建信息未注入（本地 assemble 或定时打包脚本注入）";
            }

            buildInfoView.setText((CharSequence) packLine);
        }

        TextView visibilityView = (TextView) this.findViewById(buildInfoId);
        if (visibilityView != null) {
            TextView textView = (TextView) this.findViewById(buildInfoId);
            CharSequence text = textView != null ? textView.getText() : null;
            // The build info row is only shown when it has visible text
            visibilityView.setVisibility(text == null || StringUtils.isBlank(text) ? 8 : 0);
        }
    }

    /**
     * Shows the size of getCacheDir in the largest unit whose value is at least 1, rounded to two
     * places, then shows the version name and build info and starts checkVersion.
     */
    private final void initData() {
        TextView cacheSizeView = (TextView) this.findViewById(R.id.setting_size_pg_t);
        if (cacheSizeView != null) {
            long cacheSize = 0L;
            // If measuring throws, cacheSize stays 0 and the row shows 0K.
            try {
                cacheSize = CacheUtils.getFolderSize(this.getCacheDir());
                Environment.getExternalStorageState().equals("mounted");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: 1572864 bytes gives 1536 KB, then 1.5 MB. Dividing again gives a gigabyte
            // value below 1, so the megabyte branch is used and the text becomes 1.50M.
            double kiloBytes = (double) cacheSize / 1024.0D;
            String sizeText;
            // Anything under 1024 bytes, including zero, is shown as 0K with no decimals.
            if (kiloBytes < 1.0D) {
                sizeText = "0K";
            } else {
                double megaBytes = kiloBytes / 1024.0D;
                if (megaBytes < 1.0D) {
                    // Rounding mode 4 is ROUND_HALF_UP, so 1.005 becomes 1.01. Going through
                    // Double.toString keeps the decimal digits the double prints rather than its
                    // exact binary value.
                    BigDecimal decimal = new BigDecimal(Double.toString(kiloBytes));
                    StringBuilder builder = new StringBuilder();
                    sizeText = builder.append(decimal.setScale(2, 4).toPlainString()).append("K").toString();
                } else {
                    double gigaBytes = megaBytes / 1024.0D;
                    if (gigaBytes < 1.0D) {
                        BigDecimal decimal = new BigDecimal(Double.toString(megaBytes));
                        StringBuilder builder = new StringBuilder();
                        sizeText = builder.append(decimal.setScale(2, 4).toPlainString()).append("M").toString();
                    } else {
                        double teraBytes = gigaBytes / 1024.0D;
                        if (teraBytes < 1.0D) {
                            BigDecimal decimal = new BigDecimal(Double.toString(gigaBytes));
                            StringBuilder builder = new StringBuilder();
                            sizeText = builder.append(decimal.setScale(2, 4).toPlainString()).append("GB").toString();
                        } else {
                            BigDecimal decimal = new BigDecimal(teraBytes);
                            StringBuilder builder = new StringBuilder();
                            sizeText = builder.append(decimal.setScale(2, 4).toPlainString()).append("TB").toString();
                        }
                    }
                }
            }

            cacheSizeView.setText((CharSequence) sizeText);
        }

        String versionName = AppInfo.getVersionName(this);
        TextView versionView = (TextView) this.findViewById(R.id.tv_version);
        if (versionView != null) {
            versionView.setText((CharSequence) versionName);
        }

        this.bindVersionBuildInfo(versionName);
        this.checkVersion();
    }

    /**
     * Registers this activity as the listener for the two setting rows, then attaches the
     * version-row debug entries and the lambdas for the hidden tap counters and the channel form.
     */
    private final void initEventListener() {
        RelativeLayout clickRow = (RelativeLayout) this.findViewById(R.id.setting_clear_l);
        if (clickRow != null) {
            // This activity's onClick tells both rows apart by view id.
            clickRow.setOnClickListener((View.OnClickListener) this);
        }

        clickRow = (RelativeLayout) this.findViewById(R.id.setting_xieyi_l);
        if (clickRow != null) {
            clickRow.setOnClickListener((View.OnClickListener) this);
        }

        setupVersionRowDebugEntry();

        ((TextView) this.findViewById(R.id.tv_info)).setOnClickListener(view -> {
            // The pre-increment makes the check fire on exactly the tenth tap.
            if (++mClickCount == 10) {
                // Shows the channel from the application context next to UMConfigure's channel
                // field.
                final StringBuffer buffer = (new StringBuffer()).append("渠道号：").append(PlayerApplication.appContext.getChannel()).append("\n友盟渠道号：").append(UMConfigure.sChannel);
                ((TextView) findViewById(R.id.tv_info)).setText((CharSequence) buffer.toString());
            }
        });

        ((LinearLayout) this.findViewById(R.id.ll_debug_click)).setOnClickListener(view -> {
            // The twentieth tap shows the debug layout and fills it through setDebugInfo.
            if (++mDebugClickCount == 20) {
                ((LinearLayout) findViewById(R.id.ll_debug)).setVisibility(View.VISIBLE);
                setDebugInfo();
            }
        });

        ((Button) this.findViewById(R.id.btn_input_finish)).setOnClickListener(view -> {
            String channel = ((EditText) findViewById(R.id.et_input_channel)).getText().toString();
            // An empty field only shows a toast, and nothing is written.
            if (TextUtils.isEmpty(channel)) {
                ToastUtils.showShort("渠道号不能为空");
            } else {
                final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                // The channel and the current version code are written together and saved with
                // apply. The toast tells the user the change takes effect after a restart.
                editor.putString("channelV3", channel);
                editor.putInt("channel_version_V3", AiSourceConfig.getVersionCode(this));
                editor.apply();
                ToastUtils.showShort("重启生效！！！");
            }
        });

    }

    /**
     * If the version row is missing, nothing is attached. Otherwise the row gets a debug entry
     * whose callback reruns checkVersion, and since isShowDialog is normally true by then, that
     * rerun shows a dialog or toast.
     */
    private final void setupVersionRowDebugEntry() {
        View debugEntryAnchor = this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.relativeLayout4);
        if (debugEntryAnchor == null) {
            return;
        }

        CdnLineDebugEntry.INSTANCE.attachSettingsVersionRow(debugEntryAnchor, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                checkVersion();
                return Unit.INSTANCE;
            }
        });

        // The hidden entry group over the version texts is attached only when CdnLineFeature is
        // enabled.
        if (!CdnLineFeature.INSTANCE.enabled()) {
            return;
        }

        // The four views are packed into an array and a copy of it is passed on. The group's
        // callback reruns checkVersion like the row entry does.
        TextView[] versionViews = (TextView[]) CollectionUtils.asList(new TextView[]{(TextView) findViewById(R.id.tv_isUpdate), (TextView) findViewById(R.id.tv_version), (TextView) findViewById(R.id.tv_version_build_info), (TextView) findViewById(R.id.tvCur)}).toArray(new TextView[0]);
        CdnLineDebugEntry.INSTANCE.attachReleaseHiddenEntryGroup(
            Arrays.copyOf(versionViews, versionViews.length),
            new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    checkVersion();
                    return Unit.INSTANCE;
                }
            }
        );
    }

    /**
     * Fills the revealed debug text with the app channel and the host URL from AppCache.
     */
    private final void setDebugInfo() {
        StringBuffer buffer = new StringBuffer().append("渠道号：").append(PlayerApplication.appContext.getChannel()).append("\n域名：").append(AppCache.getHostUrl());
        ((TextView) this.findViewById(R.id.tv_debug)).setText((CharSequence) buffer.toString());
    }

    /**
     * Hides both the line debug row and its divider, skipping any view the layout lacks.
     */
    private final void setupLineDebugEntry() {
        View lineDebugView = this.findViewById(R.id.setting_line_debug_l);
        if (lineDebugView != null) {
            lineDebugView.setVisibility(View.GONE);
        }

        lineDebugView = this.findViewById(R.id.setting_line_debug_divider);
        if (lineDebugView != null) {
            lineDebugView.setVisibility(View.GONE);
        }
    }

    private final void showLineDebugPanel() {
        CdnLineDebugPanel.INSTANCE.show(this);
    }

    @Override
    @SuppressLint({"NonConstantResourceId"})
    public void onClick(View v) {
        // Ids are compared as constants in a switch, which is why NonConstantResourceId is
        // suppressed.
        switch (v.getId()) {
            case f4bzgksh10.onci.q6l5agx.R.id.setting_clear_l:
                // Every tap opens the confirm dialog, and the counter only adds the extra toast.
                this.clearCache();
                if (++this.mClickTemp == 3) {
                    StringBuilder builder = new StringBuilder();
                    String value = UMConfigure.sAppkey;
                    // trimIndent drops the leading and trailing blank lines and the shared
                    // five-space indent, which leaves /appkey/, /channel/ and /debug value/ on
                    // three lines.
                    builder = builder.append("\n     /").append(value).append("/\n     /");
                    value = UMConfigure.sChannel;
                    builder = builder.append(value).append("/\n     /");
                    value = ListUtils.getDebugValue();
                    builder = builder.append(value).append("/\n     ");
                    ToastUtil.show(this, StringsKt.trimIndent(builder.toString()));
                }
                break;
            case f4bzgksh10.onci.q6l5agx.R.id.setting_xieyi_l:
                // This is the last case, so falling through without a break has no effect.
                this.jumpToUserPaperUI();
        }

    }

    private final void checkVersion() {
        // Sends the fixed argument "2" and the channel, which is made a string by appending it to
        // an empty string.
        Observable versionCall = ApiClient.getService().checkVersion("2", (new StringBuilder()).append("").append(AppInfo.getChannel(PlayerApplication.appContext)).toString())
                .compose(new LifecycleTransformer(this));
        // The callback receives the current isShowDialog, so the first check passes false and
        // later ones pass true.
        versionCall.subscribe(new ResponseCallback(this, this.isShowDialog) {
            @Override
            public void onHandleSuccess(Object o) {
                AppVersion data = (AppVersion) o;
                if (data != null) {
                    // An is_new of 1 means a newer version exists. With isShowDialog set, the
                    // label turns white and UpdateDialog opens; otherwise the label only reads the
                    // new-version text.
                    if (data.getIs_new() == 1) {
                        if (SettingsActivity.this.isShowDialog) {
                            TextView updateView = (TextView) SettingsActivity.this.findViewById(R.id.tv_isUpdate);
                            if (updateView != null) {
                                updateView.setTextColor(ContextCompat.getColor(SettingsActivity.this, f4bzgksh10.onci.q6l5agx.R.color.white));
                            }

                            (new UpdateDialog(SettingsActivity.this, data)).show(SettingsActivity.this.getSupportFragmentManager(), "updateDialog");
                        } else {
                            TextView updateView = (TextView) SettingsActivity.this.findViewById(R.id.tv_isUpdate);
                            if (updateView != null) {
                                updateView.setText((CharSequence) "发现新版本");
                            }
                        }
                    } else {
                        // Any other is_new value marks the label as the latest version, and the
                        // toast appears only on checks after the first.
                        TextView updateView = (TextView) SettingsActivity.this.findViewById(R.id.tv_isUpdate);
                        if (updateView != null) {
                            updateView.setText((CharSequence) "最新版本");
                        }

                        if (SettingsActivity.this.isShowDialog) {
                            ToastUtil.show(SettingsActivity.this, "当前已是最新版本");
                        }
                    }

                    // The flag is set only after a non-null answer, so a null answer leaves the
                    // next check silent as well.
                    SettingsActivity.this.isShowDialog = true;
                }

            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    private final void clearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = this.getString(f4bzgksh10.onci.q6l5agx.R.string.tip_clear);
        // The cancel button has no listener, so cancel just closes the dialog.
        builder.setMessage(message);
        builder.setTitle(this.getString(f4bzgksh10.onci.q6l5agx.R.string.clear_cache));
        // Confirm does not clear anything right away. It first fetches the config, and clearing
        // happens only when that request succeeds.
        builder.setPositiveButton(this.getString(f4bzgksh10.onci.q6l5agx.R.string.commit), (dialog, which) -> {
            refreshConfigData(dialog);
        });

        String cancelText = this.getString(f4bzgksh10.onci.q6l5agx.R.string.cancel);
        builder.setNegativeButton(cancelText, (DialogInterface.OnClickListener) null);

        builder.create().show();
    }

    private final void refreshConfigData(DialogInterface dialog) {
        ApiClient.getService().getConfig("2", (new StringBuilder()).append("").append(AppInfo.getChannel(PlayerApplication.appContext)).toString())
                .compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(SettingsActivity.this, false) {
            @Override
            public void onHandleSuccess(Object o) {
                final ConfigEntity data = (ConfigEntity) o;
                // The caches are cleared before the fetched config is stored.
                clearAllCache();
                (new Handler()).postDelayed(() -> {
                    AppCache.saveConfig(data);
                }, 1500L);
                ToastUtil.show(SettingsActivity.this, "缓存清理成功");
                dialog.dismiss();
            }

            @Override
            public void onHandleError(String msg) {
                // On error nothing is cleared: the error is shown and the size row keeps its value.
                super.onHandleError(msg);
            }
        });
    }

    @SuppressLint({"SetTextI18n"})
    private final void clearAllCache() {
        // All steps share one try, so a failure stops the remaining steps, including the reset of
        // the size label.
        try {
            CacheUtils.clearInternalCache(this);
            CacheUtils.clearExternalCache(this);
            // Glide's memory cache is cleared only on the main thread, because clearMemory must
            // run there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    com.bumptech.glide.Glide.get(this).clearMemory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            CacheUtils.deleteDirectory(this.getExternalCacheDir() + "image_manager_disk_cache");
            AgentWebConfig.clearDiskCache(this);
            TextView cacheSizeView = (TextView) this.findViewById(R.id.setting_size_pg_t);
            if (cacheSizeView != null) {
                // 0K matches the text initData shows for an empty cache.
                cacheSizeView.setText((CharSequence) "0K");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private final void jumpToUserPaperUI() {
        // Fetches the user agreement. Non-empty content opens WebViewHtmlDataActivity with the
        // agreement title, empty content shows a toast, and null data does nothing.
        ApiClient.getService().getUserPaper().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, true) {
            @Override
            public void onHandleSuccess(Object o) {
                HtmlEntiy data = (HtmlEntiy) o;
                if (data != null) {
                    if (!TextUtils.isEmpty((CharSequence) data.getContent())) {
                        WebViewHtmlDataActivity.instance(SettingsActivity.this, SettingsActivity.this.getString(f4bzgksh10.onci.q6l5agx.R.string.user_paper), (new StringBuilder()).append("").append(data.getContent()).toString());
                    } else {
                        ToastUtil.show(SettingsActivity.this, "暂无协议");
                    }

                }
            }
        });
    }

    public SettingsActivity() {
    }
}
