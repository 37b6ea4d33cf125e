/*
 * Hosts one TagSubFragment in fl_container, with the "ids" extra as its tag and the "title" extra
 * as the toolbar title.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;

import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.TagSubFragment;

import f4bzgksh10.onci.q6l5agx.R;

/**
 * The movies of the picked tags: extra "ids" holds the tag ids comma-separated and "title" the
 * heading.
 */
public final class TagResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_result);
        initImmersionBar(findViewById(R.id.toolbar));
        setToolBarTitle(getIntent().getStringExtra("title"));
        // Only on a fresh start: after recreation the fragment manager brings back the fragment it
        // already holds, and adding again would stack a second one.
        if (savedInstanceState == null) {
            TagSubFragment fragment = new TagSubFragment();
            String ids = getIntent().getStringExtra("ids");
            // A missing extra gives an empty tag rather than null.
            fragment.tag = ids != null ? ids : "";
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
