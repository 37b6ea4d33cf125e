/*
 * Handles the response of a host-list request. On failure it sets two stored host flags to false
 * and runs the supplied callback at once. On success it replaces the shared NetworkRequests.queue
 * with the comma-separated hosts from the response body and passes the callback to a coroutine
 * started on the IO dispatcher instead of running it here.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.dc.MarqueeData;

import java.util.ArrayList;

import unnamed.CollectionUtilsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import unnamed.HandleHostsContinuation;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.DnsHostManager;
import unnamed.NetworkRequests;
import unnamed.PrefsStore;
import unnamed.StringUtils2;
import kotlin.Unit;

/**
 * Handles the AI host list response.
 */
public final class AIHostPresenter$host$1 extends BeanCallback<String> {
    public final Function0<Unit> callback;

    public AIHostPresenter$host$1(Function0<Unit> function0) {
        super(false, 1, null);
        this.callback = function0;
    }

    @Override
    public final void onError(int errorType, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        int logLevel = LogConfig.level;
        // Debug log message
        Intrinsics.checkNotNullParameter("=== ai onError === ".concat(message), "logStr");
        MarqueeData marqueeData = DnsHostManager.marqueeData;
        // Both flags are written before the callback runs, so code reached through the callback
        // reads the cleared values.
        PrefsStore.getInstance().putBoolean("ai_original_host", false);
        PrefsStore.getInstance().putBoolean("ai_dns_host", false);
        this.callback.invoke();
    }

    @Override
    public final void onSucceed(String o, HttpClient client) {
        String data = (String) o;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        ArrayList hosts = NetworkRequests.queue;
        // Clearing first means the queue holds only hosts from this response, not entries from
        // earlier responses.
        hosts.clear();
        hosts.addAll(ListUtils.asList(CollectionUtilsKt.toArray(StringUtils2.split(StringUtils2.trim(data).toString(), new String[]{","}))));

        // Launch the host handling coroutine in a scope on the IO dispatcher
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        HandleHostsContinuation block = new HandleHostsContinuation(callback, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
