/*
 * Implements ApiRequest by handing each HTTP verb, download, enqueue, host and service call to
 * ApiRequest.DefaultImpls along with this instance. Most verb methods pass null in place of the
 * caller's headers, and download also drops params; enqueue alone forwards headers and params as
 * received. responseConvert unwraps a JSON envelope whose "newcode" is 1 and otherwise returns the
 * text unchanged. commHeaders and commParams return null, so no common headers or parameters come
 * from here. The constructor is private, and the static initializer creates one instance without
 * keeping it.
 */
package com.ralrenia.cache.apphttp;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiService;
import unnamed.DownloadListener;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HttpMethod;
import unnamed.ResponseDecoder;

public final class PingClient implements ApiRequest {

    private PingClient() {
    }

    @Override
    public void delete(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener) {
        // The headers argument is ignored and null is passed in its place; owner, url, params and
        // listener go through unchanged.
        ApiRequest.DefaultImpls.delete(this, owner, url, null, params, downloadListener);
    }

    @Override
    public void download(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            File file, String fileName, DownloadListener downloadListener) {
        // Headers and params are both replaced with null here, so only the owner, url, target
        // file, file name and listener reach the default download.
        ApiRequest.DefaultImpls.download(this, owner, url, null, null, file, fileName, downloadListener);
    }

    @Override
    public void enqueue(
            Object owner, HttpMethod requestBody, String url,
            Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener,
            File file, String fileName) {
        // Unlike the verb methods, enqueue forwards headers and params exactly as received.
        ApiRequest.DefaultImpls.enqueue(this, owner, requestBody, url, headers, params, downloadListener, file, fileName);
    }

    @Override
    public void get(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener) {
        ApiRequest.DefaultImpls.get(this, owner, url, null, params, downloadListener);
    }

    @Override
    public String getHostUrl() {
        return ApiRequest.DefaultImpls.getHostUrl();
    }

    @Override
    public ApiService getService() {
        return ApiRequest.DefaultImpls.getService(this);
    }

    @Override
    public void post(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener) {
        ApiRequest.DefaultImpls.post(this, owner, url, null, params, downloadListener);
    }

    @Override
    public void postForm(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener) {
        ApiRequest.DefaultImpls.postForm(this, owner, url, null, params, downloadListener);
    }

    @Override
    public void put(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener) {
        ApiRequest.DefaultImpls.put(this, owner, url, null, params, downloadListener);
    }

    @Override
    public void putForm(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener) {
        ApiRequest.DefaultImpls.putForm(this, owner, url, null, params, downloadListener);
    }

    @Override
    public String requestConvert(HttpClient client, String json) {
        // The return value of the default conversion is discarded, and the request body is
        // returned exactly as passed in.
        ApiRequest.DefaultImpls.requestConvert(client, json);
        return json;
    }

    @Override
    public String responseConvert(HttpClient client, String value) {
        try {
            String json = value;
            JSONObject object = new JSONObject(json);
            // optInt yields 0 when "newcode" is missing or not numeric, so only an explicit 1
            // triggers decoding. For example, {"newcode":1,"newdata":...} returns the decoded
            // newdata, while {"code":0} is returned as the original text.
            if (object.optInt("newcode") == 1) {
                json = ResponseDecoder.decode(object.optString("newdata"));
            }
            // Kotlin's null check throws if decoding produced null instead of returning it.
            Intrinsics.checkNotNullExpressionValue(json, "json");
            return json;
        } catch (Throwable thrown) {
            // Any failure is rethrown unwrapped, including a JSONException when value is not a
            // JSON object; sneakyThrow itself throws, so its return value is never used.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void upload(
            Object owner, String url, Map<String, String> headers, Map<String, Object> params,
            DownloadListener downloadListener) {
        ApiRequest.DefaultImpls.upload(this, owner, url, null, params, downloadListener);
    }

    @Override
    public Map<String, String> commHeaders(String url) {
        // Returning null here means no shared headers are added for any url.
        return null;
    }

    @Override
    public Map<String, Object> commParams() {
        return null;
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast does nothing at run time, and T is inferred as
        // RuntimeException at the call site. The compiler therefore accepts the rethrow, while the
        // original throwable is thrown unchanged.
        throw (T) thrown;
    }

    static {
        // The instance is not stored, so nothing holds it once class initialization finishes.
        new PingClient();
    }
}
