package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.processor.IVodTsUrlConverter;
import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.activity.SingleFragmentActivity;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIAdData;
import com.ralrenia.cache.bean.AIMaterialBean;
import com.ralrenia.cache.bean.AIOrdersBean;
import com.ralrenia.cache.bean.AIToken;
import com.ralrenia.cache.bean.AITemplateBean;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.bean.AppSkinEntity;
import com.ralrenia.cache.bean.AppSkinListEntity;
import com.ralrenia.cache.bean.Auth;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.bean.PayBean;
import com.ralrenia.cache.bean.StatusBean;
import com.ralrenia.cache.bean.UndressBean;
import com.ralrenia.cache.ui.page.ai.AIAdvPresenter$advList$1;
import com.ralrenia.cache.ui.page.ai.AIPresenter;

import java.io.Closeable;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * The app's shared helpers: click guards, number and text formatting, device id, request headers
 * and signatures, the stored auth key, storage paths, and the AI requests (templates, materials,
 * orders, ads, payment) with their result dialog. An instance is the PictureSelector result
 * listener (subclasses take the picked media) and the m3u8 ts-URL converter Aria uses.
 */
public class ListUtils implements OnResultCallbackListener<LocalMedia>, IVodTsUrlConverter {
    /** Taps closer together than this count as one. */
    private static final long CLICK_INTERVAL_MS = 500L;
    /** Where the signed-in user's auth is stored in Logger2. */
    private static final String AUTH_KEY = "auth";
    /** The 7-character marker ahead of the account in a login QR code. */
    private static final String QR_PREFIX = "vodtvs:";
    private static final String AI_PAGE_SIZE = "20";

    private static long lastClickTime;
    private static String deviceId;

    /** The last AI ad placements loaded; kept so a failed reload can still show them. */
    public static AIAdData adData;
    /** AI ads: load once, reload, and let screens follow the loaded placements. */
    public static final AiAds instance = new AiAds();
    public static final AiAds adManager = instance;
    /** The AI user profile held for the place screens. */
    public static final AiProfile sharedHelper = new AiProfile();
    public static final AiProfile requestTracker = sharedHelper;
    public static final AiProfile cacheHelper = sharedHelper;

    // ---------------------------------------------------------------- instance roles

    /** The picked media; subclasses given to PictureSelector take them. */
    @Override
    public void onResult(ArrayList<LocalMedia> result) {
    }

    @Override
    public void onCancel() {
    }

    /** Makes relative ts paths of a playlist absolute against the playlist's URL. */
    @Override
    public List<String> convert(String m3u8Url, List<String> tsUrls) {
        List<String> urls = new ArrayList<>(tsUrls.size());
        URI base = URI.create(m3u8Url);
        for (String ts : tsUrls) {
            urls.add(ts.startsWith("http://") || ts.startsWith("https://") ? ts : base.resolve(ts).toString());
        }
        return urls;
    }

    // ---------------------------------------------------------------- click guards

    /** True when this tap follows the previous one too closely; the tap is recorded either way. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < CLICK_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }

    public static boolean isRapidCall() {
        return isFastClick();
    }

    public static boolean isNotRapidCall() {
        return !isFastClick();
    }

    public static boolean isClickAllowed() {
        return !isFastClick();
    }

    // ---------------------------------------------------------------- formatting

    /** An amount with at most two decimals and no trailing zeros: 12.50 gives "12.5". */
    public static String formatAmount(Object amount) {
        BigDecimal value = toDecimal(amount);
        if (value == null) {
            return amount == null ? "0" : amount.toString();
        }
        value = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }

    public static String formatMoney(Object amount) {
        return formatAmount(amount);
    }

    /** A count as shown under videos: below 10000 as is, above in w with one decimal (12345 gives "1.2w"). */
    public static String formatCount(Object count) {
        BigDecimal value = toDecimal(count);
        if (value == null) {
            return "0";
        }
        if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
            return value.setScale(0, RoundingMode.DOWN).toPlainString();
        }
        return formatAmount(value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)) + "w";
    }

    private static BigDecimal toDecimal(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether text holds an emoji (a symbol outside the basic plane, or a dingbat/symbol block). */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                    || codePoint == 0x200D) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    // ---------------------------------------------------------------- text fields and clipboard

    public static void addTextChangedListener(EditText editText, Function1<? super TextWatcherBuilder, Unit> setup) {
        ViewExtensions.addTextChangedListener(editText, setup);
    }

    public static void addTextWatcher(EditText editText, Function1<? super TextWatcherBuilder, Unit> setup) {
        ViewExtensions.addTextChangedListener(editText, setup);
    }

    public static void bindTextWatcher(EditText editText, Function1<? super TextWatcherBuilder, Unit> setup) {
        ViewExtensions.addTextChangedListener(editText, setup);
    }

    /** Puts text on the clipboard and says so. */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtil.show(context, "复制成功");
    }

    // ---------------------------------------------------------------- device, headers, signatures

    /** This install's device id: ANDROID_ID, or a random id kept in the app's preferences. */
    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = PlayerApplication.appContext;
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
        return id;
    }

    public static String getDeviceId2() {
        return getDeviceId();
    }

    public static String deviceId() {
        return getDeviceId();
    }

    /** The headers every app request carries; the user's token too when withToken is set. */
    public static Map<String, String> getCommonHeaders(boolean withToken) {
        Map<String, String> headers = new LinkedHashMap<>();
        PlayerApplication app = PlayerApplication.appContext;
        headers.put("deviceid", getDeviceId());
        headers.put("channelid", String.valueOf(app.getChannel()));
        headers.put("device-type", "A");
        headers.put("app-version", AiSourceConfig.getAppVersion(app));
        if (withToken) {
            Auth auth = AuthHolder.auth;
            headers.put("token", auth == null || auth.getToken() == null ? "" : auth.getToken());
            headers.put("userid", AuthHolder.getUserId());
        }
        return headers;
    }

    public static Map<String, String> getCommonHeadMap(boolean withToken) {
        return getCommonHeaders(withToken);
    }

    public static Map<String, String> createHeaders(boolean withToken) {
        return getCommonHeaders(withToken);
    }

    public static Map<String, String> buildHeaders(boolean withToken) {
        return getCommonHeaders(withToken);
    }

    /** Seconds since the epoch, as sent with signed requests. */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String currentTimeSeconds() {
        return getTimestamp();
    }

    /** The signature of a device request at time: MD5 (lower-case hex) of device id and time. */
    public static String sign(String time) {
        return md5(getDeviceId() + time);
    }

    public static String buildSignature(String time) {
        return sign(time);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAuthKey() {
        return AUTH_KEY;
    }

    public static String getAuthCacheKey() {
        return AUTH_KEY;
    }

    public static String authKey() {
        return AUTH_KEY;
    }

    public static String getUserKey() {
        return AUTH_KEY;
    }

    public static String getSessionKey() {
        return AUTH_KEY;
    }

    public static String getStore() {
        return AUTH_KEY;
    }

    /** Base64 of text, one line. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encrypt(String text) {
        return encode(text);
    }

    /** The marker a login QR code carries before the encoded account (the scanner skips it). */
    public static String getPrefix() {
        return QR_PREFIX;
    }

    public static String getKey() {
        return QR_PREFIX;
    }

    // ---------------------------------------------------------------- app state

    public static boolean isLoggedIn() {
        return !PlayerApplication.appContext.isVisitor();
    }

    /** A string value of the server config by its JSON name, "" when absent. */
    public static String getConfigValue(String key) {
        ConfigEntity config = AppCache.getConfig();
        if (config == null) {
            return "";
        }
        JsonElement tree = RetrofitProvider.GSON.toJsonTree(config);
        if (!tree.isJsonObject()) {
            return "";
        }
        JsonElement value = tree.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The current API host and user, for the settings screen's debug text. */
    public static String getDebugValue() {
        return ConnectionTracker.getHost() + " / " + AuthHolder.getUserId();
    }

    public static JsonElement parseJson(String json) {
        return JsonParser.parseString(json);
    }

    /** The mine screen's top row of menu entries. */
    public static ArrayList<MineBean> getTopMenuList(Context context) {
        return Router.buildMineItems(context);
    }

    /** The current skin's picture for skinKey when the skin has one, else the built-in drawable. */
    public static void loadSkinImage(int drawableRes, ImageView imageView, String skinKey) {
        String url = null;
        ConfigEntity config = AppCache.getConfig();
        AppSkinListEntity skins = config == null ? null : config.getApp_skin();
        if (skinKey != null && skins != null && skins.getData() != null) {
            for (AppSkinEntity skin : skins.getData()) {
                if (skinKey.equals(skin.getUniquely_mark())) {
                    url = skin.getValue_data();
                    break;
                }
            }
        }
        // -1 stands for no built-in drawable: the view then keeps what its layout gives it.
        if (TextUtils.isEmpty(url)) {
            if (drawableRes != -1) imageView.setImageResource(drawableRes);
        } else if (drawableRes == -1) {
            Glide.with(imageView).load(url).into(imageView);
        } else {
            Glide.with(imageView).load(url).placeholder(drawableRes).error(drawableRes).into(imageView);
        }
    }

    // ---------------------------------------------------------------- storage

    public static String getStorageRoot() {
        File root = Environment.getExternalStorageDirectory();
        return root == null ? PlayerApplication.appContext.getFilesDir().getAbsolutePath() : root.getAbsolutePath();
    }

    /** Where downloaded videos are kept. */
    public static String getDownloadDir() {
        File dir = new File(getStorageRoot(), "momo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getExternalPath() {
        return getDownloadDir();
    }

    public static String freeSpace() {
        return getDownloadDir();
    }

    // ---------------------------------------------------------------- screens

    /** Opens fragment alone in a SingleFragmentActivity, with argument as its one argument. */
    public static void startFragment(Activity activity, Fragment fragment, Pair<String, ?> argument, View from) {
        startFragmentWithTransition(activity, fragment, argument, from);
    }

    /** As startFragment, growing the new screen out of the tapped view. */
    public static void startFragmentWithTransition(Activity activity, Fragment fragment, Pair<String, ?> argument, View from) {
        Bundle arguments = new Bundle();
        Object value = argument.getSecond();
        if (value instanceof Parcelable) {
            arguments.putParcelable(argument.getFirst(), (Parcelable) value);
        } else if (value instanceof java.io.Serializable) {
            arguments.putSerializable(argument.getFirst(), (java.io.Serializable) value);
        }
        fragment.setArguments(arguments);
        SingleFragmentActivity.createFragmentFunction = (fragmentManager, containerId) -> {
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            return Unit.INSTANCE;
        };
        Intent intent = new Intent(activity, SingleFragmentActivity.class);
        if (from != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(from, 0, 0, from.getWidth(), from.getHeight());
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- Kotlin collection functions

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        return ArraysKt.toList(items);
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... items) {
        return SetsKt.setOf(items);
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    public static <K, V> Map<K, V> singletonMap(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    public static <K, V> Map<K, V> mapOfPair(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static int coerceAtMost(int value, int maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }

    public static IntRange indices(Collection<?> collection) {
        return CollectionsKt.getIndices(collection);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static <T> List<T> copyList(Collection<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static <T> List<T> shuffled(Iterable<? extends T> items) {
        return CollectionsKt.shuffled(items);
    }

    public static <T> List<T> shuffledCopy(Iterable<? extends T> items) {
        return CollectionsKt.shuffled(items);
    }

    /** The play tag of a record list: the identity of its adapter. */
    public static int tagOf(Object adapter) {
        return adapter.hashCode();
    }

    public static int size(Object adapter) {
        return tagOf(adapter);
    }

    // ---------------------------------------------------------------- AI requests

    /**
     * Hands a typed response on to a callback written against the raw BeanCallback, so the
     * callback gets beans rather than JSON maps. Create it as an anonymous subclass with the
     * response type as its type argument.
     */
    public abstract static class Relay<T> extends BeanCallback<T> {
        private final BeanCallback target;

        public Relay(BeanCallback target) {
            super(false);
            this.target = target;
        }

        @Override
        public void onBefore(HttpClient client) {
            target.onBefore(client);
        }

        @Override
        public void onAfter() {
            target.onAfter();
        }

        @Override
        public void onError(int code, String message, HttpClient client) {
            target.onError(code, message, client);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSucceed(T data, HttpClient client) throws org.json.JSONException {
            target.onSucceed(data, client);
        }
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> params = new ParamMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    /** One page of the AI templates of a category, in sort order. */
    public static void loadPage(Object owner, String categoryId, int type, int sort, int page, BeanCallback callback) {
        loadTemplates(owner, categoryId, type, sort, page, 20, callback);
    }

    public static void requestFaceItemList(Object owner, String categoryId, int type, int sort, int page, BeanCallback callback) {
        loadTemplates(owner, categoryId, type, sort, page, 20, callback);
    }

    public static void loadList(Object owner, String categoryId, int type, int sort, int page, BeanCallback callback, int pageSize) {
        loadTemplates(owner, categoryId, type, sort, page, pageSize, callback);
    }

    public static void getTemplateList(Object owner, String categoryId, int type, int sort, int page, BeanCallback callback, int pageSize) {
        loadTemplates(owner, categoryId, type, sort, page, pageSize, callback);
    }

    private static void loadTemplates(Object owner, String categoryId, int type, int sort, int page, int pageSize, BeanCallback callback) {
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, owner, "/ai/openapi/template/v1/list",
                params("categoryId", categoryId, "type", type, "sort", sort, "page", page, "pageSize", pageSize),
                new Relay<List<AITemplateBean>>(callback) {
                });
    }

    /** The user's uploaded materials (the first 50) for an AI type. */
    public static void loadList(Object owner, int aiType, BeanCallback callback) {
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, owner, "/ai/openapi/material/v1/list",
                params("aiType", aiType, "page", 1, "pageSize", 50, "queryTotal", Boolean.FALSE),
                new Relay<List<AIMaterialBean>>(callback) {
                });
    }

    public static void requestMaterials(Object owner, int aiType, BeanCallback callback) {
        loadList(owner, aiType, callback);
    }

    public static void loadPage(Object owner, int aiType, BeanCallback callback) {
        loadList(owner, aiType, callback);
    }

    /** The clothing styles the undress screen offers. */
    public static void loadList(Object owner, BeanCallback callback) {
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, owner, "/ai/openapi/clothing/v1/list", params(),
                new Relay<List<UndressBean>>(callback) {
                });
    }

    /** One page (20 rows) of the user's AI orders of a type and state. */
    public static void loadList(Object owner, String type, String state, int page, BeanCallback callback) {
        loadOrders(owner, type, state, page, callback);
    }

    public static void loadOrders(Object owner, String type, String state, int page, BeanCallback callback) {
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, owner, "/ai/openapi/order/v1/list",
                params("type", type, "state", state, "page", page, "pageSize", AI_PAGE_SIZE),
                new Relay<List<AIOrdersBean>>(callback) {
                });
    }

    /** Creates an AI recharge order of payId at price; the answer carries the pay page URL. */
    public static void requestPay(Object owner, String payId, String price, String extra, BeanCallback callback) {
        ApiRequest.DefaultImpls.post(AppAIClient.INSTANCE, owner, "/ai/openapi/pay/v1/create",
                params("payid", payId, "amount", price, "extra", extra),
                new Relay<PayBean>(callback) {
                });
    }

    public static void requestPayment(Object owner, String payId, String price, String extra, BeanCallback callback) {
        requestPay(owner, payId, price, extra, callback);
    }

    /**
     * Fetches the logged-in account's AI token, which the AI requests then carry, then calls
     * callback's onAfter (the AI screen asks for it as it opens, before its AI requests).
     */
    public static void request(Object owner, BeanCallback callback) {
        ApiRequest.DefaultImpls.request(AppFirstClient.INSTANCE, owner, "/api/v2/ai/getToken",
                new Relay<AIToken>(callback) {
                    @Override
                    public void onSucceed(AIToken data, HttpClient client) throws org.json.JSONException {
                        DnsHostManager.saveToken(data.getToken());
                        super.onSucceed(data, client);
                    }
                });
    }

    /** Reloads the AI user profile into AIPresenter.aiUser, then calls callback's onAfter. */
    public static void runAfterLoad(Object owner, BeanCallback callback) {
        sharedHelper.load(owner, callback);
    }

    public static void load(Object owner, BeanCallback callback) {
        sharedHelper.load(owner, callback);
    }

    public static void loadUserData(Object owner, BeanCallback callback) {
        sharedHelper.load(owner, callback);
    }

    public static final class AiProfile {
        /** Drops the held profile so a stale one is not shown while it reloads. */
        public void prepare() {
            AIPresenter.aiUser = null;
        }

        public void reset() {
            prepare();
        }

        public void clear() {
            prepare();
        }

        void load(Object owner, BeanCallback callback) {
            ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, owner, "/ai/openapi/member/v1/profile",
                    new Relay<AIUserBean>(callback) {
                        @Override
                        public void onSucceed(AIUserBean data, HttpClient client) throws org.json.JSONException {
                            AIPresenter.aiUser = data;
                            CacheUtils.put(data, "ai_user_bean");
                            super.onSucceed(data, client);
                        }
                    });
        }
    }

    public static final class AiAds {
        private final List<Function1<AIAdData, Unit>> observers = new ArrayList<>();

        /** Gives callback the ad placements: the held ones unless force, else a fresh load. */
        public void loadAiAd(Function1<AIAdData, Unit> callback, boolean force) {
            if (!force && adData != null) {
                callback.invoke(adData);
                return;
            }
            ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, this, "/ai/openapi/advertise/v1/list",
                    new Relay<AIAdData>(new AIAdvPresenter$advList$1(callback)) {
                    });
        }

        /** Reloads the placements and hands them to every observer. */
        public void refresh() {
            loadAiAd(data -> {
                for (Function1<AIAdData, Unit> observer : new ArrayList<>(observers)) {
                    observer.invoke(data);
                }
                return Unit.INSTANCE;
            }, true);
        }

        /** Follows the placements: the held ones at once, then each reload. */
        public void observe(Function1<AIAdData, Unit> observer) {
            observers.add(observer);
            if (adData != null) {
                observer.invoke(adData);
            }
        }
    }

    // ---------------------------------------------------------------- AI order result

    /**
     * Tells the user how an AI order went. A placed order (status "1") offers the creation list
     * and, with freeTimes left, says how many free tries remain; anything else means the balance
     * ran out and offers the recharge page. onClose runs when the dialog is left without
     * navigating.
     */
    public static void handleStatus(Activity activity, StatusBean status, long freeTimes, String id, int aiType, Function0<Unit> onClose) {
        boolean placed = status != null && !status.isFail();
        String message;
        if (placed) {
            message = freeTimes > 0 ? "订单已提交，可在创作记录中查看结果\n剩余免费次数：" + freeTimes : "订单已提交，可在创作记录中查看结果";
        } else {
            message = status != null && !TextUtils.isEmpty(status.getMessage()) ? status.getMessage() : "余额不足，请充值后再试";
        }
        MessageDialog dialog = new MessageDialog(activity, placed ? "提交成功" : "提示", message);
        dialog.setNegativeText(placed ? "继续创作" : "取消");
        dialog.setConfirmText(placed ? "查看记录" : "去充值");
        dialog.setListener(new MessageDialog.Listener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                String path;
                if (placed) {
                    path = AppConfig.isAi2() ? "/ai2/creationList" : "/ai/creationList";
                    // aiType is the records tab of the order; a scene order (7) is a video face swap (3).
                    ARouter.getInstance().build(path).withInt("position", aiType == 7 ? 3 : aiType).navigation(activity);
                } else {
                    path = AppConfig.isAi2() ? "/ai2/aiRecharge" : "/ai/aiRecharge";
                    ARouter.getInstance().build(path).navigation(activity);
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (onClose != null) {
                    onClose.invoke();
                }
            }
        });
        dialog.show();
    }

    public static void showOrderStatus(Activity activity, StatusBean status, long freeTimes, String id, int aiType, Function0<Unit> onClose) {
        handleStatus(activity, status, freeTimes, id, aiType, onClose);
    }

    public static void showResultDialog(Activity activity, StatusBean status, long freeTimes, String id, int aiType, Function0<Unit> onClose) {
        handleStatus(activity, status, freeTimes, id, aiType, onClose);
    }

    public static void showResult(Activity activity, StatusBean status, long freeTimes, String id, int aiType, Function0<Unit> onClose) {
        handleStatus(activity, status, freeTimes, id, aiType, onClose);
    }

    public static void showDialog(Activity activity, StatusBean status, long freeTimes, String id, int aiType, Function0<Unit> onClose) {
        handleStatus(activity, status, freeTimes, id, aiType, onClose);
    }

    public static void openOrder(Activity activity, StatusBean status, long freeTimes, String id, int aiType, Function0<Unit> onClose) {
        handleStatus(activity, status, freeTimes, id, aiType, onClose);
    }

    public static void navigateToResult(Activity activity, StatusBean status, long freeTimes, String id, int aiType, Function0<Unit> onClose) {
        handleStatus(activity, status, freeTimes, id, aiType, onClose);
    }
}
