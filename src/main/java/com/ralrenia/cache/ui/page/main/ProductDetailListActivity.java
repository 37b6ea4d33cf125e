/*
 * Shows one producer's videos in three sorted tabs, with a toolbar button that subscribes to or
 * unsubscribes from that producer. onCreate sets the layout and toolbar, fills the id, name,
 * productNum and isSub fields from the intent through ARouter, and then calls initView. A tap on
 * the button runs addSubscribe. After a successful request it flips isSub, restyles the button
 * through setSubscribeStatus and posts the new state on the EventBus.
 */
package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ProductFollowEvent;
import com.ralrenia.cache.ui.fragment.ProductDetailListFragment;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.ApiClient;
import androidx.core.content.ContextCompat;
import unnamed.LifecycleTransformer;
import unnamed.ResponseCallback;
import unnamed.Router;
import unnamed.FragmentTitlePagerAdapter;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 大师详情下的视频列表
 *
 */
@Route(path = "/producer/producerMovieList")
public class ProductDetailListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These sort types go to each tab's fragment; the tabs run TYPE_NEWEST, TYPE_VIEWEST,
     * TYPE_LIKEST, not in numeric order.
     */
    public static final int TYPE_NEWEST = 2;//最近次序
    public static final int TYPE_LIKEST = 3;//最热排序
    public static final int TYPE_VIEWEST = 1;//观看次序
    @Autowired
    String id;
    @Autowired
    String name;
    @Autowired
    String productNum;
    /**
     * Holds 1 or 0 and changes only in addSubscribe's success handler.
     */
    @Autowired
    int isSub; //1订阅 0 未订阅
    TextView rightTv;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Visitors are sent to the login route and no request is made. Subscribing and unsubscribing
     * both use subscribeProducer. The value of isSub when the response arrives decides the
     * direction: for example, 0 becomes 1 and the button takes the subscribed look.
     */
    private void addSubscribe() {
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        ApiClient.getInstance().subscribeProducer(id)
                .compose(new LifecycleTransformer(this))
                .subscribe(new ResponseCallback<Object>(this, true) {
                    @Override
                    public void onHandleSuccess(Object object) {
                        int newState;
                        int textResId;
                        if (isSub == 0) {
                            newState = 1;
                            setSubscribeStatus(true);
                            textResId = R.string.product_subscribe;
                        } else {
                            newState = 0;
                            setSubscribeStatus(false);
                            textResId = R.string.cancel_product_subscribe;
                        }
                        ToastUtil.show(ProductDetailListActivity.this, getString(textResId));
                        // Set after the restyle and before the event is posted, so the event
                        // carries the new state, with this class name as its source.
                        isSub = newState;
                        EventBus.getDefault().post(new ProductFollowEvent(id, isSub, ProductDetailListActivity.class.getName()));
                    }
                });
    }

    private void initView() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tabs);

        rightTv = getRightText();
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        setSubscribeStatus(isSub == 1);
        rightTv.setOnClickListener(this);
        // The button is resized to 30 by 68 dp, converted to pixels; this needs layout params
        // already present from the inflated layout.
        ViewGroup.LayoutParams params = rightTv.getLayoutParams();
        params.height = Router.dpToPx(this, 30);
        params.width = Router.dpToPx(this, 68);
        rightTv.setLayoutParams(params);
        fragmentList.add(ProductDetailListFragment.getInstance(id, TYPE_NEWEST));
        fragmentList.add(ProductDetailListFragment.getInstance(id, ProductDetailListActivity.TYPE_VIEWEST));
        fragmentList.add(ProductDetailListFragment.getInstance(id, ProductDetailListActivity.TYPE_LIKEST));
        titleList.add(getString(R.string.recent_publish));
        titleList.add(getString(R.string.most_play));
        titleList.add(getString(R.string.most_discuss));
        setToolBarTitle(name + getString(R.string.product_detail_title, productNum));
        FragmentTitlePagerAdapter tabPagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(tabPagerAdapter);
        // A limit of 4 with three pages keeps every page in memory while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Background, text colour and label change together, so the button's look follows the flag
     * passed in: isSub == 1 at startup, or the new state after a toggle.
     */
    private void setSubscribeStatus(boolean done) {
        if (done) {
            rightTv.setBackgroundResource(R.drawable.shape_btn_normal);
            rightTv.setTextColor(getResources().getColor(R.color.two_btn_txt_normal));
            rightTv.setText(R.string.has_subscribe);
        } else {
            rightTv.setBackgroundResource(R.drawable.shape_btn_light);
            rightTv.setTextColor(getResources().getColor(R.color.two_btn_txt_light));
            rightTv.setText(R.string.subscribe);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id tvRight acts; other clicks do nothing.
        switch (v.getId()) {
            case R.id.tvRight:
                addSubscribe();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        initToolbarStatus();
        // Must run before initView, which reads id, name, productNum and isSub to build the title,
        // the button state and the fragments.
        ARouter.getInstance().inject(this);
        initView();
    }
}
