/*
 * Runs the splash screen. It resets cached line, auth and config state, starts line selection, and
 * reacts to shared LiveData in StatusHolder. Four inner consumers, wrapped as observers in
 * initViews, update the status text, show the ad banner, open a retry dialog when the load state
 * becomes -1, or leave for the main screen when navigation becomes true. Showing the banner starts
 * a countdown on the jump label, and toMain reports splash timing before opening the main screen.
 * A task that is not the root, or a detected emulator, stops initialisation early.
 */
package com.ralrenia.cache.ui.page.main;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.ralrenia.cache.base.AppActivity;
import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.cdnline.LineSelectCacheWarmup;
import com.ralrenia.cache.presenter.ConfigPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.widget.banner.BannerView;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdNavigator;
import unnamed.AiSourceConfig;
import unnamed.ActionDispatcher;
import unnamed.AppConfig;
import unnamed.AuthHolder;
import unnamed.BannerAdapter;
import unnamed.BannerViewHolder;
import unnamed.CacheFirstLineSelectTask;
import kotlin.jvm.functions.Function1;
import unnamed.Logger2;
import unnamed.ConfirmDialogListener;
import unnamed.CountdownTimer;
import unnamed.DnsHostManager;
import unnamed.DeviceUtil;
import kotlin.collections.CollectionsKt;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.JumpClickListener;
import kotlin.jvm.internal.Lambda;
import unnamed.LineObservers;
import unnamed.MapUtil;
import unnamed.MessageDialog;
import unnamed.NetworkUtil;
import kotlin.Pair;
import unnamed.PrefsStore;
import unnamed.RetrofitProvider;
import unnamed.SplashTimingReporter;
import unnamed.StatusHolder;
import unnamed.ListUtils;
import kotlin.Unit;

public final class WelComeActivity extends AppActivity {
    private CountdownTimer countdownUtils;
    private MessageDialog dialog;
    private TextView tvText;
    private TextView tvJump;
    private BannerView<?> banner;
    private View cstBottom;
    /**
     * Countdown length in seconds, copied into the timer each time it starts.
     */
    private int totalTime = 5;
    /**
     * Set by the first non-empty banner list, after which later lists are ignored; toMain also
     * reads it to pick the close reason.
     */
    private boolean start;

    @Override
    public boolean showTitle() { return false; }

    @Override
    public int getLayoutId() { return f4bzgksh10.onci.q6l5agx.R.layout.activity_welcome; }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void initData() {
        ImmersionBar imb = ImmersionBar.with(this);
        imb.navigationBarColor(f4bzgksh10.onci.q6l5agx.R.color.transparent);
        imb.hideBar(BarHide.FLAG_HIDE_BAR);
        imb.init();
    }

    @Override
    public void initNet() {
        // A welcome screen that is not the task root closes at once, without resetting any shared
        // state.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        boolean isEmulator = false;
        // Detector exceptions are swallowed, and the device is then treated as real.
        try {
            isEmulator = EmulatorDetectUtil.isEmulator();
        } catch (Exception ignore) {
        }
        if (isEmulator) {
            MessageDialog dialog = new MessageDialog(this, "友情提示","请勿使用模拟器观看，用手机更流畅");
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setConfirmText("确定");
            ConfirmDialogListener listener =new ConfirmDialogListener(this, 6, dialog);
            // Returning here skips the reset and line selection, so the screen stays on this
            // non-cancelable dialog until its confirm listener acts.
            dialog.confirmListener = listener;
            return;
        }
        // 重置本地缓存的线路、鉴权与配置状态
        try {
            // An exception part-way through is ignored and leaves the remaining resets undone. The
            // postValue calls deliver their values on the main thread at a later point, not before
            // this method returns.
            DnsHostManager.setHost("");
            AIPresenter.openAIConfig = null;
            AIPresenter.aiConfig = null;
            DnsHostManager.reset();
            PrefsStore.get().putBoolean("movie_original_host", false);
            PrefsStore.get().putBoolean("movie_dns_host", false);
            // The empty auth is kept in AuthHolder and is also stored as JSON under the auth key.
            Auth auth = AuthHolder.auth = new Auth("", "");
            String authKey = ListUtils.authKey();
            Logger2.INSTANCE.put(RetrofitProvider.GSON.toJson(auth), authKey);
            ConfigPresenter.turntable = null;
            PrefsStore.get().putBoolean("key_turntable", true);
            StatusHolder.bannerList.postValue(CollectionsKt.emptyList());
            StatusHolder.navigateMain.postValue(Boolean.FALSE);
            StatusHolder.loadState.postValue(0);
        } catch (Exception e) {
            // 重置失败时忽略
        }
        // setValue empties the line list right away. removeObservers then drops this activity's
        // earlier observers, so a retry through initNet does not stack a second default observer.
        MutableLiveData ls = StatusHolder.lineList;
        ls.setValue(new ArrayList<>());
        ls.removeObservers(this);
        ls.observe(this, new ObserverWrapper(LineObservers.DEFAULT));
        LineSelectCacheWarmup.INSTANCE.prepare(CacheFirstLineSelectTask.INSTANCE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        View cst = findViewById(f4bzgksh10.onci.q6l5agx.R.id.cst);
        cstBottom = cst;

        BannerView<?> banner1 = findViewById(f4bzgksh10.onci.q6l5agx.R.id.banner);
        banner = banner1;

        View jump = findViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_jump);
         tvJump= (TextView) jump;

        View text = findViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_text);
        tvText= (TextView) text;


        // Each observer is bound to this activity's lifecycle, so it only receives values while
        // the activity is started and is removed when it is destroyed.
        StatusHolder.statusText.observe(this,new ObserverWrapper(new SubtitleConsumer()));
        StatusHolder.bannerList.observe(this,new ObserverWrapper(new BannerListConsumer()));
        StatusHolder.navigateMain.observe(this, new ObserverWrapper(new NavigateConsumer()));
        StatusHolder.loadState.observe(this, new ObserverWrapper(new TipsConsumer()));
    }

    private void showTipsDialog() {
        String ts ="";
        // The title separates a missing connection from a connected device on which every line
        // failed.
        if (!NetworkUtil.isConnected(this)) {
            ts="网络连接失败";
        }else {
            ts="所有线路获取失败";
        }

        String tag = "再试一次吧！";
        StringBuilder sb =new StringBuilder(tag).append(
                "\n官网地址：\n"
        );
        sb.append(AppConfig.officialUrl());
        // Any earlier dialog is dismissed first, so repeated -1 states leave only one dialog on
        // screen.
        if (dialog != null) dialog.dismiss();
        dialog = new MessageDialog(this,ts, sb.toString());
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmText("再试一次");
        dialog.confirmListener = new ActionDispatcher(14,this);
        dialog.show();
    }

    /**
     * Reruns all of initNet, including the root-task and emulator checks, and then closes the tips
     * dialog.
     */
    private void retryInit() {
        tvText.setText("正在重试...");
        initNet();
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Static entry points that take the activity explicitly and reach the private toMain and
     * retryInit.
     */
    public static void onJumpClick(WelComeActivity activity, View view) {
        activity.toMain();
    }

    public static void onRetryClick(WelComeActivity activity) {
        activity.retryInit();
    }

    private void showBanner(List<? extends Advertisment> list) {
        // The banner and countdown start only once per activity, even if bannerList posts again.
        if (start) return; start = true;
        // 广告时长上报：首次展示时记录展示起点
        {
            int adCount = list.size();
            // The start time and ad flag are written only while the shared start time is still 0.
            // The compareAndSet lets splash_ad_show fire only for the caller that first flips
            // adLoadedFlag.
            if (SplashTimingReporter.splashStartTime == 0L) {
                SplashTimingReporter.splashStartTime = System.currentTimeMillis();
                SplashTimingReporter.hasSplashAd = adCount > 0;
                if (SplashTimingReporter.adLoadedFlag.compareAndSet(false, true)) {
                    Map<String, String> p = ListUtils.mapOf(
                            new Pair<String, String>("ad_count", String.valueOf(adCount)));
                    AuthHolder.trackEvent("splash_ad_show", p);
                }
            }
        }
        cstBottom.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        // The adapter gets its own copy of the list, so later changes to the posted list do not
        // reach it.
        BannerAdapter adapter = new BannerAdapter<Advertisment>(new ArrayList<Advertisment>(list), f4bzgksh10.onci.q6l5agx.R.layout.layout_item_banner) {
            @Override
            public final void convert(BannerViewHolder holder, Object obj) {
                Advertisment ad = (Advertisment) obj;
                holder.loadImage(f4bzgksh10.onci.q6l5agx.R.drawable.app_translate, 0, ad.getPic());
                // A tap opens the ad as its link source says.
                View.OnClickListener listener = v -> AdNavigator.openAdvertisment(WelComeActivity.this, ad);
                holder.itemView.setOnClickListener(listener);
            }
        };
        banner.setAdapter(adapter);
        startTimer();
    }

    @SuppressLint("SetTextI18n")
    private void startTimer() {
        // stop existing
        if (countdownUtils != null && !countdownUtils.stopped) {
            countdownUtils.stopped = true;
            countdownUtils.handler.removeMessages(1);
        }
        if (countdownUtils == null) countdownUtils = new CountdownTimer();
        // The label shows the full count before the first tick, for example 倒计时:5.
        tvJump.setText("倒计时:" + totalTime);
        CountdownTimer.Callback cb = new CountdownTimer.Callback() {
            @Override
            public void start() {
                // The jump label stays disabled during the countdown and only becomes clickable in
                // onFinish, when it reads 点击进入.
                tvJump.setEnabled(false);
                tvJump.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                tvJump.setEnabled(true);
                tvJump.setText("点击进入");
            }

            @Override
            public void onTick(int time) {
                tvJump.setText("倒计时:" + time);
            }
        };
        countdownUtils.callback = cb;
        tvJump.setOnClickListener(new JumpClickListener(8, this));
        countdownUtils.seconds = totalTime;
        countdownUtils.stopped = false;
        Handler handler = countdownUtils.handler;
        // Removing any queued message with what 1 before sending leaves a single tick message
        // pending for this timer.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        CountdownTimer.Callback callback = countdownUtils.callback;
        if (callback != null) {
            // The start callback runs directly, right after the first message is queued, not from
            // the handler.
            callback.start();
        }
    }

    private void toMain() {
        // 广告时长上报：关闭广告时上报原因与展示时长
        {
            String result;
            // The reason is click once a banner has been shown and no_splash otherwise, even when
            // toMain was triggered by the navigate state rather than a tap.
            if (start) {
                result = "click";
            } else {
                result = "no_splash";
            }
            // The end time and reason are written only while the end time is still 0. The close
            // event also needs hasSplashAd and the first successful flip of adShownFlag.
            if (SplashTimingReporter.splashEndTime == 0L) {
                SplashTimingReporter.splashEndTime = System.currentTimeMillis();
                SplashTimingReporter.splashCloseReason = result;
                if (SplashTimingReporter.hasSplashAd && SplashTimingReporter.adShownFlag.compareAndSet(false, true)) {
                    long adMs = 0;
                    if (SplashTimingReporter.splashStartTime > 0) {
                        // The duration is end minus start, clamped at 0, and stays 0 if no start
                        // was recorded; for example, start 1000 and end 6200 give ad_ms 5200.
                        adMs = SplashTimingReporter.splashEndTime - SplashTimingReporter.splashStartTime;
                        if (adMs < 0) adMs = 0;
                    }
                    Map<String, String> p = MapUtil.toMap(
                            new Pair<String, String>("reason", AuthHolder.encodeReason(result)),
                            new Pair<String, String>("ad_ms", String.valueOf(adMs))
                    );
                    AuthHolder.trackEvent("splash_ad_close", p);
                }
            }
        }
        // The main screen opens whether or not the timing was reported on this call.
        AiSourceConfig.instance.openMain(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and removes its queued message, then posts an empty banner list,
        // which BannerListConsumer ignores.
        if (countdownUtils != null && !countdownUtils.stopped) {
            countdownUtils.stopped = true;
            countdownUtils.handler.removeMessages(1);
        }
        StatusHolder.bannerList.postValue(new ArrayList<Advertisment>());
    }

    private final class NavigateConsumer extends Lambda implements Function1 {

        NavigateConsumer() {
            super(1);
        }

        @Override
        public final Object invoke(Object navigate) {
            // Only a non-null true leads to the main screen; the false that initNet posts is
            // ignored.
            if (navigate != null && (Boolean) navigate) {
                toMain();
            }
            return Unit.INSTANCE;
        }
    }

    private final class BannerListConsumer extends Lambda implements Function1 {

        BannerListConsumer() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List list = (List) obj;
            // Null or empty lists, such as the reset values from initNet and onDestroy, do
            // nothing.
            if (list != null && !list.isEmpty()) {
                showBanner(list);
            }
            return Unit.INSTANCE;
        }
    }

    private final class SubtitleConsumer extends Lambda implements Function1 {

        SubtitleConsumer() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            String s = (String) obj;
            // The status text is shown after a device label and a space.
            tvText.setText(DeviceUtil.getDeviceLabel(WelComeActivity.this) + " " + s);
            return Unit.INSTANCE;
        }
    }

    private final class TipsConsumer extends Lambda implements Function1 {

        TipsConsumer() {
            super(1);
        }

        @Override
        public final Object invoke(Object state) {
            // Only state -1 opens the retry dialog; the 0 posted by initNet and any other value
            // are ignored.
            if (state != null && (Integer) state == -1) {
                showTipsDialog();
            }
            return Unit.INSTANCE;
        }
    }
}
