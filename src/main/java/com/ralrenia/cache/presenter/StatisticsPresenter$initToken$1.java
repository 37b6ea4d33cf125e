/*
 * Handles the statistics token response by storing the token and attempting the WebSocket
 * connection right away.
 */
package com.ralrenia.cache.presenter;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIToken;

import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticsPresenter$initToken$1 extends BeanCallback<AIToken> {
    public StatisticsPresenter$initToken$1() {
        super(false);
    }

    @Override
    public final void onError(int errorType, String message, HttpClient client) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(client, "client");
        // Clearing the flag on error lets the next requestToken() retry; on success it stays true,
        // so no new token is fetched until reset().
        StatisticsPresenter.tokenRequesting = false;
    }

    @Override
    public final void onSucceed(AIToken o, HttpClient client) {
        AIToken data = (AIToken) o;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        StatisticsPresenter.token = data.getToken();
        StatisticsPresenter.connectWebSocket();
    }
}
