/*
 * Routes taps on ads, AI templates, search, footprint, sheet folders, customer service and game
 * entries to a screen, the external browser or the in-app web route. The ad-style entry points
 * unpack their bean into handleAdClick, which logs a click event, picks a destination from the
 * link source, jump type and url, and then reports statistics. Web links go either to
 * openUrlInBrowser, which fires a VIEW intent, or through openWebPage to the router's common web
 * route. The many short methods at the end are aliases that forward their arguments unchanged.
 * Some paths read or write global state: the application's visitor flag, preference keys and
 * static fields on SingleFragmentActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.activity.SingleFragmentActivity;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.Advertisment;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.KeyWords;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.VideoTag;
import com.ralrenia.cache.cdnline.CustomerServiceOpenUrl;
import com.ralrenia.cache.cdnline.InternalServiceDomainStore;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.ralrenia.cache.ui.fragment.mine.MyFootprintFragment;
import com.ralrenia.cache.ui.page.dialogAct.CustomerServiceDialogActivity;
import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.ralrenia.cache.ui.page.login.LoginKmActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivityV2;
import com.ralrenia.cache.ui.page.search.SearchActivity;
import com.ralrenia.cache.ui.page.web.AppWebSportActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import f4bzgksh10.onci.q6l5agx.R;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AdNavigator {

    /**
     * Returns silently when the activity or ad is null, whereas handleAdClick requires a non-null
     * activity. It passes an empty type, so statistics for these ads carry type "".
     */
    public static final void openAdvertisment(Activity activity, Advertisment advertisment) {
        if (activity == null || advertisment == null) return;
        handleAdClick(activity,
                advertisment.getLink_source(),
                advertisment.getJump_type(),
                advertisment.getId(),
                advertisment.getTitle(),
                advertisment.getUrl(),
                "");
    }

    /**
     * Branch order matters: link source 4 or 6 is checked before jump type and url, so an ad with
     * link source 4 opens the game route even when its jump type is 0. Only activity and type must
     * be non-null; null ids, titles and urls are logged as "". Example: linkSource null, jumpType
     * 1 and a plain https url skip every earlier branch and open the external browser.
     */
    public static final void handleAdClick(Activity activity, Integer linkSource, Integer jumpType, String id, String title, String url, String type) {
        NullChecks.requireParameter(activity, "activity");
        NullChecks.requireParameter(type, "type");

        // The page name is the activity's simple class name, sanitized before tracking like the
        // title and url.
        String pageName = activity.getClass().getSimpleName();
        AuthHolder.trackEvent("ad_click", MapsKt.mapOf(
            new Pair<>("ad_id", id != null ? id : ""),
            new Pair<>("title", AuthHolder.sanitize(title)),
            new Pair<>("jump_type", jumpType != null ? jumpType.toString() : ""),
            new Pair<>("link_source", linkSource != null ? linkSource.toString() : ""),
            new Pair<>("source", AuthHolder.sanitize(pageName)),
            new Pair<>("url", AuthHolder.sanitize(url))
        ));

        // Only the two game branches set this; the web and browser branches report the url instead
        // and return early, so the report at the bottom runs only after a game branch.
        String statisticsPosition;
        if (linkSource != null && linkSource.intValue() == 4) {
            // openGameRecharge casts the activity to RxAppCompatActivity, so this branch needs an
            // activity of that type.
            openGameRecharge(activity);
            statisticsPosition = "游戏大厅";
        } else if (linkSource != null && linkSource.intValue() == 6) {
            GamesPresenter instance = GamesPresenter.instance;
            instance.openUserPage(activity, "myDeposit", "充值");
            statisticsPosition = "游戏充值";
        } else if (jumpType != null && jumpType.intValue() == 0 || (url != null && StringUtils.startsWith(url, "kumimi://", false))) {
            // Mask 8 has bit 2 clear (8 & 2 == 0), so the title is kept; the page opens without
            // the floating button or top padding.
            openWebPageWithDefaults(url, title, 8);
            // Records the page source and the ad id in preferences right after the web page is
            // requested.
            PrefsStore.getInstance().put("page_source", "3", true);
            PrefsStore.getInstance().put("page_source_id", id, true);
            AdStatsReporter.report(activity, id, url, type);
            return;
        } else {
            // Any other jump type, including null without the scheme prefix, goes to the external
            // browser; a null or empty url there is only logged, yet the report still runs.
            openUrlInBrowser(activity, url);
            AdStatsReporter.report(activity, id, url, type);
            return;
        }
        AdStatsReporter.report(activity, id, statisticsPosition, type);
    }

    /**
     * Needs a non-null context and a non-empty url; otherwise it logs an error and does nothing.
     * Any exception from starting the activity, such as no app handling the url, is caught and
     * printed, so callers never see it.
     */
    public static final void openUrlInBrowser(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            Object[] objArr = {"url muse is not empty"};
            com.blankj.utilcode.util.LogUtils.e(objArr);
            return;
        }
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an analytics event and a tracked click, then resolves the given value through
     * InternalServiceDomainStore. A resolved value starting with "http" opens
     * CustomerServiceDialogActivity and sends a contact-support statistic; any other value is
     * treated as an account number for the messaging app whose package is looked up below.
     */
    public static final void openCustomerService(Context context, String serviceUrl, String type) {
        NullChecks.requireParameter(type, "type");
        Analytics.logEvent("online_service", "", "", "");
        // The context may be null or not an Activity; the tracked page name is then "".
        Activity activity = context instanceof Activity ? (Activity) context : null;
        String pageName = activity != null ? activity.getClass().getSimpleName() : null;
        if (pageName == null) pageName = "";
        AuthHolder.trackEvent("cs_click", MapsKt.mapOf(
            new Pair<>("entry_type", type),
            new Pair<>("page", AuthHolder.sanitize(pageName))
        ));
        // An empty result logs, tracks the original unresolved value under "url_empty", and stops
        // before any screen opens.
        String resolved = InternalServiceDomainStore.INSTANCE.resolveCustomerServiceUrl(serviceUrl);
        if (TextUtils.isEmpty(resolved)) {
            Object[] objArr = {"customer service url empty"};
            com.blankj.utilcode.util.LogUtils.e(objArr);
            AuthHolder.trackEventWithValue("url_empty", serviceUrl);
            return;
        }
        // The contact-support statistic is sent even when the context is null and no screen was
        // started.
        if (StringUtils.startsWith(resolved, "http", true)) {
            String customerServiceUrl = CustomerServiceOpenUrl.INSTANCE.buildForOpen(resolved);
            if (context != null) {
                context.startActivity(new Intent(context, CustomerServiceDialogActivity.class).putExtra("url", customerServiceUrl).putExtra("title", "客服"));
            }
            StatisticsPresenter instance2 = StatisticsPresenter.instance;
            instance2.sendMessage(StatisticsBean.Companion.contactSupport(type).toJson());
            return;
        }
        // Anything that is not a web address is treated as a QQ number.
        if (context != null) {
            // Scans every installed package for the messaging app's package name; z becomes true
            // on the first match.
            List list = context.getPackageManager().getInstalledPackages(0);
            NullChecks.requireValue(list, "packageManager.getInstalledPackages(0)");
            boolean z = false;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (NullChecks.areEqual(((PackageInfo) list.get(i)).packageName, "com.tencent.mobileqq")) {
                    z = true;
                    break;
                }
            }
            // Not installed: the toast shows the number appended to the message. Installed: its
            // chat scheme is opened with the number as uin; if that throws, the number goes to the
            // clipboard and a different toast follows.
            String msg;
            if (!z) {
                msg = "请先安装QQ,或者联系QQ:".concat(resolved);
            } else {
                try {
                    // On this path the method returns without showing any toast.
                    openUrlInBrowser(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + resolved);
                    return;
                } catch (Exception e) {
                            e.toString();
                    ToastUtil.show(context, "请检查是否安装QQ");
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("text", resolved));
                    msg = "QQ已经复制到剪切板";
                }
            }
            ToastUtil.show(context, msg);
        }
    }

    /**
     * Visitors are sent to the login screen instead; NEW_TASK lets a non-activity context start
     * it. For signed-in users the static fragment factory and orientation on
     * SingleFragmentActivity are assigned before the start call, so they are in place when that
     * activity starts.
     */
    public static final void openFootprint(Context context) {
        if (PlayerApplication.appContext.isVisitor()) {
            Intent intent = new Intent(context, LoginKmActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                context.startActivity(intent);
            }
        } else if (context != null) {
            // Created once outside the lambda, so each call of the factory replaces the container
            // with this same instance.
            MyFootprintFragment fragment = new MyFootprintFragment();
            SingleFragmentActivity.createFragmentFunction = (fragmentManager, containerId) -> {
                // commitAllowingStateLoss lets the replace go through even after the host's state
                // has been saved.
                fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
                return kotlin.Unit.INSTANCE;
            };
            SingleFragmentActivity.screenOrientation = 1;
            context.startActivity(new Intent(context, SingleFragmentActivity.class));
        }
    }

    /**
     * Same visitor check as openFootprint. For signed-in users NEW_TASK is added only when the
     * context is not an Activity, as starting from another context requires it.
     */
    public static final void openSheetFolder(Context context) {
        if (PlayerApplication.appContext.isVisitor()) {
            Intent intent = new Intent(context, LoginKmActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                context.startActivity(intent);
                return;
            }
            return;
        }
        Intent intent2 = new Intent(context, MySheetFolderActivityV2.class);
        if (!(context instanceof Activity)) {
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context != null) {
            context.startActivity(intent2);
        }
    }

    /**
     * Logs a search click, then starts SearchActivity for a result, passing the tag and the
     * history and hot keyword lists as extras.
     */
    public static final void openSearch(Activity activity, String tag, ListEntity<KeyWords> historyList, ListEntity<VideoTag> hotList) {
        NullChecks.requireParameter(activity, "activity");
        String pageName = AuthHolder.sanitize(activity.getClass().getSimpleName());
        AuthHolder.trackEvent("video_search_click", ListUtils.singletonMap(new Pair<>("page", pageName)));
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("strTag", tag);
        intent.putExtra("mHistoryList", historyList);
        intent.putExtra("mHotKeyList", hotList);
        // The result returns to this activity's onActivityResult with request code 1; the fade
        // transition replaces the default animation.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * Requests the game url from the server and binds the request to the context's lifecycle, so
     * the context must be an RxAppCompatActivity or the cast throws. On success WebGameCallback
     * routes to the game web page.
     */
    public static final void openGameRecharge(Context context) {
        NullChecks.requireParameter(context, "context");
        io.reactivex.Observable<BaseEntity<String>> gameRecharge = ApiClient.getInstance().getGameRecharge();
        RequestHelper.bindLifecycle((RxAppCompatActivity) context, gameRecharge).subscribe(new WebGameCallback(context));
    }

    /**
     * Unlike the other ad entry points, null arguments are rejected rather than ignored, and the
     * statistics type is always "1".
     */
    public static final void openAiTemplate(Activity activity, AITemplateBean item) {
        NullChecks.requireParameter(activity, "activity");
        NullChecks.requireParameter(item, "item");

        handleAdClick(activity,
                item.getLinkSource(),
                item.getJumpType(),
                item.getId(),
                item.getTitle(),
                item.getUrl(),
                "1");
    }

    /**
     * The statistics type is the item's restriction turned into a string, for example 2 becomes
     * "2".
     */
    public static final void openAdItem(Activity activity, AdDataItem adDataItem) {
        if (activity == null || adDataItem == null) return;
        handleAdClick(activity,
                adDataItem.getLink_source(),
                adDataItem.getJump_type(),
                adDataItem.getId(),
                adDataItem.getTitle(),
                adDataItem.getUrl(),
                String.valueOf(adDataItem.getRestriction()));
    }

    /**
     * setFlags replaces any flags already set; NEW_TASK with CLEAR_TOP brings an existing
     * MainActivity forward and finishes the activities above it.
     */
    public static final void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Router extras are all strings: null url or title becomes "", and each boolean becomes "1" or
     * "0".
     */
    public static final void openWebPage(String url, String title, boolean needFloatBtn, boolean needTopPad) {
        Router.navigateTo(
            "/web/common",
            "url", url != null ? url : "",
            "title", title != null ? title : "",
            "need_float_btn", needFloatBtn ? "1" : "0",
            "need_top_pad", needTopPad ? "1" : "0"
        );
    }

    // When bit 2 of mask is set, the title falls back to an empty string.
    public static void openWebPageWithDefaults(String url, String title, int mask) {
        // Example: mask 8 keeps the title, while mask 2 or 3 sends "".
        openWebPage(url, (mask & 2) != 0 ? "" : title, false, false);
    }

    /**
     * From here on each method only forwards to one of the methods above; the int-mask overloads
     * all end in openWebPageWithDefaults.
     */
    public static void open(Activity activity, AdDataItem adDataItem) {
        openAdItem(activity, adDataItem);
    }

    public static void open(Context context, String url) {
        openUrlInBrowser(context, url);
    }

    public static void navigate(Activity activity, AdDataItem adDataItem) {
        openAdItem(activity, adDataItem);
    }

    /** A link opened from outside the screens (a deep link): the app's web page. */
    public static void navigate(String url, String title) {
        openWebPage(url, title, false, false);
    }

    /** Back to the main screen that is already running. */
    public static void navigate(Context context) {
        openMain(context);
    }

    public static void openAd(Activity activity, Advertisment advertisment) {
        openAdvertisment(activity, advertisment);
    }

    public static void openAd(Activity activity, AdDataItem adDataItem) {
        openAdItem(activity, adDataItem);
    }

    public static void openUrl(Context context, String url) {
        openUrlInBrowser(context, url);
    }

    public static void openUrl(String url, String title, int mask) {
        openWebPageWithDefaults(url, title, mask);
    }

    public static void openWebPage(String url, String title, int mask) {
        openWebPageWithDefaults(url, title, mask);
    }

    public static void openInner(String url, String title, int mask) {
        openWebPageWithDefaults(url, title, mask);
    }

    public static void openInnerWeb(String url, String title, int mask) {
        openWebPageWithDefaults(url, title, mask);
    }

    public static void openExternal(Context context, String url) {
        openUrlInBrowser(context, url);
    }

    public static void openOuterLink(Context context, String url) {
        openUrlInBrowser(context, url);
    }

    public static void openBrowser(Context context, String url) {
        openUrlInBrowser(context, url);
    }

    public static void openInBrowser(Context context, String url) {
        openUrlInBrowser(context, url);
    }

    public static void openLink(Context context, String url) {
        openUrlInBrowser(context, url);
    }

    public static void openServiceLink(Context context, String serviceUrl, String type) {
        openCustomerService(context, serviceUrl, type);
    }

    public static void openPayQq(Context context, String qq, String type) {
        // The number is passed as the service url, so a value not starting with "http" follows the
        // messaging-app branch of openCustomerService.
        openCustomerService(context, qq, type);
    }

    /** The game hall (its entry URL comes from the server). */
    public static void openGameHall(Context context) {
        openGameRecharge(context);
    }

    public static void openGame(Context context) {
        openGameRecharge(context);
    }

    /** The sports page, built from the config's sports URL. */
    public static void openSpecial(Context context) {
        // No null check: the context must be non-null. Unlike openSheetFolder, no NEW_TASK flag is
        // added.
        context.startActivity(new Intent(context, AppWebSportActivity.class));
    }

    public static void openCollectSheet(Context context) {
        openSheetFolder(context);
    }
}
