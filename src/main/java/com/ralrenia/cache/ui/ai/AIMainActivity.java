package com.ralrenia.cache.ui.ai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrenia.cache.apphttp.AnyCallback;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.bean.AIAdData;
import com.ralrenia.cache.bean.AIAdItem;
import com.ralrenia.cache.bean.AIMainTabBean;
import com.ralrenia.cache.bean.GiftRechargeBean;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.presenter.ConfigPresenter;
import com.ralrenia.cache.ui.ai.main.activity.AIActivityFragment;
import com.ralrenia.cache.ui.ai.main.face.AIFaceFragment;
import com.ralrenia.cache.ui.ai.main.imagine.AIImagineFragment;
import com.ralrenia.cache.ui.ai2.main.undress.AIUndressFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragment;
import com.ralrenia.cache.ui.ai.place.AIPlaceFragmentNew;
import com.ralrenia.cache.ui.ai.vip.AIVipFragment;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;
import com.ralrenia.cache.ui.widget.DragFrameLayout;
import com.ralrenia.cache.widget.DownTimeView;
import com.ralrenia.cache.widget.XTabLayout;

import java.util.Calendar;
import java.util.List;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.AiGiftDialog;
import unnamed.AiSourceConfig;
import unnamed.ApiRequest;
import unnamed.AppConfig;
import unnamed.CollectionUtilsKt;
import kotlin.jvm.functions.Function1;
import unnamed.EventTracker;
import unnamed.FragmentSwitcher;
import unnamed.GiftDismissListener;
import unnamed.HomeAdDialog;
import unnamed.HttpClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ListUtils;
import unnamed.SharedState;
import unnamed.MainTabAdapter;
import unnamed.ToastUtil;
import kotlin.Unit;

@Route(path = "/ai/creation", extras = 1)
public class AIMainActivity extends AIAppActivity {
    public boolean showGift;
    private XTabLayout tabLayout;
    private final Lazy aiImagineFragment$delegate = LazyKt.lazy(ImagineFragmentProvider.INSTANCE);
    private final Lazy aiUndressFragment$delegate = LazyKt.lazy(UndressFragmentProvider.INSTANCE);
    private final Lazy aiFaceFragment$delegate = LazyKt.lazy(FaceFragmentProvider.INSTANCE);
    private final Lazy aiVipFragment$delegate = LazyKt.lazy(VipFragmentProvider.INSTANCE);
    private final Lazy aiPlaceFragment$delegate = LazyKt.lazy(PlaceFragmentProvider.INSTANCE);
    private final Lazy aiPlaceFragmentNew$delegate = LazyKt.lazy(PlaceFragmentNewProvider.INSTANCE);
    private AIActivityFragment aiActivityFragment;

    private View vFore;
    private DragFrameLayout flGift;
    private ImageView ivGift;
    private DownTimeView dtGift;

    private long exitTime;

    private ImageView ivLoop;

    protected Fragment getFragment(AIMainTabBean bean) {
        switch (bean.getNavNameId()) {
            case "5":
                return AppConfig.isAiApp() ? this.getAiPlaceFragmentNew() : this.getAiPlaceFragment();
            case "17":
                return this.getAiUndressFragment();
            case "18":
                return this.getAiImagineFragment();
            case "19":
                return this.getAiFaceFragment();
            case "20":
                return this.getAiVipFragment();
            case "8":
                if (this.aiActivityFragment == null) {
                    AIActivityFragment fragment = new AIActivityFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("navId", bean.getNavNameId());
                    fragment.setArguments(bundle);
                    this.aiActivityFragment = fragment;
                }
                return this.aiActivityFragment;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai_activity_main;
    }

    @Override
    public int getNavigationBarColor() {
        return R.color.colorAIMainTab;
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public boolean showLoadingLayout() {
        return true;
    }

    @Override
    public void initTitle(Toolbar toolbar, TextView tvTitle) {
    }

    @Override
    public void initViews() {
        initImmersionBar(findViewById(R.id.fl_ai_main_title));
        vFore = findViewById(R.id.v_fore);
        initAIGift();
    }

    private void initAIGift() {
        flGift = findViewById(R.id.dfl_gift);
        ivGift = findViewById(R.id.iv_gift);
        dtGift = findViewById(R.id.dtv_gift);
        //礼包状态需要刷新时重新请求
        SharedState.giftRefresh.observe(this, refresh -> {
            if (refresh!=null && refresh)
                this.requestGift();
        });
        requestGift();
    }

    private void initTab(List<AIMainTabBean> mainTabs) {
        //按tab数量调整占位权重
        ViewGroup.LayoutParams params = vFore.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = mainTabs.size() - 2f;
            vFore.setLayoutParams(params);
        }
        //初始化tab
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.bind(new MainTabAdapter(this, mainTabs), null);
        tabLayout.setOnItemClickListener((position, view) -> onTabItemClick(mainTabs, AIMainActivity.this, position, view));
        // 选中
        tabLayout.lastPosition = -1;
        tabLayout.setCurrent(0);
        this.change(CollectionUtilsKt.first(mainTabs));
        //监听切换到vip tab
        SharedState.vipFlag.observe(this, it -> {
            if (it) {
                SharedState.vipFlag.setValue(Boolean.FALSE);
                for (int i = 0, n = mainTabs.size(); i < n; i++) {
                    AIMainTabBean tab = mainTabs.get(i);
                    if (tab.isVipItem()) {
                        this.changePosition(i, tab);
                        break;
                    }
                }
            }
        });
        // vip tab的动效
        ivLoop = findViewById(R.id.iv_vip_loop);
        for (AIMainTabBean tab : mainTabs) {
            if (tab.isVipItem()) {
                try {
                    ivLoop.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(ivLoop).load(R.drawable.ai_vip_loop).into(ivLoop);
                } catch (Throwable ignore) {
                }
                break;
            }
        }
    }

    private static void selectTab(List<? extends AIMainTabBean> list, AIMainActivity aiMainActivity, int position, View view) {
        if (list.get(position).isVipItem()) {
            AiSourceConfig.sourceId = "";
            AiSourceConfig.sourceType = "26";
            EventTracker.create("ai_source_type", "26", true)
                    .put("ai_source_id", "", true);
        }
        aiMainActivity.change(list.get(position));
    }

    private void change(AIMainTabBean mainTabBean) {
        FragmentSwitcher.switchTo(getSupportFragmentManager(), getFragment(mainTabBean));
    }

    @Override
    public void initNet() {
        ConfigPresenter.instance.fetchOtherConfig(TurntableIgnorer.INSTANCE);
        // 加载导航菜单
        ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, this, "/ai/openapi/app_page/v1/bottom_nav", new BeanCallback<List<AIMainTabBean>>() {
            @Override
            public void onSucceed(List<AIMainTabBean> data, HttpClient client) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                showSuccess();
                initTab(data);
            }

            @Override
            public void onError(int errorCode, String message, HttpClient client) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                showError();
            }
        });
        ListUtils.request(this, new AnyCallback(null));
        ListUtils.instance.refresh();
        // 加载ai用户
        AIPresenter.loadAiUser(this, AIUserIgnorer.INSTANCE);
        // 加载广告
        ListUtils.adManager.loadAiAd((aiAdData) -> {
            showAdv((AIAdData) aiAdData);
            return Unit.INSTANCE;
        }, false);
        // 加载配置
        AIPresenter.loadOpenAIConfig(this, true, OpenAIConfigIgnorer.INSTANCE);
    }

    @Override
    public void initData() {
        SharedState.vipFlag.setValue(false);
    }

    public static void handleGiftClick(AIMainActivity activity, View v) {
        openGiftConfig(activity, v);
    }

    private void handleGift(OpenAIConfigBean bean) {
        switch (bean.getGiftPackageFlag()) {
            case "1":
            case "3":
            case "4": {
                flGift.setVisibility(View.VISIBLE);
                dtGift.setVisibility(View.GONE);
                ivGift.setImageResource(R.drawable.ai_ic_gift_nor);
                break;
            }
            case "2": {
                flGift.setVisibility(View.VISIBLE);
                dtGift.setVisibility(View.VISIBLE);
                ivGift.setImageResource(R.drawable.ai_ic_gift_down);
                DownTimeView timeView = dtGift;
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0); // 小时
                calendar.set(Calendar.MINUTE, 0);       // 分钟
                calendar.set(Calendar.SECOND, 0);       // 秒
                calendar.set(Calendar.MILLISECOND, 0);
                timeView.setDownTime(calendar.getTimeInMillis());
                Runnable tickTask = timeView.tickTask;
                timeView.removeCallbacks(tickTask);
                if (!timeView.running) {
                    timeView.post(tickTask);
                }
                break;
            }
            case "0": {
                flGift.setVisibility(View.GONE);
                break;
            }
        }
        flGift.setOnClickListener((v) -> handleGiftClick(this, v));
    }

    private static void openGiftConfig(AIMainActivity aiMainActivity, View view) {
        Function1 gift = new GiftConfigCallback(aiMainActivity);
        AIPresenter$openAIConfig$1 callback = new AIPresenter$openAIConfig$1(gift);
        ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, aiMainActivity, "/ai/openapi/config/v4", callback);
    }

    final void aiGiftGet(OpenAIConfigBean config) {
        aiGiftRecharge(config);
    }

    private void aiGiftRecharge(OpenAIConfigBean config) {
        showDialog();
        ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, this, "/ai/openapi/recharge/activity/v1/list", new BeanCallback<List<GiftRechargeBean>>() {
            @Override
            public void onSucceed(List<GiftRechargeBean> list, HttpClient client) {
                Intrinsics.checkNotNullParameter(list, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                if (!showGift) {
                    showGift = true;
                    AiGiftDialog dialog = new AiGiftDialog(requireActivity(), config.giftText(), config.getGiftPackageTimes(), config, list);
                    dialog.dismissListener = new GiftDismissListener(AIMainActivity.this);
                    dialog.showDialog();
                }
            }
            @Override
            public void onAfter() {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedState.giftRefresh.setValue(Boolean.FALSE);
    }

    private void requestGift() {
        AIPresenter$openAIConfig$1 callback = new AIPresenter$openAIConfig$1(new GiftConfigHandler());
        ApiRequest.DefaultImpls.request(AppAIClient.INSTANCE, this, "/ai/openapi/config/v4", callback);
    }

    private final class GiftConfigHandler extends Lambda implements Function1 {

        GiftConfigHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object bean) {
            Intrinsics.checkNotNullParameter(bean, "it");
            AIMainActivity.this.handleGift((OpenAIConfigBean) bean);
            return Unit.INSTANCE;
        }
    }

    public static void onTabItemClick(List<? extends AIMainTabBean> list, AIMainActivity aiMainActivity, int position, View view) {
        selectTab(list, aiMainActivity, position, view);
    }

    private AIImagineFragment getAiImagineFragment() {
        return (AIImagineFragment) aiImagineFragment$delegate.getValue();
    }
    private AIUndressFragment getAiUndressFragment() {
        return (AIUndressFragment) aiUndressFragment$delegate.getValue();
    }
    private AIFaceFragment getAiFaceFragment() {
        return (AIFaceFragment) aiFaceFragment$delegate.getValue();
    }
    private AIVipFragment getAiVipFragment() {
        return (AIVipFragment) aiVipFragment$delegate.getValue();
    }
    private AIPlaceFragment getAiPlaceFragment() {
        return (AIPlaceFragment) aiPlaceFragment$delegate.getValue();
    }
    private AIPlaceFragmentNew getAiPlaceFragmentNew() { return (AIPlaceFragmentNew) aiPlaceFragmentNew$delegate.getValue(); }

    private void showAdv(AIAdData adData) {
        List<AIAdItem> aiMainPage = adData.getAiMainPage();
        if (!aiMainPage.isEmpty()) {
            for (AIAdItem aiAdItem : aiMainPage) {
                HomeAdDialog adDialog = new HomeAdDialog(aiAdItem.toAdDataItem());
                adDialog.show(getSupportFragmentManager(), "AIMainDialog" + adDialog.getId());
            }
        }
    }

    public final void changePosition(int index, AIMainTabBean item) {
        Intrinsics.checkNotNullParameter(item, "item");
        tabLayout.setCurrent(index);
        change(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (AppConfig.isAiApp()) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtil.show(getApplicationContext(), "再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    finishAffinity();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
