/*
 * Shows one star's movies in four tabs (most played, best rated, most favorited, newest), each a
 * StarMovieListFragment for the same star id, plus a follow button. Route extras are injected in
 * onCreate before the title and the fragments use them. The button sends visitors to login; for
 * signed-in users, a subscribeStar request toggles isSubscribed on success, restyles the button
 * and posts a StarSubscribeEvent carrying the id and the new state.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.ui.fragment.StarMovieListFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ApiClient;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentTitlePagerAdapter;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.StarSubscribeEvent;
import unnamed.ToastUtil;

/**
 * 明星影片活动页
 */
@Route(path = "/star/starMovieList")
public final class StarMoviesActivity extends BaseActivity {

    @Autowired
    public String id = "";
    @Autowired
    public String name = "";
    /**
     * Kept as a string because it is only shown in the title; for example, name "X" with "12"
     * gives "X(12部)".
     */
    @Autowired
    public String movieNum = "0";
    @Autowired
    public int isSubscribed = 0;//是否已关注，0否，1是

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_movies);
        // Injection must come before setToolBarTitle and initView, which read name, movieNum, id
        // and isSubscribed; without it they keep their defaults.
        ARouter.getInstance().inject(this);
        initToolbarStatus();
        setToolBarTitle(name + "(" + movieNum + "部)");
        initView();
    }

    private void initView() {
        setBtnActionStyle();
        ((Button) findViewById(R.id.btnAction)).setOnClickListener(this::onActionButtonClick);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // A limit of 4 covers more than the three other pages, so none of the four tab fragments
        // is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(4);
        // Fragments and titles are matched by position, so fragment types 1 to 4 pair with the
        // four titles in order.
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(),
                ListUtils.toList(new StarMovieListFragment[]{StarMovieListFragment.StarMovieListFactory.newInstance(1, id)
                        , StarMovieListFragment.StarMovieListFactory.newInstance(2, id)
                        , StarMovieListFragment.StarMovieListFactory.newInstance(3, id)
                        , StarMovieListFragment.StarMovieListFactory.newInstance(4, id)}),
                ListUtils.toList(new String[]{"最多播放", "最多好评", "最多收藏", "最新发布"})));
        ((SlidingTabLayout) findViewById(R.id.tabLayout)).setViewPager(viewPager);
    }

    private void onActionButtonClick(View view) {
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
        } else {
            followStar();
        }
    }

    private void followStar() {
        ApiClient.getApiService().subscribeStar(id)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<Object>(this, true) {
                    @Override
                    public final void onHandleSuccess(Object data) {
                        // The same request both follows and unfollows, and the local flag is
                        // flipped from 0 to 1 and from 1 to 0; any other value becomes 1.
                        isSubscribed = isSubscribed == 1 ? 0 : 1;
                        ToastUtil.show(StarMoviesActivity.this, StarMoviesActivity.this.getString(isSubscribed == 1 ? R.string.star_subscribed : R.string.cancel_star_subscribed));
                        setBtnActionStyle();
                        EventBus.getDefault().post(new StarSubscribeEvent(StarMoviesActivity.this.id, isSubscribed));
                    }
                });
    }

    /**
     * The button's look comes from isSubscribed alone, so any value other than 1 gets the
     * not-followed style.
     */
    private void setBtnActionStyle() {
        Button btnAction = findViewById(R.id.btnAction);
        btnAction.setBackgroundResource(isSubscribed == 1 ? R.drawable.shape_btn_normal : R.drawable.shape_btn_light);
        btnAction.setTextColor(getResources().getColor(isSubscribed == 1 ? R.color.two_btn_txt_normal : R.color.two_btn_txt_light));
        btnAction.setText(isSubscribed == 1 ? "已关注" : "+ 关注");
    }
}
