/*
 * Answers channel-based feature questions from a single channel code, which is read through a lazy
 * delegate backed by DefaultChannelProvider and tested against fixed sets of codes. Many static
 * methods return that code or the isAi2 result under other names, so they all change together when
 * the code or aiChannelCodes changes. It also reads login, VIP and promo-link state from
 * PlayerApplication.appContext and derives the promo URL from that link.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.PromoLink;

import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class AppConfig {
    public static final Set<String> douyinChannelCodes = ListUtils.setOf(new String[]{"mm3", "mm4", "mm5", "mm9", "mm13", "mm33", "mm40"});
    /**
     * A channel code in this set makes isAllowedChannel return false.
     */
    public static final Set<String> excludedChannelCodes = ListUtils.setOf(new String[]{"mm1", "mm3", "mm5", "mm7", "mm11", "mm33", "mm40", "mm41"});
    /**
     * Holds the lazily computed channel code, which getChannelCode reads and casts to String.
     */
    public static final Lazy lazyChannelCode$delegate = ListUtils.lazy(DefaultChannelProvider.INSTANCE);

    public static String getChannelCode() {
        return (String) lazyChannelCode$delegate.getValue();
    }

    public static boolean isShortVideoChannel() {
        // The set is rebuilt on each call, and because it contains "mm191", the channel that
        // isSpecialChannel matches also counts here.
        return ListUtils.setOf(new String[]{"mm4", "mm5", "mm9", "mm16", "mm17", "mm18", "mm19", "mm191", "mm20"}).contains(getChannelCode());
    }

    public static boolean isSpecialChannel() {
        return Intrinsics.areEqual(getChannelCode(), "mm191");
    }

    public static boolean isAllowedChannel() {
        return !excludedChannelCodes.contains(getChannelCode());
    }

    public static boolean isFeatureChannel() {
        // True for "mm19", and for "mm191" through isSpecialChannel.
        return Intrinsics.areEqual(getChannelCode(), "mm19") || isSpecialChannel();
    }

    public static String getChannelName() {
        // Channels "mm4", "mm5" and "mm9" get the first label, and every other channel gets the
        // second.
        return ListUtils.setOf(new String[]{"mm4", "mm5", "mm9"}).contains(getChannelCode()) ? "\u6296\u9634" : "\u77ed\u89c6\u9891";
    }

    public static String getPromoUrl() {
        PromoLink promoLink = PlayerApplication.appContext.getPromoLink();
        String link;
        // A missing promo link leaves link null, and the check below turns that into an empty
        // string.
        if (promoLink != null) {
            link = promoLink.getLink();
        } else {
            link = null;
        }
        try {
            // Only a non-empty link that starts with "http" is kept. Anything else becomes empty
            // and falls back to the fixed prefix at the end.
            if (link != null && !TextUtils.isEmpty(link) && link.startsWith("http")) {
                // strip the query part
                if (StringUtils2.indexOf(link, "?", 0, false, 6) > 0) {
                    // The search runs again to find the cut point. For example, a 20-character
                    // link with "?" at index 14 keeps its first 14 characters.
                    String withoutQuery = link.substring(0, StringUtils2.indexOf(link, "?", 0, false, 6));
                    Intrinsics.checkNotNullExpressionValue(withoutQuery, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    link = withoutQuery;
                }
            } else {
                link = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result returns the fixed prefix, which ends in a channel_code parameter with no
        // value appended.
        return TextUtils.isEmpty(link) ? "https://promo.example/?channel_code=" : link;
    }

    /** Channels that get the AI edition of the app (AI-styled screens and the ai2 routes). */
    public static final Set<String> aiChannelCodes = ListUtils.setOf(new String[]{"mm19", "mm191"});
    /** Channels whose users may not bind a phone number. */
    public static final Set<String> blockedChannels = ListUtils.setOf(new String[]{"mm191"});
    /** Channels that do not show the phone row of the account screen. */
    public static final Set<String> hiddenPhoneChannels = blockedChannels;
    /** Channels that skip binding a phone after an SMS registration. */
    public static final Set<String> skipBindPhoneSet = blockedChannels;
    /**
     * This is computed once at class initialization. It relies on the lazy delegate and
     * aiChannelCodes being set first, which the textual order of the static fields ensures.
     */
    public static final boolean isAiThirdGenerationEnabled = isAi2();

    /** This build's channel code, which also names the product to the servers. */
    public static String getChannel() {
        return getChannelCode();
    }

    public static String getMm() {
        return getChannelCode();
    }

    public static String appName() {
        return getChannelCode();
    }

    public static String productCode() {
        return getChannelCode();
    }

    public static String productKey() {
        return getChannelCode();
    }

    public static String flavorKey() {
        return getChannelCode();
    }

    public static String getCurrentKey() {
        return getChannelCode();
    }

    public static String probe() {
        return getChannelCode();
    }

    public static boolean isAi2() {
        // Only "mm19" and "mm191" return true, and every alias below that calls isAi2 follows this
        // set.
        return aiChannelCodes.contains(getChannelCode());
    }

    public static boolean isAi2Enabled() {
        return isAi2();
    }

    public static boolean useAi2() {
        return isAi2();
    }

    public static boolean useAi2Routes() {
        return isAi2();
    }

    public static boolean isAiApp() {
        return isAi2();
    }

    public static boolean isAiMode() {
        return isAi2();
    }

    public static boolean isAiStyle() {
        return isAi2();
    }

    public static boolean isAiLoginStyle() {
        return isAi2();
    }

    public static boolean useAltLayout() {
        return isAi2();
    }

    public static boolean e() {
        return isAi2();
    }

    /** The AI edition's screens are dark. */
    public static boolean isDarkStyle() {
        return isAi2();
    }

    public static boolean isDarkTheme() {
        return isAi2();
    }

    public static boolean isNightMode() {
        return isAi2();
    }

    public static boolean isShortVideoEnabled() {
        return isShortVideoChannel();
    }

    public static boolean isLogin() {
        // A visitor counts as not logged in.
        return !PlayerApplication.appContext.isVisitor();
    }

    /** Whether the signed-in user holds any VIP. */
    public static boolean isVip() {
        return PlayerApplication.appContext.isAnyVip();
    }

    public static boolean isVipLevel() {
        return isVip();
    }

    public static boolean isVipOpen() {
        return isVip();
    }

    public static String officialUrl() {
        // Both URL aliases recompute the promo URL on every call.
        return getPromoUrl();
    }

    public static String getDefaultUrl() {
        return getPromoUrl();
    }
}
