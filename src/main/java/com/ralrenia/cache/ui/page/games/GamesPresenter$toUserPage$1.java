/*
 * Callback for the "/api/v2/game/userConfig" request from GamesPresenter.openUserPage. It keeps
 * the activity, type and title that the request was made with, then opens the URL from the reply.
 */
package com.ralrenia.cache.ui.page.games;

import android.app.Activity;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.GamesUrlBean;

import unnamed.AdNavigator;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class GamesPresenter$toUserPage$1 extends BeanCallback<GamesUrlBean> {
    public final Activity $activity;
    public final String $title;
    public final String $type;

    public GamesPresenter$toUserPage$1(Activity activity, String type, String title) {
        super(false, 1, null);
        this.$type = type;
        this.$activity = activity;
        this.$title = title;
    }

    @Override
    public final void onSucceed(GamesUrlBean obj, HttpClient client) {
        GamesUrlBean data = (GamesUrlBean) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        // Only "myDeposit" goes to openUrl with the activity. Any other type, such as "withDraw",
        // opens an in-app web page titled with $title.
        if (Intrinsics.areEqual(this.$type, "myDeposit")) {
            AdNavigator.openUrl(this.$activity, data.getUrl());
        } else {
            AdNavigator.openWebPage(data.getUrl(), this.$title, 8);
        }
    }
}
