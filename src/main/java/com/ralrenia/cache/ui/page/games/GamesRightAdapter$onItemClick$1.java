/*
 * Dialog-backed callback for a game URL request made on a list item click. On success it records
 * "is_nine_game" as true in PrefsStore. It then opens the returned URL through the "/web/common"
 * route with fixed extras: an empty title, need_top_pad and showTitle set to "0", and
 * need_float_btn set to "1".
 */
package com.ralrenia.cache.ui.page.games;

import android.app.Activity;

import com.ralrenia.cache.apphttp.DialogCallback;
import com.ralrenia.cache.bean.GamesUrlBean;
import com.ralrenia.cache.dc.MarqueeData;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.DnsHostManager;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsStore;

public final class GamesRightAdapter$onItemClick$1 extends DialogCallback<GamesUrlBean> {

    @Override
    public final void onSucceed(GamesUrlBean data, HttpClient client) {
        GamesUrlBean result = (GamesUrlBean) data;
        Intrinsics.checkNotNullParameter(result, "data");
        Intrinsics.checkNotNullParameter(client, "client");
        MarqueeData marqueeData = DnsHostManager.marqueeData;
        PrefsStore.getInstance().put("is_nine_game", true, false);
        String url = result.getUrl();
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(url, "url");
        ARouter.getInstance().getClass();
        ARouter.getInstance().build("/web/common")
                .withString("url", url)
                .withString("title", "")
                .withString("need_top_pad", "0")
                .withString("need_float_btn", "1")
                .withString("showTitle", "0")
                .navigation(activity);
    }

    /**
     * The activity goes to DialogCallback, which supplies the activity field read in onSucceed.
     */
    public GamesRightAdapter$onItemClick$1(Activity activity) {
        super(activity);
    }
}
