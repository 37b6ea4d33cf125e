package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.dc.MarqueeData;

import java.util.ArrayList;

import unnamed.AbstractCoroutine;
import unnamed.CollectionUtilsKt;
import unnamed.ContinuationInterceptor;
import unnamed.CoroutineContext;
import unnamed.CoroutineContextKt;
import unnamed.DefaultScheduler;
import unnamed.Dispatchers;
import unnamed.EmptyCoroutineContext;
import unnamed.Function0;
import unnamed.HandleHostsContinuation;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.Job;
import unnamed.JobImpl;
import unnamed.LazyStandaloneCoroutine;
import unnamed.ListUtils;
import unnamed.LogConfig;
import unnamed.MarqueeStore;
import unnamed.NetworkRequests;
import unnamed.PrefsStore;
import unnamed.StandaloneCoroutine;
import unnamed.StringUtils2;
import unnamed.Unit;

/**
 * Handles the AI host list response.
 */
public final class AIHostPresenter$host$1 extends BeanCallback {
    public final Function0<Unit> callback;

    public AIHostPresenter$host$1(Function0<Unit> function0) {
        super(false, 1, null);
        this.callback = function0;
    }

    @Override
    public final void onError(int errorType, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        // The log level and marquee data are read but not used here.
        int logLevel = LogConfig.level;
        // Debug log message
        Intrinsics.checkNotNullParameter("=== ai onError === ".concat(message), "logStr");
        MarqueeData marqueeData = MarqueeStore.marqueeData;
        // On failure both host flags are cleared before the callback runs, so the callback sees
        // the reset state.
        PrefsStore.getInstance().putBoolean("ai_original_host", false);
        PrefsStore.getInstance().putBoolean("ai_dns_host", false);
        this.callback.invoke();
    }

    @Override
    public final void onSucceed(Object o, HttpClient client) {
        String data = (String) o;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        ArrayList hosts = NetworkRequests.queue;
        hosts.clear();
        // Replaces the shared queue with the trimmed response split on commas, for example
        // "a.com,b.com" gives [a.com, b.com].
        hosts.addAll(ListUtils.asList(CollectionUtilsKt.toArray(StringUtils2.split(StringUtils2.trim(data).toString(), new String[]{","}))));

        // Launch the host handling coroutine in a scope on the IO dispatcher
        CoroutineContext scopeContext = Dispatchers.IO;
        CoroutineContext.Element job = scopeContext.get(Job.Key.INSTANCE);
        EmptyCoroutineContext launchContext = null;
        // A scope without a Job gets a fresh one so the coroutine has a parent to cancel through.
        if (job == null) {
            scopeContext = scopeContext.plus(new JobImpl(null));
        }
        HandleHostsContinuation block = new HandleHostsContinuation(callback, null);
        // Default arguments are applied here: the launch context is empty and start mode 1 is
        // used, so the lazy branch is never taken.
        if ((3 & 1) != 0) {
            launchContext = EmptyCoroutineContext.INSTANCE;
        }
        int start;
        if ((3 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        CoroutineContext coroutineContext = CoroutineContextKt.foldCopies(scopeContext, launchContext, true);
        DefaultScheduler defaultDispatcher = Dispatchers.Default;
        // Falls back to the Default dispatcher only when no interceptor is present; Dispatchers.IO
        // already supplies one.
        if (coroutineContext != defaultDispatcher && coroutineContext.get(ContinuationInterceptor.Key.INSTANCE) == null) {
            coroutineContext = coroutineContext.plus(defaultDispatcher);
        }
        AbstractCoroutine<Unit> coroutine;
        if (start == 2) {
            coroutine = new LazyStandaloneCoroutine(coroutineContext, block);
        } else {
            coroutine = new StandaloneCoroutine(coroutineContext, true);
        }
        coroutine.start(start, coroutine, block);
    }
}
