/*
 * Singleton ApiRequest for the main API. It sends the shared common headers, takes its service
 * from the interface default, and unwraps encoded responses. Each request verb goes through
 * ApiRequest.DefaultImpls with this instance, and that path is how commHeaders, getService and
 * responseConvert come into play.
 */
package com.ralrenia.cache.apphttp;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ListUtils;
import unnamed.ResponseDecoder;
import unnamed.ApiRequest;
import unnamed.ApiService;
import unnamed.DownloadListener;
import unnamed.HttpClient;
import unnamed.HttpMethod;
import kotlin.jvm.internal.Intrinsics;

public final class AppClient implements ApiRequest {

    public static final AppClient INSTANCE = new AppClient();

    private AppClient() {
    }

    @Override
    public Map<String, String> commHeaders(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Headers are whatever ListUtils.getCommonHeaders(true) returns; unlike AppAIClient, this
        // class keeps no header state of its own.
        return ListUtils.getCommonHeaders(true);
    }

    @Override
    public Map<String, Object> commParams() {
        // Returns null rather than an empty map, so any user of commParams must handle null.
        return null;
    }

    @Override
    public String requestConvert(HttpClient client, String params) {
        // The default conversion's result is ignored; the params string is sent exactly as given.
        ApiRequest.DefaultImpls.requestConvert(client, params);
        return params;
    }

    @Override
    public ApiService getService() {
        // Base URL and client come from the interface default, not from DNS state as in
        // AppAIClient.
        return ApiRequest.DefaultImpls.getService(this);
    }


    @Override
    public String responseConvert(HttpClient client, String data) {
        // Any failure, including invalid JSON or an exception from the decoder, propagates
        // unchanged through sneakyThrow without being wrapped.
        try {
            Intrinsics.checkNotNullParameter(client, "client");
            Intrinsics.checkNotNullParameter(data, "data");
            JSONObject jsonObject = new JSONObject(data);
            // Example: {"newcode":1,"newdata":...} returns ResponseDecoder's output for newdata. A
            // body with no newcode reads as 0 and is returned as the original text.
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
        // formValues are not forwarded; null is sent, and pathValues carries the values.
        ApiRequest.DefaultImpls.postForm(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void get(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        // The caller's headers are replaced with null here and in post, delete and put.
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
        // As with putForm, formValues are dropped and pathValues are forwarded.
        ApiRequest.DefaultImpls.upload(this, tag, url, null, pathValues, callback);
    }

    @Override
    public void download(Object tag, String url, Map<String, String> headers, Map<String, Object> params, File targetFile, String fileName, DownloadListener callback) {
        // Headers and params are both dropped for downloads.
        ApiRequest.DefaultImpls.download(this, tag, url, null, null, targetFile, fileName, callback);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throws the original throwable unchanged; the declared return is never reached.
        throw (T) thrown;
    }
}
