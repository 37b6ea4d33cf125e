package com.ralrenia.cache.ui.page.shortVideo;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.Pair;
import unnamed.ListUtils;

/**
 * 看视频: the link kumimi://mine/watchVideoActivity and the AI place's watch-video button open the
 * short video feed on its own screen, as the short video lists open it, and this page closes.
 */
@Route(path = "/app/watchActivity")
public final class WatchActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListUtils.startFragment(this, new ShortVideoFragment(), new Pair<>("data", null), null);
        finish();
    }
}
