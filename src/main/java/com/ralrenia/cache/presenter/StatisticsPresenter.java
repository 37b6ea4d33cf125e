package com.ralrenia.cache.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.bean.ConfigEntity;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import unnamed.ActionRunnable;
import unnamed.ApiRequest;
import unnamed.AppCache;
import unnamed.CollectionUtilsKt;
import unnamed.EventListener;
import unnamed.Intrinsics;
import unnamed.MergedLambda;
import unnamed.OkHttpClient;
import unnamed.Protocol;
import unnamed.RealCall;
import unnamed.RealWebSocket;
import unnamed.Request;
import unnamed.Session;
import unnamed.StatisticsSocketListener;
import unnamed.TaskRunner;
import unnamed.ViewState;
import unnamed.WebSocketConnectCallback;

public final class StatisticsPresenter {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final StatisticsPresenter instance = new StatisticsPresenter();
    /**
     * Guards against concurrent token requests; cleared on error or reset, not on success.
     */
    public static boolean tokenRequesting;
    public static String token = "";
    public static boolean openAppPending = true;
    public static boolean openAppSent;
    /**
     * Posted 8000 ms after the open-app message is sent; reset removes it.
     */
    public static final ActionRunnable timeoutRunnable = new ActionRunnable(4);

    public static final ViewState webSocket = new ViewState();

    public final void requestToken() {
        // Only one token request is in flight at a time.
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
        // With no token the call does nothing; the token callback calls it again once a token
        // arrives.
        if (!TextUtils.isEmpty(token)) {
            ConfigEntity config = AppCache.getConfig();
            // If the config is missing, the host part becomes the text "null".
            String socketUrl = "wss://" + (config == null ? null : config.getUser_behavior_urls())
                    + "/dh-api/ws?token=" + token;
            Intrinsics.checkNotNullParameter(socketUrl, "url");
            webSocket.url = socketUrl;
            OpenAppAction openAppAction = OpenAppAction.INSTANCE;
            Intrinsics.checkNotNullParameter(openAppAction, "callback");
            // The connecting flag stops a second socket while one is being opened.
            if (!webSocket.connecting && !TextUtils.isEmpty(webSocket.url)) {
                webSocket.connecting = true;
                OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(webSocket.url);
                Request request = requestBuilder.build();
                StatisticsSocketListener listener = new StatisticsSocketListener(webSocket, openAppAction);
                RealWebSocket realWebSocket = new RealWebSocket(TaskRunner.INSTANCE, request, listener, new Random(),
                        client.pingIntervalMillis, client.minWebSocketMessageToCompress);
                Request originalRequest = realWebSocket.originalRequest;
                // Extensions are set by this code on the upgrade request, so a caller-supplied
                // header is rejected.
                if (originalRequest.headers.get("Sec-WebSocket-Extensions") != null) {
                    realWebSocket.failWebSocket(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null);
                    return;
                }
                OkHttpClient.Builder socketClientBuilder = new OkHttpClient.Builder(client);
                EventListener eventListener = EventListener.NONE;
                Intrinsics.checkNotNullParameter(eventListener, "eventListener");
                socketClientBuilder.eventListenerFactory = new MergedLambda(18, eventListener);
                List<Protocol> protocols = RealWebSocket.ONLY_HTTP1;
                Intrinsics.checkNotNullParameter(protocols, "protocols");
                ArrayList protocolsCopy = CollectionUtilsKt.toMutableList(protocols);
                // These checks follow OkHttp's protocol rules; ONLY_HTTP1 passes all of them.
                if (!protocolsCopy.contains(Protocol.H2_PRIOR_KNOWLEDGE) && !protocolsCopy.contains(Protocol.HTTP_1_1)) {
                    throw new IllegalArgumentException(Intrinsics.stringPlus(protocolsCopy, "protocols must contain h2_prior_knowledge or http/1.1: "));
                }
                if (protocolsCopy.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocolsCopy.size() > 1) {
                    throw new IllegalArgumentException(Intrinsics.stringPlus(protocolsCopy, "protocols containing h2_prior_knowledge cannot use other protocols: "));
                }
                if (protocolsCopy.contains(Protocol.HTTP_1_0)) {
                    throw new IllegalArgumentException(Intrinsics.stringPlus(protocolsCopy, "protocols must not contain http/1.0: "));
                }
                if (protocolsCopy.contains(null)) {
                    throw new IllegalArgumentException("protocols must not contain null");
                }
                protocolsCopy.remove(Protocol.SPDY_3);
                // A different protocol list invalidates cached routes.
                if (!Intrinsics.areEqual(protocolsCopy, socketClientBuilder.protocols)) {
                    socketClientBuilder.routeDatabase = null;
                }
                List unmodifiableProtocols = Collections.unmodifiableList(protocolsCopy);
                Intrinsics.checkNotNullExpressionValue(unmodifiableProtocols, "unmodifiableList(protocolsCopy)");
                socketClientBuilder.protocols = unmodifiableProtocols;
                OkHttpClient socketClient = new OkHttpClient(socketClientBuilder);

                // Upgrade request for the websocket handshake
                Request.Builder upgradeBuilder = new Request.Builder(originalRequest);
                upgradeBuilder.header("Upgrade", "websocket");
                upgradeBuilder.header("Connection", "Upgrade");
                upgradeBuilder.header("Sec-WebSocket-Key", realWebSocket.key);
                upgradeBuilder.header("Sec-WebSocket-Version", "13");
                // Added after the earlier check, so this value is the only one the server sees.
                upgradeBuilder.header("Sec-WebSocket-Extensions", "permessage-deflate");
                Request upgradeRequest = upgradeBuilder.build();
                realWebSocket.call = new RealCall(socketClient, upgradeRequest, true);
                realWebSocket.call.enqueue(new WebSocketConnectCallback(realWebSocket, upgradeRequest));
            }
        }
    }

    /**
     * Clears all static state so the next sendMessage starts with a new token request and
     * connection.
     */
    public static void reset() {
        mainHandler.removeCallbacks(timeoutRunnable);
        tokenRequesting = false;
        openAppPending = true;
        openAppSent = false;
        token = "";
        Session mSession = webSocket.mSession;
        if (mSession != null) {
            mSession.cancel();
        }
        webSocket.reset();
    }

    public final void sendMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Each send first ensures a token and socket exist; if no session is open yet, the text is
        // dropped.
        requestToken();
        connectWebSocket();
        Session mSession = webSocket.mSession;
        if (mSession != null) {
            mSession.send(text);
        }
    }
}
