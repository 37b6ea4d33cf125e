/*
 * Base callback that turns a raw response string into the subclass's typed result. It parses the
 * body with the subclass's generic type as an HttpBean wrapper and passes the wrapper's data to
 * onSucceed, or routes failures to onError. Both outcomes are reported to ApiLineSwitcher. Errors
 * are also reported, and when isToast is set they are shown as a toast.
 */
package com.ralrenia.cache.apphttp;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.HttpBean;
import com.ralrenia.cache.cdnline.ApiLineSwitcher;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;

import java.util.Collections;
import unnamed.ConnectionTracker;
import unnamed.DownloadListener;
import unnamed.HttpClient;
import unnamed.JsonFormatter;
import unnamed.NetType;
import unnamed.RetrofitProvider;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BeanCallback<T> implements DownloadListener {

    /**
     * Fixed at construction; false suppresses every toast in onError.
     */
    private final boolean isToast;

    public BeanCallback() {
        // Mask bit 1 is set, so the false argument is overridden and isToast ends up true.
        this(false, 1, null);
    }

    /**
     * Kotlin default-argument form: when bit 1 of mask is set, isToast becomes true. For example,
     * mask 1 gives true, and mask 0 keeps the value passed in.
     */
    public BeanCallback(boolean isToast, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? true : isToast);
    }

    public BeanCallback(boolean isToast) {
        this.isToast = isToast;
    }

    /**
     * Subclasses return true to skip JSON parsing and receive the raw result string as T.
     */
    public boolean isString() {
        return false;
    }

    @Override
    public void onBefore(HttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
    }

    @Override
    public void onAfter() {
    }

    @Override
    public void onProgress(File file, float progress, float max, float pos) {
        Intrinsics.checkNotNullParameter(file, "file");
    }


    @Override
    public void onSuccess(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
    }

    @Override
    public void onError(int code, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        // 通知 CDN 线路调度器：API 调用失败
        ApiLineSwitcher.INSTANCE.onApiCallFailed(code, message);
        // HTTP 错误上报
        ReportManager.report("api_error", Collections.emptyMap());
        if (ConnectionTracker.debugEnabled){
            // Debug details of the failed request; only assembled here.
            StringBuffer sb = new StringBuffer();
            sb.append(String.valueOf(client.url)).append("\n")
                    .append(String.valueOf(JsonFormatter.formatJson(RetrofitProvider.GSON.toJson(client.params)))).append("\n")
                    .append(String.valueOf(JsonFormatter.formatJson(RetrofitProvider.GSON.toJson(client.headers)))).append("\n")
                    .append(message);
        }
        PlayerApplication appContext;
        // The line switcher and report calls above still run when toasts are off.
        if (!isToast) {
            return;
        }
        // -1002: the response could not be parsed
        if (-1002 == code){
            ToastUtil.show(PlayerApplication.appContext,"数据解析异常");
        }else{
            // Canceled or closed-socket failures end silently, with no toast.
            if (Intrinsics.areEqual("Canceled",message) || Intrinsics.areEqual("Socket closed",message)){
                return;
            }else{
                appContext = PlayerApplication.appContext;
            }
            ToastUtil.show(appContext,message);
        }
    }


    public abstract void onSucceed(T t, HttpClient client) throws JSONException;

    /**
     * Final, so every success passes through the wrapper check; subclasses implement onSucceed
     * instead.
     */
    @Override
    public final void onSuccess(String result, HttpClient client) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(client, "client");
        // 通知 CDN 线路调度器：API 调用成功
        ApiLineSwitcher.INSTANCE.onApiCallSuccess();
        Object newData = result;
        try {
            if (!isString()) {
                // The type is looked up for this instance and wrapped in NetType before Gson
                // parses result with it.
                Type genericType = StatusBarUtil.getGenericType(this);
                Intrinsics.checkNotNullExpressionValue(genericType, "type");
                NetType netType = new NetType(genericType);
                Object fromJson = RetrofitProvider.GSON.fromJson(result, netType);
                Intrinsics.checkNotNullExpressionValue(fromJson, "RestCreator.gson.fromJson(result, netType)");
                // The parsed object must be an HttpBean; any other type throws ClassCastException,
                // which the catch turns into code -1002.
                HttpBean httpBean = (HttpBean) fromJson;
                // A wrapper that reports failure goes to onError with the server's code and
                // message, and onSucceed is not called.
                if (!httpBean.isSucceed()) {
                    onError(httpBean.getCode(), String.valueOf(httpBean.getMsg()), client);
                    return;
                }
                newData = httpBean.getData();
            }
            onSucceed((T) newData, client);
        } catch (Throwable th) {
            // Exceptions thrown by onSucceed land here too, so they also surface as -1002 and show
            // the parse-error toast.
            onError(-1002, String.valueOf(th.getMessage()), client);
        }
    }

}
