/*
 * Holds startup timings in static fields that other code writes, and reports them once as a
 * "home_ready" event. The event reports the time from app start to page ready, the splash ad's
 * duration and the time before the ad began.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

public final class SplashTimingReporter {
    /**
     * compareAndSet lets exactly one caller report, even when several threads reach a ready page
     * at once.
     */
    public static final AtomicBoolean reported = new AtomicBoolean(false);
    public static final AtomicBoolean adLoadedFlag = new AtomicBoolean(false);
    public static final AtomicBoolean adShownFlag = new AtomicBoolean(false);
    public static volatile long splashStartTime;
    public static volatile long splashEndTime;
    public static volatile String splashCloseReason = "";
    public static volatile boolean hasSplashAd;
    public static volatile long appStartTime;

    public static void reportPageReady(String page) {
        if (!reported.compareAndSet(false, true)) {
            return;
        }
        long readyAt = System.currentTimeMillis();
        // 总体就绪时间来源：优先同进程 appStartTime；缺失时退化为当前时间（总时长为 0）
        long base = appStartTime > 0 ? appStartTime : readyAt; // 退化：无法获取精确进程启动戳时从当前开始
        // For example, with appStartTime 1000, readyAt 5000, splash start 1500 and splash end
        // 3500: total is 4000, ad is 2000 and init is 500.
        long totalMs = readyAt - base;
        if (totalMs < 0) totalMs = 0;

        long adElapsed = 0;
        // An end time without a start time counts as no ad, and ad stays 0.
        if (splashStartTime > 0 && splashEndTime > 0) {
            adElapsed = splashEndTime - splashStartTime;
            if (adElapsed < 0) adElapsed = 0;
        } else if (splashStartTime > 0) {
            // With only a start time recorded, the ad is timed up to the moment the page became
            // ready.
            adElapsed = readyAt - splashStartTime; // 广告仍在进行或意外未记录 end
            if (adElapsed < 0) adElapsed = 0;
        }

        long initMs;
        if (splashStartTime > 0) {
            // Init covers the time from the base to the moment the splash began.
            initMs = splashStartTime - base;
            if (initMs < 0) initMs = 0;
        } else {
            initMs = totalMs; // 无广告阶段，初始化占满总时间
        }

        // The two fields are copied once, so the event uses one consistent reading of each.
        boolean hasAd = hasSplashAd;
        String closeReason = splashCloseReason;

        // Every value is sent as a string, and the ad flag is sent as "1" or "0".
        AuthHolder.reportEvent("home_ready", MapUtils.mapOf(new Pair[]{new Pair<>("total_ms", String.valueOf(totalMs)), new Pair<>("ad_ms", String.valueOf(adElapsed)), new Pair<>("init_ms", String.valueOf(initMs)), new Pair<>("has_splash_ad", hasAd ? "1" : "0"), new Pair<>("page", AuthHolder.orEmpty(page)), new Pair<>("splash_close_reason", AuthHolder.orEmpty(closeReason))}));
    }

}
