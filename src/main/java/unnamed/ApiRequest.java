/*
 * Describes a request client whose implementations supply common headers, common params and
 * response conversion, while default methods turn each HTTP verb into a single enqueue call. The
 * verb methods and the Companion short forms all end in DefaultImpls.enqueue. It merges the common
 * and caller maps, builds an HttpClient describing the request, asks getService for a Retrofit
 * ApiService, picks the service method by HttpMethod and hands the call to RequestManager. The
 * host comes from ConnectionTracker unless an implementation overrides getHostUrl, so relative
 * paths follow the API line selected at that moment.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * A request client: its headers, common params, body and response conversion and its service.
 * Every verb ends in enqueue, which calls back onBefore, then onSuccess or onError, then onAfter.
 */
public interface ApiRequest {

    /**
     * INSTANCE and instance below are the same object under other names.
     */
    Companion Companion = new Companion();

    Companion INSTANCE = Companion;

    Companion instance = Companion;

    /**
     * Receives the already resolved full url, so headers can depend on the host as well as the
     * path.
     */
    Map<String, String> commHeaders(String url);

    Map<String, Object> commParams();

    /**
     * Wrapped into the HttpClient's Config by enqueue as a method reference, so conversion runs
     * with the HttpClient of that request.
     */
    String responseConvert(HttpClient client, String data);

    /**
     * By default the JSON string is sent unchanged.
     */
    default String requestConvert(HttpClient client, String params) {
        return DefaultImpls.requestConvert(client, params);
    }

    /**
     * Built for getHostUrl and the shared default OkHttpClient, so overriding getHostUrl also
     * moves the service.
     */
    default ApiService getService() {
        return DefaultImpls.getService(this);
    }

    default String getHostUrl() {
        return DefaultImpls.getHostUrl();
    }

    default void enqueue(Object tag, HttpMethod method, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback, File file, String fileName) {
        DefaultImpls.enqueue(this, tag, method, url, headers, params, callback, file, fileName);
    }

    default void get(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        DefaultImpls.get(this, tag, url, headers, params, callback);
    }

    default void post(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        DefaultImpls.post(this, tag, url, headers, params, callback);
    }

    default void postForm(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        DefaultImpls.postForm(this, tag, url, headers, params, callback);
    }

    default void put(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        DefaultImpls.put(this, tag, url, headers, params, callback);
    }

    default void putForm(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        DefaultImpls.putForm(this, tag, url, headers, params, callback);
    }

    default void delete(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        DefaultImpls.delete(this, tag, url, headers, params, callback);
    }

    default void upload(Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
        DefaultImpls.upload(this, tag, url, headers, params, callback);
    }

    default void download(Object tag, String url, Map<String, String> headers, Map<String, Object> params, File file, String fileName, DownloadListener callback) {
        DefaultImpls.download(this, tag, url, headers, params, file, fileName, callback);
    }

    /**
     * Sends no extra headers or params; common ones are still added by enqueue.
     */
    default void get(Object tag, String url, DownloadListener callback) {
        get(tag, url, null, null, callback);
    }

    /**
     * copyParams widens the map into a LinkedHashMap of Object values, keeping key order, and
     * passes null through as null.
     */
    default void post(Object tag, String url, Map<String, ?> params, DownloadListener callback) {
        post(tag, url, null, DefaultImpls.copyParams(params), callback);
    }

    /**
     * Posts exactly as post does, with no further handling of the params.
     */
    default void postSecure(Object tag, String url, Map<String, ?> params, DownloadListener callback) {
        post(tag, url, null, DefaultImpls.copyParams(params), callback);
    }

    /**
     * Posts to path with no caller headers or params.
     */
    static void request(ApiRequest client, Object tag, String path, DownloadListener callback) {
        Companion.request(client, tag, path, callback);
    }

    /**
     * Short forms taking the client first; request and requestWithParams post the params.
     */
    final class Companion {

        Companion() {
        }

        public void request(ApiRequest client, Object tag, String path, DownloadListener callback) {
            client.post(tag, path, null, null, callback);
        }

        public void request(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            client.post(tag, path, null, DefaultImpls.copyParams(params), callback);
        }

        public void requestWithParams(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            client.post(tag, path, null, DefaultImpls.copyParams(params), callback);
        }

        public void get(ApiRequest client, Object tag, String path, DownloadListener callback) {
            client.get(tag, path, null, null, callback);
        }

        public void get(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            client.get(tag, path, null, DefaultImpls.copyParams(params), callback);
        }

        public void post(ApiRequest client, Object tag, String path, DownloadListener callback) {
            client.post(tag, path, null, null, callback);
        }

        public void post(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            client.post(tag, path, null, DefaultImpls.copyParams(params), callback);
        }
    }

    /**
     * Static bodies of the interface's default methods, plus forwarding helpers that go through
     * Companion.
     */
    final class DefaultImpls {
        /**
         * Media type of the JSON bodies for POST and PUT.
         */
        public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
        /**
         * Media type of every file part in an upload.
         */
        public static final MediaType STREAM = MediaType.get("application/octet-stream");

        private DefaultImpls() {
        }

        public static String requestConvert(HttpClient client, String params) {
            return params;
        }

        /**
         * Relative urls therefore follow whatever line ConnectionTracker has selected.
         */
        public static String getHostUrl() {
            return ConnectionTracker.getHost();
        }

        public static ApiService getService(ApiRequest $this) {
            return RetrofitProvider.getApiService($this.getHostUrl(), (OkHttpClient) RetrofitProvider.defaultClient.getValue());
        }

        public static void request(ApiRequest client, Object tag, String path, DownloadListener callback) {
            Companion.request(client, tag, path, callback);
        }

        public static void request(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            Companion.request(client, tag, path, params, callback);
        }

        public static void requestWithParams(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            Companion.requestWithParams(client, tag, path, params, callback);
        }

        public static void postWithParams(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            Companion.post(client, tag, path, params, callback);
        }

        public static void get(ApiRequest client, Object tag, String path, DownloadListener callback) {
            Companion.get(client, tag, path, callback);
        }

        public static void post(ApiRequest client, Object tag, String path, DownloadListener callback) {
            Companion.post(client, tag, path, callback);
        }

        public static void post(ApiRequest client, Object tag, String path, Map<String, ?> params, DownloadListener callback) {
            Companion.post(client, tag, path, params, callback);
        }

        /**
         * Each verb helper only fixes the HttpMethod; download alone passes a target file and
         * fileName, the others pass null for both.
         */
        public static void get(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.GET, url, headers, params, callback, null, null);
        }

        public static void post(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.POST, url, headers, params, callback, null, null);
        }

        public static void postForm(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.POST_FORM, url, headers, params, callback, null, null);
        }

        public static void put(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.PUT, url, headers, params, callback, null, null);
        }

        public static void putForm(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.PUT_FORM, url, headers, params, callback, null, null);
        }

        public static void delete(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.DELETE, url, headers, params, callback, null, null);
        }

        public static void upload(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.UPLOAD, url, headers, params, callback, null, null);
        }

        public static void download(ApiRequest $this, Object tag, String url, Map<String, String> headers, Map<String, Object> params, File file, String fileName, DownloadListener callback) {
            $this.enqueue(tag, HttpMethod.DOWNLOAD, url, headers, params, callback, file, fileName);
        }

        /**
         * Adds the client's common headers and params under the caller's own, posts JSON bodies
         * through requestConvert, and delivers the body through the client's responseConvert.
         * A relative url is resolved against the base url of the client's service. A failure to
         * build the call is reported like a failed request.
         */
        public static void enqueue(ApiRequest $this, Object tag, HttpMethod method, String url, Map<String, String> headers, Map<String, Object> params, DownloadListener callback, File file, String fileName) {
            String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : joinUrl($this.getHostUrl(), url);
            Map<String, String> allHeaders = new LinkedHashMap<>();
            Map<String, String> commHeaders = $this.commHeaders(fullUrl);
            if (commHeaders != null) {
                // Common headers go in first so that a caller header with the same key replaces
                // them.
                allHeaders.putAll(commHeaders);
            }
            if (headers != null) {
                allHeaders.putAll(headers);
            }
            // Drops null values so that no header is sent with a null value; common params get the
            // same treatment below.
            allHeaders.values().removeIf(value -> value == null);
            Map<String, Object> allParams = new LinkedHashMap<>();
            Map<String, Object> commParams = $this.commParams();
            if (commParams != null) {
                allParams.putAll(commParams);
            }
            if (params != null) {
                allParams.putAll(params);
            }
            allParams.values().removeIf(value -> value == null);
            // This HttpClient carries the full url and merged maps to every callback, and its
            // responseConvert is the client's own.
            HttpClient client = new HttpClient(fullUrl, allHeaders, allParams, new HttpClient.Config($this::responseConvert));
            // Called before anything can fail, so every path that calls onError or enqueues has
            // already called onBefore.
            callback.onBefore(client);
            Call<ResponseBody> call;
            try {
                ApiService service = $this.getService();
                switch (method) {
                    case POST:
                        // Retrofit gets url as given and resolves a relative one against the
                        // service's base url itself; fullUrl only feeds commHeaders and the
                        // HttpClient.
                        call = service.post(url, allHeaders, jsonBody($this, client, allParams));
                        break;
                    case POST_FORM:
                        call = service.postForm(url, allHeaders, allParams);
                        break;
                    case PUT:
                        call = service.put(url, allHeaders, jsonBody($this, client, allParams));
                        break;
                    case PUT_FORM:
                        call = service.putForm(url, allHeaders, allParams);
                        break;
                    case DELETE:
                        call = service.delete(url, allHeaders, allParams);
                        break;
                    case UPLOAD:
                        // Uploads go as multipart parts built from every merged param, not as a
                        // JSON body.
                        call = service.upload(url, allHeaders, parts(allParams));
                        break;
                    case DOWNLOAD:
                        call = service.download(url, allHeaders, allParams);
                        break;
                    default:
                        // Covers GET and any other HttpMethod value without its own case.
                        call = service.get(url, allHeaders, allParams);
                        break;
                }
            } catch (Throwable e) {
                // A throw while getting the service or building the call is reported with code
                // -1001; a null message becomes the text "null".
                callback.onError(-1001, String.valueOf(e.getMessage()), client);
                // onAfter still follows onError here, and returning keeps the failed request away
                // from RequestManager.
                callback.onAfter();
                return;
            }
            // DownloadCallback learns whether to save the body to file, and gets the HttpClient to
            // pass on to the listener.
            RequestManager.enqueue(tag, call, new DownloadCallback(callback, method == HttpMethod.DOWNLOAD, file, fileName, client));
        }

        static Map<String, Object> copyParams(Map<String, ?> params) {
            return params == null ? null : new LinkedHashMap<>(params);
        }

        private static String joinUrl(String host, String path) {
            String base = host == null ? "" : host;
            while (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            return path.startsWith("/") ? base + path : base + "/" + path;
        }

        private static RequestBody jsonBody(ApiRequest $this, HttpClient client, Map<String, Object> params) {
            // Params are serialized with Gson first, then passed through requestConvert before
            // being wrapped.
            String json = $this.requestConvert(client, RetrofitProvider.GSON.toJson(params));
            return RequestBody.create(json, JSON);
        }

        private static List<MultipartBody.Part> parts(Map<String, Object> params) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Collection) {
                    for (Object item : (Collection<?>) value) {
                        // Every item of a collection value must be a File; any other item throws
                        // ClassCastException, which enqueue catches and reports as -1001.
                        File upload = (File) item;
                        // Each file becomes its own part under the param's key, named after the
                        // file and sent as octet-stream.
                        parts.add(MultipartBody.Part.createFormData(entry.getKey(), upload.getName(), RequestBody.create(upload, STREAM)));
                    }
                } else if (value instanceof File) {
                    File upload = (File) value;
                    parts.add(MultipartBody.Part.createFormData(entry.getKey(), upload.getName(), RequestBody.create(upload, STREAM)));
                } else {
                    // Any other value is sent as a plain form field of its string form, e.g. 3
                    // becomes "3".
                    parts.add(MultipartBody.Part.createFormData(entry.getKey(), String.valueOf(value)));
                }
            }
            return parts;
        }
    }
}
