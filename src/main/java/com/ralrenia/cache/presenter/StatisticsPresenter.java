/*
 * Sends statistics messages over a single WebSocket whose URL needs a token fetched from the
 * server. sendMessage first requests the token and tries to connect, then sends only if a session
 * already exists. The token callback stores the token and connects, and OpenAppAction, handed to
 * the socket listener, sends the open-app event. All state is static and shared, and reset()
 * restores the flags and token.
 */
package com.ralrenia.cache.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.bean.ConfigEntity;

import unnamed.ActionRunnable;
import unnamed.ApiRequest;
import unnamed.AppCache;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import unnamed.StatisticsSocketListener;
import unnamed.ViewState;

public final class StatisticsPresenter {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final StatisticsPresenter instance = new StatisticsPresenter();
    public static boolean tokenRequesting;
    public static String token = "";
    public static boolean openAppPending = true;
    public static boolean openAppSent;
    public static final ActionRunnable timeoutRunnable = new ActionRunnable(4);

    public static final ViewState webSocket = new ViewState();

    public final void requestToken() {
        // The flag guards against overlapping token requests; it is cleared only on error or by
        // reset().
        if (tokenRequesting) {
            return;
        }
        tokenRequesting = true;
        StatisticsPresenter$initToken$1 tokenCallback = new StatisticsPresenter$initToken$1();
        ApiRequest.instance.request(AppFirstClient.INSTANCE, this, "/api/v2/userBehavior/getToken", tokenCallback);
    }

    public static void connectWebSocket() {
        if (webSocket.canceled) {
            return;
        }
        // Without a token nothing happens; the token callback calls this again once a token
        // arrives.
        if (!TextUtils.isEmpty(token)) {
            ConfigEntity config = AppCache.getConfig();
            String socketUrl = "wss://" + (config == null ? null : config.getUser_behavior_urls())
                    + "/dh-api/ws?token=" + token;
            Intrinsics.checkNotNullParameter(socketUrl, "url");
            webSocket.url = socketUrl;
            OpenAppAction openAppAction = OpenAppAction.INSTANCE;
            Intrinsics.checkNotNullParameter(openAppAction, "callback");
            // connecting is set before the socket is created, so repeated calls while a connection
            // is pending do not open a second socket.
            if (!webSocket.connecting && !TextUtils.isEmpty(webSocket.url)) {
                webSocket.connecting = true;
                OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(webSocket.url);
                Request request = requestBuilder.build();
                StatisticsSocketListener listener = new StatisticsSocketListener(webSocket, openAppAction);
                client.newWebSocket(request, listener);
            }
        }
    }

    public static void reset() {
        mainHandler.removeCallbacks(timeoutRunnable);
        tokenRequesting = false;
        openAppPending = true;
        openAppSent = false;
        token = "";
        // The live session is cancelled before the shared state is reset, so the old connection is
        // dropped rather than left open with a cleared token.
        WebSocket mSession = webSocket.mSession;
        if (mSession != null) {
            mSession.cancel();
        }
        webSocket.reset();
    }

    public final void sendMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        requestToken();
        connectWebSocket();
        // Token and connection work finish later, so if no session exists yet this method neither
        // queues nor retries the text.
        WebSocket mSession = webSocket.mSession;
        if (mSession != null) {
            mSession.send(text);
        }
    }
}
