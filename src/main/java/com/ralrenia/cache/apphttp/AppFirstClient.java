/*
 * Singleton ApiRequest bound to ConnectionTracker's current host over a dedicated client whose
 * connect, read, write and whole-call timeouts are all 10 seconds. Headers come from the shared
 * common set. Responses are unwrapped as in the other clients: newcode 1 means the real body is
 * the decoded newdata. Request verbs forward to ApiRequest.DefaultImpls with this instance.
 */
package com.ralrenia.cache.apphttp;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiService;
import unnamed.ConnectionTracker;
import unnamed.DownloadListener;
import unnamed.HttpClient;
import unnamed.HttpMethod;
import unnamed.ListUtils;
import unnamed.ResponseDecoder;
import unnamed.RetrofitProvider;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AppFirstClient implements ApiRequest {

    /**
     * Assigned in the static block, which runs after INSTANCE is built, so the constructor must
     * not read it.
     */
    public static final OkHttpClient client;

    public static final AppFirstClient INSTANCE = new AppFirstClient();

    private AppFirstClient() {
    }

    static {
        OkHttpClient.Builder builder = RetrofitProvider.createClientBuilder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        // callTimeout caps the entire call, including redirects, retries and reading the body, at
        // 10 seconds on top of the per-phase limits above.
        builder.callTimeout(10L, TimeUnit.SECONDS);
        client = new OkHttpClient(builder);
    }

    @Override
    public Map<String, String> commHeaders(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return ListUtils.getCommonHeaders(true);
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
        // The host is read from ConnectionTracker each time getService runs, so a host change
        // there applies to the next lookup; the 10-second client is used in every case.
        return RetrofitProvider.getApiService(ConnectionTracker.getHost(), client);
    }

    @Override
    public String responseConvert(HttpClient client2, String data) {
        // Errors such as a non-JSON body are rethrown as they are rather than returned as data.
        try {
            Intrinsics.checkNotNullParameter(client2, "client");
            Intrinsics.checkNotNullParameter(data, "data");
            JSONObject jsonObject = new JSONObject(data);
            // A missing or non-numeric newcode reads as 0 and leaves data untouched.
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
        // Only enqueue keeps the caller's headers; the shortcut verbs below pass null for them.
        ApiRequest.DefaultImpls.enqueue(this, tag, method, url, headers, params, callback,file,fileName);
    }

    @Override
    public void postForm(Object tag, String url, Map<String, String> formValues, Map<String, Object> pathValues, DownloadListener callback) {
        // formValues is replaced by null; pathValues still reaches the default implementation.
        ApiRequest.DefaultImpls.postForm(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        // Caller headers are discarded here and in post, delete and put.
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
        // upload forwards pathValues but not formValues.
        ApiRequest.DefaultImpls.upload(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void download(Object tag, String url, Map<String, String> headers, Map<String, Object> params, File targetFile, String fileName, DownloadListener callback) {
        // Downloads send neither caller headers nor params.
        ApiRequest.DefaultImpls.download(this, tag, url, null, null, targetFile, fileName, callback);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so checked exceptions escape without a throws
        // clause.
        throw (T) thrown;
    }
}
