package unnamed;

import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.PromoLink;

import java.util.Set;

public final class AppConfig {
    public static final Set<String> douyinChannelCodes = ListUtils.setOf(new String[]{"mm3", "mm4", "mm5", "mm9", "mm13", "mm33", "mm40"});
    public static final Set<String> excludedChannelCodes = ListUtils.setOf(new String[]{"mm1", "mm3", "mm5", "mm7", "mm11", "mm33", "mm40", "mm41"});
    /**
     * Evaluated on first getChannelCode call; later calls reuse that value.
     */
    public static final LazyValue lazyChannelCode$delegate = ListUtils.lazy(DefaultChannelProvider.INSTANCE);

    public static String getChannelCode() {
        return (String) lazyChannelCode$delegate.getValue();
    }

    public static boolean isShortVideoChannel() {
        return ListUtils.setOf(new String[]{"mm4", "mm5", "mm9", "mm16", "mm17", "mm18", "mm19", "mm191", "mm20"}).contains(getChannelCode());
    }

    public static boolean isSpecialChannel() {
        return Intrinsics.areEqual(getChannelCode(), "mm191");
    }

    public static boolean isAllowedChannel() {
        return !excludedChannelCodes.contains(getChannelCode());
    }

    public static boolean isFeatureChannel() {
        // True for mm19 and also for mm191.
        return Intrinsics.areEqual(getChannelCode(), "mm19") || isSpecialChannel();
    }

    public static String getChannelName() {
        // First label for mm4, mm5 and mm9, second label for every other code.
        return ListUtils.setOf(new String[]{"mm4", "mm5", "mm9"}).contains(getChannelCode()) ? "\u6296\u9634" : "\u77ed\u89c6\u9891";
    }

    public static String getPromoUrl() {
        PromoLink promoLink = PlayerApplication.appContext.getPromoLink();
        String link;
        if (promoLink != null) {
            link = promoLink.getLink();
        } else {
            link = null;
        }
        try {
            // A null, empty or non-http link becomes empty, which selects the fallback below.
            if (link != null && !TextUtils.isEmpty(link) && link.startsWith("http")) {
                // strip the query part
                if (TextSearch.indexOf(link, "?", 0, false, 6) > 0) {
                    String withoutQuery = link.substring(0, TextSearch.indexOf(link, "?", 0, false, 6));
                    Intrinsics.checkNotNullExpressionValue(withoutQuery, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    link = withoutQuery;
                }
            } else {
                link = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(link) ? "https://promo.example/?channel_code=" : link;
    }
}
