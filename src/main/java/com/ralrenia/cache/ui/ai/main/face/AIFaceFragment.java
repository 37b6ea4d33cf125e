/*
 * Builds the AI face home screen: one list of two tab titles feeds both the tab strip adapter and
 * the pager adapter, so tabs and pages match in number. initData finds the views, hides the back
 * button and makes the record text open the record screen. It also keeps currentPage in step with
 * the pager.
 */
package com.ralrenia.cache.ui.ai.main.face;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.ui.page.ai.record.AIRecordActivity;
import com.ralrenia.cache.widget.XTabLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

/*
 * AI面孔首页页面
 */
public final class AIFaceFragment extends AppFragment {

    /** 默认索引位置 */
    public static final int DEFAULT_INDEX = 0;

    /** 标签列表 */
    public final ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * Index of the page last selected in the pager; only the page-change listener below updates
     * it.
     */
    public int currentPage;

    public TextView recordText;
    public ImageView backButton;

    public XTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.ai_main_face_fragment;
    }

    @Override
    public void onAfterCreate() {
        /*
         * 标签列表
         */
        tabTitles.add("视频");
        tabTitles.add("图片");
    }

    @Override
    public void initData() {
        recordText = findViewById(R.id.tv_record);

        /*
         * 隐藏并禁用返回按钮
         */
        backButton = findViewById(R.id.iv_back);
        // INVISIBLE rather than GONE keeps the button's space in the layout, and disabling it as
        // well stops taps on the hidden view.
        backButton.setVisibility(View.INVISIBLE);
        backButton.setEnabled(false);

        /*
         * 点击可查看换脸记录
         */
        recordText.setOnClickListener((View.OnClickListener) view -> {
            /*
             * 跳转AI换脸创作记录页面
             */
            requireActivity().startActivity(new Intent(requireActivity(), AIRecordActivity.class));
        });

        tabLayout = findViewById(R.id.tab_layout);

        /*
         * 视图切换
         */
        AIFaceFragmentTabAdapter adapter = new AIFaceFragmentTabAdapter(requireActivity(), tabTitles);
        viewPager = findViewById(R.id.view_pager);
        // The pager adapter reads tabTitles from this fragment for its page count, so the titles
        // added in onAfterCreate must already be in place.
        viewPager.setAdapter(new AIFaceItemsPagerAdapter(this, getChildFragmentManager()));
        tabLayout.setup(adapter, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });

        /*
         * 默认索引位置
         */
        tabLayout.post(() -> {
            // Posting defers the switch until the tab strip has been laid out; with DEFAULT_INDEX
            // at 0 the guard returns at once and the first page stays shown.
            if (DEFAULT_INDEX <= 0 || DEFAULT_INDEX >= tabTitles.size()) return;

            tabLayout.setCurrentTab(DEFAULT_INDEX);
            viewPager.setCurrentItem(DEFAULT_INDEX);
        });
    }
}
