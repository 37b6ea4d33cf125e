/*
 * Shows the game lobby under the "/home/game" route: the base activity's hooks supply the layout,
 * put a fixed label in the title view and place a new HomeGamesFragment into the fl_home_game
 * container.
 */
package com.ralrenia.cache.ui.page.games;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.base.AppActivity;

import f4bzgksh10.onci.q6l5agx.R;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/home/game")
public final class GameActivity extends AppActivity {
    @Override
    public int getLayoutId() {
        return R.layout.home_game_activiy;
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(tvTitle, "tvTitle");
        tvTitle.setText("游戏大厅");
    }

    @Override
    public void initViews() {
        // replace swaps out any fragment already in the container instead of stacking another one
        // on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_game, new HomeGamesFragment()).commit();
    }
}
