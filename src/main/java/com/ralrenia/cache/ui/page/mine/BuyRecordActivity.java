/*
 * Shows one LikeFragment in fltContainer under the bought-videos title.
 */
package com.ralrenia.cache.ui.page.mine;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.LikeFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * 已购视频: the bought movies, as LikeFragment lists them for typeVideo 2 (/api/member/getMovieBuyList).
 */
@Route(path = "/activity/buyRecord", extras = 1)
public final class BuyRecordActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_record);
        initToolbarStatus();
        setToolBarTitle(getString(R.string.my_buy_video));
        LikeFragment fragment = new LikeFragment();
        Bundle arguments = new Bundle();
        // The fragment reads typeVideo from its arguments, so the value must be set before the
        // transaction.
        arguments.putInt("typeVideo", 2);
        fragment.setArguments(arguments);
        // The fragment is placed with replace, and this runs on every onCreate, so after
        // recreation whatever sits in the container is swapped for a new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fltContainer, fragment).commit();
    }
}
