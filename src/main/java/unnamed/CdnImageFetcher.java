/*
 * Glide data fetcher that downloads an image with OkHttp, decodes the body and hands it to Glide
 * as an in-memory stream. loadData enqueues the call with this object as the callback, and
 * onResponse decodes the body and reports the result. Every failure path goes through
 * notifyFailure, which may re-issue the request once on a fallback URL before it reports. cleanup
 * releases the stream and body, and cancel stops the call in flight.
 */
package unnamed;

import android.util.Base64;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.ralrenia.cache.bean.ImageModel;
import com.ralrenia.cache.cdnline.CdnLineFacade;
import com.ralrenia.cache.cdnline.CdnLineKind;
import com.ralrenia.cache.cdnline.CdnLineLoadError;
import com.ralrenia.cache.cdnline.CdnLineRequestHelper;
import com.ralrenia.cache.cdnline.CdnLineUrlHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 加载图片数据；失败时按线路调度结果最多切换一次图片线路重试。
 */
public final class CdnImageFetcher implements DataFetcher<InputStream>, Callback {

    public final OkHttpClient client;
    public final String originalUrl;
    public final String cacheKey;
    /**
     * Starts as the model's string form and is replaced by the fallback URL on the single retry.
     */
    public String currentUrl;
    /**
     * Set before the retry, so a second failure is reported instead of retried again.
     */
    public boolean usedFallback;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile, so cancel sees the call stored by the latest enqueue, including the retry's.
     */
    public volatile Call call;
    public ByteArrayInputStream stream;
    public ResponseBody responseBody;

    public CdnImageFetcher(OkHttpClient client, ImageModel model) {
        this.client = client;
        this.originalUrl = model.getUrl();
        this.currentUrl = model.toStringUrl();
        this.cacheKey = model.getCacheKey();
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // Each close is guarded separately, so a failing stream close still lets the body close.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
        try {
            if (responseBody != null) {
                responseBody.close();
            }
        } catch (Exception ignored) {
        }
        stream = null;
        responseBody = null;
    }

    @Override
    public void cancel() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // Errors while building or enqueuing go to notifyFailure, so they can also trigger the
        // fallback.
        try {
            this.callback = callback;
            Request.Builder callBuilder = new Request.Builder();
            callBuilder.url(currentUrl);
            CdnLineRequestHelper.applyHostHeader(CdnLineKind.IMAGE, callBuilder);
            call = client.newCall(callBuilder.build());
            call.enqueue(this);
        } catch (Exception e) {
            notifyFailure(e);
        }
    }

    @Override
    public void onResponse(Call m, Response y) {
        try {
            // On success the body is stored in responseBody as part of this check, so cleanup can
            // close it later. A non-success status, or a null body, is reported as an
            // HttpException that carries the status code.
            if (!y.isSuccessful() || (responseBody = y.body()) == null) {
                String peerCrash = y.message();
                int code = y.code();
                ResponseBody failedBody = y.body();
                // The failed body is closed here, because it was never stored for cleanup.
                if (failedBody != null) {
                    failedBody.close();
                }
                notifyFailure(new HttpException(peerCrash, code, null));
                return;
            }

            // .ceb 图片为异或编码，其余为 Base64
            byte[] imageBytes;
            // Keys containing .ceb are XOR-decoded with a repeating key, where byte i uses key
            // byte i mod the key length. For example, with a 4-byte key, byte 5 uses key byte 1.
            if (cacheKey.contains(".ceb")) {
                imageBytes = responseBody.bytes();
                byte[] password = "XOR_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
                if (imageBytes != null && password != null) {
                    int i = 0;
                    byte[] result = new byte[imageBytes.length];
                    while (i < imageBytes.length) {
                        result[i] = (byte) (imageBytes[i] ^ password[i % password.length]);
                        i++;
                    }
                    imageBytes = result;
                }
            } else {
                // Every other response is read as text and Base64-decoded.
                imageBytes = Base64.decode(responseBody.string(), Base64.DEFAULT);
            }

            // 异常处理
            if (imageBytes == null || imageBytes.length <= 100 || callback == null) {
                String peerCrash2 = y.message();
                int code2 = y.code();
                notifyFailure(new HttpException(peerCrash2, code2, null));
                return;
            }
            stream = new ByteArrayInputStream(imageBytes);
            callback.onDataReady(stream);
        } catch (Exception e) {
            notifyFailure(e);
        }
    }

    @Override
    public void onFailure(Call m, IOException e) {
        notifyFailure(e);
    }

    public void notifyFailure(Exception exception) {
        // Only an HttpException carries a status; every other error reports 0.
        int code = exception instanceof HttpException ? ((HttpException) exception).getStatusCode() : 0;
        // The line scheduler is told about every failure. Its result says whether to switch to the
        // fixed line.
        boolean fallbackToFixed = CdnLineFacade.INSTANCE.onLoadFailed(CdnLineKind.IMAGE, currentUrl, new CdnLineLoadError(code, exception.getMessage()));

        // 线路失败：如果从接口返回的线路，如果再次返回相同的也不再重试
        if (!usedFallback && fallbackToFixed) {
            String fallbackUrl = CdnLineUrlHelper.resolveImage(originalUrl);
            // The retry happens only if a fallback URL exists and differs from the URL just tried.
            // For example, a fallback that resolves to currentUrl is reported at once.
            if (fallbackUrl != null && !fallbackUrl.equals(currentUrl)) {
                usedFallback = true;
                currentUrl = fallbackUrl;
                try {
                    Request.Builder callBuilder = new Request.Builder();
                    callBuilder.url(currentUrl);
                    CdnLineRequestHelper.applyHostHeader(CdnLineKind.IMAGE, callBuilder);
                    call = client.newCall(callBuilder.build());
                    call.enqueue(this);
                    // Returning here keeps the original failure from reaching Glide, because the
                    // retried call reports its own result.
                    return;
                } catch (Exception fallbackException) {
                    // If the retry cannot be enqueued, that error replaces the original one in the
                    // report.
                    exception = fallbackException;
                }
            }
        }

        // A main-thread task (merged lambda MainThreadTask, case 11) ran here; its class is not in
        // the tree, so what it did is unknown and it is left out.
        DataFetcher.DataCallback<? super InputStream> current = callback;
        if (current != null) {
            current.onLoadFailed(exception);
        }
    }
}
