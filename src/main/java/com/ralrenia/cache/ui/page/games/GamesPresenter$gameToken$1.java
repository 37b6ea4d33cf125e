/*
 * Callback for the token request made by GamesPresenter.gameToken. On success it checks the
 * token's flags in a fixed order, isJY, then isBS, then isInLink, and the first one that is set
 * decides the target. Those targets are, in turn, the game lobby route, the special page and an
 * in-app web page for the token URL; with none set, the URL is opened through the activity.
 */
package com.ralrenia.cache.ui.page.games;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.ObGameToken;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.AdNavigator;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class GamesPresenter$gameToken$1 extends BeanCallback<ObGameToken> {
    /**
     * Kept from the constructor so that navigation starts from the calling screen.
     */
    public final Activity $activity;

    public GamesPresenter$gameToken$1(FragmentActivity fragmentActivity) {
        super(false);
        this.$activity = fragmentActivity;
    }

    @Override
    public final void onSucceed(ObGameToken data, HttpClient client) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        GamesPresenter.instance.getClass();
        Activity activity = this.$activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (data.isJY()) {
            ARouter.getInstance().getClass();
            ARouter.getInstance().build("/home/game").navigation(activity);
        } else if (data.isBS()) {
            AdNavigator.openSpecial(activity);
        } else if (data.isInLink()) {
            AdNavigator.openWebPage(data.getUrl(), "", 8);
        } else {
            AdNavigator.openUrl(activity, data.getUrl());
        }
    }
}
