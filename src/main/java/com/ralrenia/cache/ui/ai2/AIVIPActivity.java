/*
 * Routed activity that hosts the VIP card screen. It uses a plain frame layout, sets the toolbar
 * title, and in initViews places an AIVipFragment into that frame.
 */
package com.ralrenia.cache.ui.ai2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.ui.ai2.vip.AIVipFragment;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.FragmentHelper;

@Route(path = "/ai2/aiVip")
public final class AIVIPActivity extends AIAppActivity {

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_frame;
    }

    @Override
    public void initTitle(@NonNull Toolbar toolbar, TextView tvTitle) {
        toolbar.setTitle("AI会员卡");
    }

    @Override
    public void initViews() {
        AIVipFragment aiVipFragment = new AIVipFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBack", true);
        // The arguments must be attached before replaceFragment adds the fragment below.
        aiVipFragment.setArguments(bundle);

        FragmentHelper.replaceFragment(getSupportFragmentManager(), R.id.frame_layout, aiVipFragment);
    }
}
