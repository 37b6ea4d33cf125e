/*
 * Static helpers shared by many screens: the signed-in Auth in a static field, line sources read
 * from manifest meta-data, reports built as ordered maps and passed to ReportManager, and binding
 * of movie rows, XBanner ads and scrolling marquees. Report values pass through safe, which trims
 * them and caps them at MAX_VALUE characters. Each marquee method clears the marquee's first child
 * and adds one TextView per notice. It then measures the row and starts the scroll through
 * startMarquee.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.dc.MarqueeDataItem;
import com.ralrenia.cache.widget.MyAdMarqueeView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import f4bzgksh10.onci.q6l5agx.R;
import kotlin.collections.CollectionsKt;

/**
 * The signed-in user's auth, the event reports (sent through ReportManager), the built-in line
 * sources, and the binding of movie rows, ad banners and marquees.
 */
public final class AuthHolder {
    /** Longest value put into a report. */
    private static final int MAX_VALUE = 100;

    /**
     * Read through getUserId, which returns "" when this is null or has no user id.
     */
    public static Auth auth;

    private AuthHolder() {
    }

    public static String getUserId() {
        // Reads the field once into a local, so the null check and the read see the same object
        // even if the field is reassigned meanwhile.
        Auth current = auth;
        return current == null || current.getUser_id() == null ? "" : current.getUser_id();
    }

    // ---------------------------------------------------------------- line sources

    /** The line sources the app ships with: the manifest meta-data line_sources, comma separated. */
    public static List<String> builtinSources() {
        Context context = PlayerApplication.appContext;
        String raw = null;
        try {
            // GET_META_DATA is required; without it info.metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Any value type is accepted through toString. For example, "a.com, b.com,,c.com"
                // yields [a.com, b.com, c.com] after split, trim and dropping empty entries.
                Object value = metaData.get("line_sources");
                raw = value == null ? null : value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            raw = null;
        }
        List<String> sources = new ArrayList<>();
        // A missing package, a missing bundle or a missing key all yield an empty list, never
        // null.
        if (raw == null) {
            return sources;
        }
        for (String part : raw.split(",")) {
            String source = part.trim();
            if (!source.isEmpty()) {
                sources.add(source);
            }
        }
        return sources;
    }

    /** "builtin" for a source the app ships with, else null. */
    public static String hostExtra(String host) {
        if (host == null) {
            return null;
        }
        // Reads the manifest again on every call, and the match ignores case, so "A.COM" matches a
        // source "a.com".
        for (String source : builtinSources()) {
            if (source.equalsIgnoreCase(host)) {
                return "builtin";
            }
        }
        return null;
    }

    public static String describeHost(String host) {
        return hostExtra(host);
    }

    public static String describe(String host) {
        return hostExtra(host);
    }

    // ---------------------------------------------------------------- reports

    public static void trackEvent(String event, Map<String, ?> params) {
        // Copies params into a new LinkedHashMap, so ReportManager gets a map in the caller's
        // iteration order, and a null map is sent as an empty one.
        ReportManager.report(event, params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params));
    }

    public static void track(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    public static void reportEvent(String event, Map<String, ?> params) {
        trackEvent(event, params);
    }

    public static void trackEventWithValue(String event, String value) {
        // The singleton map is immutable, but trackEvent copies it before reporting.
        trackEvent(event, Collections.singletonMap("value", safe(value)));
    }

    /** The parameters every video report carries. */
    public static Map<String, String> baseParams(String videoId, String title) {
        // LinkedHashMap keeps video_id and title first, ahead of the keys each caller adds.
        Map<String, String> params = new LinkedHashMap<>();
        // The id is only null-checked, not passed through safe, so it is neither trimmed nor
        // truncated.
        params.put("video_id", videoId == null ? "" : videoId);
        params.put("title", safe(title));
        return params;
    }

    /** A playback milestone ("30s", "60s", "end"). */
    public static void trackProgress(String videoId, String progress, String title) {
        Map<String, String> params = baseParams(videoId, title);
        params.put("progress", safe(progress));
        trackEvent("video_play_progress", params);
    }

    public static void trackLike(String videoId, String type, String page, String title) {
        Map<String, String> params = baseParams(videoId, title);
        params.put("type", safe(type));
        params.put("page", safe(page));
        trackEvent("video_like", params);
    }

    public static void trackDownload(String videoId, String page, String title) {
        Map<String, String> params = baseParams(videoId, title);
        params.put("page", safe(page));
        trackEvent("video_download", params);
    }

    /**
     * Sends the same "video_download" event as trackDownload, but with image_person and actress
     * instead of title and page.
     */
    public static void reportDownload(String videoId, String imagePerson, String actress) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("video_id", videoId == null ? "" : videoId);
        params.put("image_person", safe(imagePerson));
        params.put("actress", safe(actress));
        trackEvent("video_download", params);
    }

    public static void trackEntry(String source, String page, String extra) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("source", safe(source));
        params.put("page", safe(page));
        params.put("extra", safe(extra));
        trackEvent("recharge_page_enter", params);
    }

    public static void reportSearchResult(String keyword, String source, int returnedCount, int totalCount, boolean found) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keyword", safe(keyword));
        params.put("source", safe(source));
        // Counts go as decimal strings and found as "1" or "0", because every value in these maps
        // is a String.
        params.put("returned_count", String.valueOf(returnedCount));
        params.put("total_count", String.valueOf(totalCount));
        params.put("found", found ? "1" : "0");
        trackEvent("search_result", params);
    }

    public static void trackWebError(String error, String url) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("error", safe(error));
        params.put("url", formatUrl(url));
        trackEvent("cs_load_fail", params);
    }

    /** A report value: trimmed, never null, at most MAX_VALUE characters. */
    public static String safe(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        // Trimming happens before the length test, so surrounding spaces don't count toward the
        // cap. For example, a 130-character value keeps its first 100 characters.
        return trimmed.length() > MAX_VALUE ? trimmed.substring(0, MAX_VALUE) : trimmed;
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String sanitize(String value) {
        return safe(value);
    }

    public static String toSafeString(String value) {
        return safe(value);
    }

    public static String toEventValue(String value) {
        return safe(value);
    }

    public static String encodeReason(String value) {
        return safe(value);
    }

    /** A URL for a report: without its query, at most MAX_VALUE characters. */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return safe(query >= 0 ? url.substring(0, query) : url);
    }

    // ---------------------------------------------------------------- small helpers

    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> items) {
        // Kotlin's toMutableList returns a new ArrayList holding the items, so changes to it don't
        // reach the source collection.
        return CollectionsKt.toMutableList(items);
    }

    // ---------------------------------------------------------------- movie rows

    /** Binds a movie row: title, duration, corner mark and cover (the portrait picture when vertical). */
    public static void bindMovie(Context context, BaseViewHolder helper, Movies item, boolean vertical) {
        TextUtil.setTitle((TextView) helper.getView(R.id.tv_mv_title), item.getTitle());
        bindMovieItem(context, helper, item, vertical);
    }

    /** Binds a movie row except its title. */
    public static void bindMovieItem(Context context, BaseViewHolder helper, Movies item, boolean vertical) {
        // In this holder setGone's flag means visible: tvNum is shown with the duration when there
        // is one, and hidden otherwise.
        if (!TextUtils.isEmpty(item.getDuration())) {
            helper.setGone(R.id.tvNum, true);
            helper.setText(R.id.tvNum, item.getDuration());
        } else {
            helper.setGone(R.id.tvNum, false);
        }
        MovieUtils.bindCornerMark(helper, context, item.getPrice(), item.getType(), item.getIs_buy());
        ImageView cover = helper.getView(R.id.iv_cover);
        // Vertical rows use the portrait pic and fall back to cover when pic is empty; horizontal
        // rows always use cover.
        ImageLoader.INSTANCE.loadImage(cover, vertical && !TextUtils.isEmpty(item.getPic()) ? item.getPic() : item.getCover());
    }

    // ---------------------------------------------------------------- ad banners

    /** Shows the ads in banner (hidden when there are none); a tap opens the ad. */
    public static <T> void bindBanner(XBanner banner, List<T> ads) {
        if (banner == null) {
            return;
        }
        // A null or empty list hides the banner and returns before any listener or data is set, so
        // the banner's earlier data stays in it.
        if (ads == null || ads.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        // Only AdDataItem models respond to a tap. activityOf passes null when the banner's
        // context is not itself an Activity.
        banner.setOnItemClickListener((xBanner, model, view, position) -> {
            if (model instanceof AdDataItem) {
                AdNavigator.openAdItem(activityOf(xBanner), (AdDataItem) model);
            }
        });
        banner.loadImage((xBanner, model, view, position) -> {
            if (model instanceof AdDataItem && view instanceof ImageView) {
                ImageLoader.INSTANCE.loadImage((ImageView) view, ((AdDataItem) model).getPic());
            }
        });
        // Auto-play runs only with two or more ads, so a single ad stays still.
        banner.setAutoPlayAble(ads.size() > 1);
        // The data is set last, after the click and image-loading callbacks are in place.
        banner.setBannerData(R.layout.xbanner_item_image, ads);
    }

    public static void setBannerData(XBanner banner, List<AdDataItem> ads) {
        bindBanner(banner, ads);
    }

    public static void setBanner(XBanner banner, List<AdDataItem> ads) {
        bindBanner(banner, ads);
    }

    public static void loadBanner(XBanner banner, List<AdDataItem> ads) {
        bindBanner(banner, ads);
    }

    /**
     * A ContextWrapper around an Activity is not unwrapped, so this returns null for it.
     */
    private static Activity activityOf(View view) {
        Context context = view.getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    // ---------------------------------------------------------------- marquees

    /** Scrolls the activity notices; a tap on one with a link opens it. */
    public static void setupMarquee(MyAdMarqueeView marquee, List<MarqueeDataItem> items, String page) {
        // A null list returns without clearing, so the earlier notices stay; an empty list clears
        // the row and shows nothing.
        if (marquee == null || items == null) {
            return;
        }
        LinearLayout content = marqueeContent(marquee);
        for (MarqueeDataItem item : items) {
            // Layout 0 makes addMarqueeText create a plain TextView.
            TextView text = addMarqueeText(marquee, content, 0, item.getMsg());
            String url = item.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // url is captured for each item, so each notice opens its own link; notices
                // without a url get no click listener.
                text.setOnClickListener(v -> AdNavigator.openUrlInBrowser(v.getContext(), url));
            }
        }
        startMarquee(marquee, content);
    }

    /** Scrolls the home notices; a tap opens the notice's ad. */
    public static void setMarqueeData(MyAdMarqueeView marquee, List<AdDataItem> notices, int itemLayout) {
        if (marquee == null || notices == null) {
            return;
        }
        LinearLayout content = marqueeContent(marquee);
        for (AdDataItem notice : notices) {
            TextView text = addMarqueeText(marquee, content, itemLayout, notice.getTitle());
            text.setOnClickListener(v -> AdNavigator.openAdItem(activityOf(v), notice));
        }
        startMarquee(marquee, content);
    }

    /** Scrolls the game notices, each inflated from itemLayout. */
    public static void bindMarqueeItems(MyAdMarqueeView marquee, List<MarqueeDataItem> items, int itemLayout) {
        if (marquee == null || items == null) {
            return;
        }
        LinearLayout content = marqueeContent(marquee);
        for (MarqueeDataItem item : items) {
            addMarqueeText(marquee, content, itemLayout, item.getMsg());
        }
        startMarquee(marquee, content);
    }

    private static LinearLayout marqueeContent(MyAdMarqueeView marquee) {
        // Expects the marquee's first child to be the LinearLayout of notices; removeAllViews
        // drops the previous batch before the new one is added.
        LinearLayout content = (LinearLayout) marquee.getChildAt(0);
        content.removeAllViews();
        return content;
    }

    /** One notice, from itemLayout when it is a TextView layout, else a plain TextView. */
    private static TextView addMarqueeText(MyAdMarqueeView marquee, LinearLayout content, int itemLayout, String text) {
        // When the inflated root is not a TextView it is dropped, and a plain TextView is used in
        // its place.
        View view = itemLayout != 0 ? LayoutInflater.from(marquee.getContext()).inflate(itemLayout, content, false) : null;
        TextView textView = view instanceof TextView ? (TextView) view : new TextView(marquee.getContext());
        textView.setSingleLine(true);
        textView.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The right margin spaces consecutive notices by the marquee's own view margin.
        params.rightMargin = marquee.getViewMargin();
        content.addView(textView, params);
        return textView;
    }

    /** Measures the content and starts the scrolling once. */
    private static void startMarquee(MyAdMarqueeView marquee, LinearLayout content) {
        // UNSPECIFIED lets the row measure to its full natural width, which becomes the scroll
        // limit. For example, notices 200, 150 and 250 px wide with a 20 px margin give 220 + 170
        // + 270 = 660 px.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        marquee.setScrollLimit(content.getMeasuredWidth());
        marquee.setScrollOffset(0);
        // The first flag makes the marquee post itself as a Runnable only once; later calls only
        // reset the limit and set the offset back to 0.
        if (marquee.getFirst()) {
            marquee.setFirst(false);
            marquee.post(marquee);
        }
    }
}
