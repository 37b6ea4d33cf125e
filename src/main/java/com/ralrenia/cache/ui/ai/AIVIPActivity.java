/*
 * Target of the /ai/aiVip route that shows AIVipFragment inside the frame_layout container of
 * layout_frame, inheriting the black theme and video handling of AIAppActivity.
 */
package com.ralrenia.cache.ui.ai;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.ui.ai.vip.AIVipFragment;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.FragmentHelper;
import kotlin.jvm.internal.Intrinsics;

@Route(path = "/ai/aiVip")
public final class AIVIPActivity extends AIAppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(tvTitle, "tvTitle");
        // Both parameters are checked non-null before the toolbar's own title is set; tvTitle is
        // otherwise unused.
        toolbar.setTitle("AI会员卡");
    }

    @Override
    public void initViews() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AIVipFragment aIVipFragment = new AIVipFragment();
        Bundle arguments = new Bundle();
        // The showBack flag reaches AIVipFragment only through this arguments Bundle, which is
        // attached before the fragment is added.
        arguments.putBoolean("showBack", true);
        aIVipFragment.setArguments(arguments);
        FragmentHelper.replaceFragment(supportFragmentManager, R.id.frame_layout, aIVipFragment);
    }
}
