/*
 * Singleton ApiRequest for the AI endpoints. It picks a base URL from DnsHostManager's resolved ip
 * and domain, or else from cached config, and sends requests through its own OkHttpClient carrying
 * AppInterceptor. It also adds token, device, channel and version headers. Responses whose JSON
 * has newcode 1 are replaced by the decoded newdata field before callers see them. Request verbs
 * delegate to ApiRequest.DefaultImpls with this instance, so getService, commHeaders and
 * responseConvert are the hooks that shape each call.
 */
package com.ralrenia.cache.apphttp;

import android.text.TextUtils;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.ConfigEntity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AiSourceConfig;
import unnamed.ApiRequest;
import unnamed.ApiService;
import unnamed.AppCache;
import unnamed.AppInterceptor;
import unnamed.ConnectionTracker;
import unnamed.DnsHostManager;
import unnamed.DownloadListener;
import unnamed.HttpClient;
import unnamed.HttpMethod;
import unnamed.ListUtils;
import unnamed.ResponseDecoder;
import unnamed.RetrofitProvider;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AppAIClient implements ApiRequest {

    /**
     * INSTANCE is created before the static block below assigns client, so the constructor must
     * not use client.
     */
    public static final AppAIClient INSTANCE = new AppAIClient();
    /**
     * One map is shared by every call and returned from commHeaders itself. Each call overwrites
     * the keys it sets, while ai-token and host keep values from earlier calls whenever this call
     * skips them.
     */
    public static final LinkedHashMap headers = new LinkedHashMap();

    public static final OkHttpClient client;

    private AppAIClient() {
    }

    static {
        // Built once at class load; every branch of getService except the config-less fallback
        // uses this client.
        OkHttpClient.Builder builder = RetrofitProvider.createClientBuilder();
        builder.addInterceptor(new AppInterceptor());
        client = new OkHttpClient(builder);
    }

    @Override
    public Map<String, String> commHeaders(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        String token = DnsHostManager.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("ai-token", token);
        }
        headers.put("deviceid", ListUtils.getDeviceId());
        String channel = PlayerApplication.appContext.getChannel();
        Intrinsics.checkNotNullExpressionValue(channel, "appContext.channel");
        headers.put("channelid", channel);
        headers.put("device-type", "A");
        headers.put("app-version", AiSourceConfig.getAppVersion(PlayerApplication.appContext));


        String ip = DnsHostManager.getIp();
        String domain = DnsHostManager.getDomain();
        // The host header gets the ip only when a domain was also resolved; with just one of them,
        // no host entry is written on this call.
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(domain)) {
            headers.put("host", ip);
        }
        return headers;
    }

    @Override
    public Map<String, Object> commParams() {
        return null;
    }

    @Override
    public String requestConvert(HttpClient client2, String params) {
        ApiRequest.DefaultImpls.requestConvert(client2, params);
        return params;
    }

    @Override
    public ApiService getService() {
        String ip = DnsHostManager.getIp();
        String domain = DnsHostManager.getDomain();
        String config = "";
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(domain)) {
            config = "https://".concat(domain);
            return RetrofitProvider.getApiService(config, client);
        } else if (TextUtils.isEmpty(ip)) {
            // No ip, so the cached config's ai_domain is used as given, with no scheme added. If
            // the config or that field is null, the code falls back to ConnectionTracker's host on
            // the default client.
            ConfigEntity config2 = AppCache.getConfig();
            if (!(config2 == null || (config = config2.getAi_domain()) == null)) {
                return RetrofitProvider.getApiService(config, client);
            } else {
                return RetrofitProvider.getApiService(ConnectionTracker.getHost(), (OkHttpClient) RetrofitProvider.defaultClient.getValue());
            }
        } else {
            config = "https://".concat(ip);
            return RetrofitProvider.getApiService(config, client);
        }
    }

    @Override
    public String responseConvert(HttpClient client2, String data) {
        try {
            Intrinsics.checkNotNullParameter(client2, "client");
            Intrinsics.checkNotNullParameter(data, "data");
            // A body that is not a JSON object throws JSONException here, and the catch rethrows
            // it to the caller.
            JSONObject jsonObject = new JSONObject(data);
            // optInt yields 0 when newcode is missing or not numeric, so such bodies pass through
            // unchanged; only exactly 1 swaps in the decoded newdata string.
            int newcode = jsonObject.optInt("newcode");
            String json = data;
            if (newcode == 1) {
                json = ResponseDecoder.decode(jsonObject.optString("newdata"));
            }
            Intrinsics.checkNotNullExpressionValue(json, "json");
            return json;
        } catch (Throwable e) {
            // Rethrows checked exceptions such as JSONException unchanged.
            throw sneakyThrow(e);
        }
    }


    @Override
    public String getHostUrl() {
        return ApiRequest.DefaultImpls.getHostUrl();
    }

    @Override
    public void enqueue(Object tag, HttpMethod method, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback, File file, String fileName) {
        ApiRequest.DefaultImpls.enqueue(this, tag, method, url, headers, params, callback,file,fileName);
    }

    @Override
    public void postForm(Object tag, String url, Map<String, String> formValues, Map<String, Object> pathValues, DownloadListener callback) {
        // The caller's formValues are dropped; null goes in their place and only pathValues are
        // forwarded.
        ApiRequest.DefaultImpls.postForm(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        // Caller headers are not forwarded; null is passed in their place, as in post, delete and
        // put below, while enqueue alone keeps them.
        ApiRequest.DefaultImpls.get(this, tag, url, null, params, callback);
    }

    @Override
    public void post(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        ApiRequest.DefaultImpls.post(this, tag, url, null, params, callback);
    }

    @Override
    public void delete(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        ApiRequest.DefaultImpls.delete(this, tag, url, null, params, callback);
    }

    @Override
    public void put(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        ApiRequest.DefaultImpls.put(this, tag, url, null, params, callback);
    }

    @Override
    public void putForm(Object tag, String url, Map<String, String> formValues, Map<String, Object> pathValues, DownloadListener callback) {
        ApiRequest.DefaultImpls.putForm(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void upload(Object tag, String url, Map<String, String> formValues, Map<String, Object> pathValues, DownloadListener callback) {
        ApiRequest.DefaultImpls.upload(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void download(Object tag, String url, Map<String, String> headers, Map<String, Object> params, File targetFile, String fileName, DownloadListener callback) {
        // Both headers and params are replaced with null; only url, target file, name and callback
        // travel on.
        ApiRequest.DefaultImpls.download(this, tag, url, null, null, targetFile, fileName, callback);
    }

    /**
     * The cast to T is erased, so the throw escapes checked-exception rules. The RuntimeException
     * return type only lets callers write throw sneakyThrow(e), since nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
