/*
 * Callback for "/api/v2/game/baseConfig" requests from the wallet's support button and from
 * GamesPresenter.toServerPage. On success it opens the reply's customer service URL in an in-app
 * web page with a fixed title.
 */
package com.ralrenia.cache.ui.page.games;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.GamesConfigBean;

import unnamed.AdNavigator;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class GamesPresenter$toServerPage$1 extends BeanCallback<GamesConfigBean> {
    public GamesPresenter$toServerPage$1() {
        super(false, 1, null);
    }

    @Override
    public final void onSucceed(GamesConfigBean obj, HttpClient client) {
        GamesConfigBean data = (GamesConfigBean) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        AdNavigator.openWebPage(data.getKeFuUrl(), "客服", 8);
    }
}
