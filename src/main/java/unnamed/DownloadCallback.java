/*
 * Retrofit callback that turns a response body either into a file on disk or into parsed text, and
 * reports the result to a DownloadListener. onResponse routes to handleResponse, and any throwable
 * from it goes to onFailure, which ends in reportError. When streaming is true, downloadFile
 * writes the body with progress updates. Otherwise the text passes through the client's configured
 * parser first. Both the success and error paths finish with onAfter on the listener.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadCallback implements Callback<ResponseBody> {
    public final DownloadListener callback;
    /**
     * When true the body is saved to a file; otherwise it is read as a string.
     */
    public final boolean streaming;
    public final File file;
    public final String fileName;
    public final HttpClient client;

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            handleResponse(callback, streaming, response.body(), client);
        } catch (Throwable e) {
            onFailure(call, e);
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        if (t != null) {
            t.printStackTrace();
        }
        // A null throwable or a null message reaches the listener as the text "null".
        reportError(callback, String.valueOf(t == null ? null : t.getMessage()), client);
    }

    public DownloadCallback(DownloadListener callback,boolean streaming,File file,String fileName,HttpClient client) {
        this.callback = callback;
        this.streaming = streaming;
        this.file = file;
        this.fileName = fileName;
        this.client = client;
    }

    public final void handleResponse(DownloadListener params,boolean save,ResponseBody data,HttpClient params2) {
        String error;
        if (data == null) {
            // Fixed message used when the response has no body.
            error = "数据无响应";
        } else {
            try {
                if (save) {
                    // Content length can be -1 when unknown, and downloadFile then reports
                    // progress 0.
                    long contentLength = data.contentLength();
                    params.onSuccess(downloadFile(data.byteStream(), this.file, fileName, params, contentLength));
                } else {
                    String temp = data.string();
                    // The configured parser receives the client and the raw text, and its return
                    // value replaces the text given to onSuccess.
                    temp=params2.config.parser.invoke(params2,temp);
                    if(ConnectionTracker.logEnabled) {
                        StringBuffer buffer=new StringBuffer().append(String.valueOf(params2.url)).append("\n");
                        Gson formatterGson=JsonFormatter.gson;
                        Gson gson=RetrofitProvider.GSON;
                        buffer.append(String.valueOf(JsonFormatter.formatJson(gson.toJson(params2.headers)))).append("\n")
                                .append(String.valueOf(JsonFormatter.formatJson(gson.toJson(params2.params)))).append("\n")
                                .append(String.valueOf(temp));
                        int logLevel=LogConfig.level;
                    }

                    params.onSuccess(temp,params2);
                }
                params.onAfter();
                return;
            } catch (Throwable e) {
                error = String.valueOf(e.getMessage());
            }
        }
        reportError(params, error, params2);
    }

    public final void reportError(DownloadListener callback1,String error,HttpClient params) {
        if(ConnectionTracker.logEnabled) {
            StringBuffer buffer=new StringBuffer().append(String.valueOf(params.url)).append("\n");
            Gson formatterGson=JsonFormatter.gson;
            Gson gson=RetrofitProvider.GSON;
            buffer.append(String.valueOf(JsonFormatter.formatJson(gson.toJson(params.headers)))).append("\n")
                    .append(String.valueOf(JsonFormatter.formatJson(gson.toJson(params.params)))).append("\n")
                    .append(error);
            int logLevel=LogConfig.level;
        }
        // Errors always carry code -1001 and are followed by onAfter, so the listener gets the
        // same closing call as on success.
        callback1.onError(-1001, error, params);
        callback1.onAfter();
    }

    /**
     * Streams the body into fileName inside dir (or into dir itself when no name is given),
     * reporting the share written, the bytes written and the total after each chunk.
     */
    private static File downloadFile(InputStream input, File dir, String fileName, DownloadListener listener, long total) throws IOException {
        // An absent or empty name makes dir itself the target file.
        File target = fileName == null || fileName.isEmpty() ? dir : new File(dir, fileName);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        byte[] buffer = new byte[8192];
        long written = 0;
        // Try-with-resources closes both the response stream and the file even when a read or
        // write fails.
        try (InputStream in = input; OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // Progress is the fraction written so far. With a total of 16384, the first full
                // 8192-byte chunk reports 0.5, and a total of 0 or less reports 0.
                float progress = total > 0 ? (float) written / total : 0f;
                listener.onProgress(target, progress, written, total);
            }
        }
        return target;
    }
}
