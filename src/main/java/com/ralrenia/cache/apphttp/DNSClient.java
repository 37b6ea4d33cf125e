/*
 * Singleton ApiRequest for DNS-over-HTTPS lookups. Its base URL is read from the app manifest's
 * doh_url meta-data, requests ask for the JSON answer format, and responses are passed on
 * untouched. Each getService call applies 5-second timeouts to one shared builder and builds a new
 * OkHttpClient from it. Request verbs forward to ApiRequest.DefaultImpls with this instance.
 */
package com.ralrenia.cache.apphttp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralrenia.cache.PlayerApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.ApiRequest;
import unnamed.ApiService;
import unnamed.DownloadListener;
import unnamed.HttpClient;
import unnamed.HttpMethod;
import unnamed.RetrofitProvider;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class DNSClient implements ApiRequest {

    /**
     * Shared and mutable: getService rewrites its timeouts on every call before building a client
     * from it.
     */
    public static final OkHttpClient.Builder clientBuilder;

    public static final DNSClient INSTANCE = new DNSClient();

    private DNSClient() {
    }

    static {
        OkHttpClient.Builder builder = RetrofitProvider.createClientBuilder();
        clientBuilder = builder;
    }

    @Override
    public Map<String, String> commHeaders(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Map<String, String> headers = new HashMap<>();
        // Asks the resolver for its JSON response format rather than binary DNS messages.
        headers.put("accept", "application/dns-json");
        return headers;
    }

    @Override
    public Map<String, Object> commParams() {
        return null;
    }

    @Override
    public ApiService getService() {
        // All four timeouts are 5 seconds; callTimeout bounds the whole call even when each phase
        // stays within its own limit.
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(5L, TimeUnit.SECONDS);
        clientBuilder.callTimeout(5L, TimeUnit.SECONDS);
        // A new OkHttpClient is built on each call, and the manifest is read again each time.
        return RetrofitProvider.getApiService(dohUrl(), new OkHttpClient(clientBuilder));
    }

    /**
     * The DNS-over-HTTPS server, from the manifest meta-data "doh_url"; empty when unset.
     */
    private static String dohUrl() {
        Context context = PlayerApplication.appContext;
        try {
            // GET_META_DATA is needed for metaData to be filled in; without it metaData is null
            // and the URL comes back empty.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both give null here, which becomes an
            // empty string below.
            String url = info.metaData == null ? null : info.metaData.getString("doh_url");
            return url == null ? "" : url;
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up the app's own package yields the same empty result as an unset
            // key.
            return "";
        }
    }

    @Override
    public String requestConvert(HttpClient client, String params) {
        ApiRequest.DefaultImpls.requestConvert(client, params);
        return params;
    }

    @Override
    public String responseConvert(HttpClient client, String data) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(data, "data");
        // DNS JSON bodies are not wrapped, so the text is returned as received for the callback to
        // parse.
        return data;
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
        ApiRequest.DefaultImpls.postForm(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        // Caller headers are replaced by null here and in the other shortcut verbs; enqueue alone
        // keeps them.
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
        // Downloads pass null for both headers and params.
        ApiRequest.DefaultImpls.download(this, tag, url, null, null, targetFile, fileName, callback);
    }
}
