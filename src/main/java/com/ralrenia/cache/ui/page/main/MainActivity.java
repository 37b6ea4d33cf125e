package com.ralrenia.cache.ui.page.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.MineNoticeMsgUnReadNumberEvent;
import com.ralrenia.cache.bean.NoticeMsgUnReadNumberEvent;
import com.ralrenia.cache.bean.NoticeUnReadNumberEvent;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.SubmitUserTimeEvent;
import com.ralrenia.cache.bean.VideoPauseEvent;
import com.ralrenia.cache.bean.WelFareNoticeEvent;
import com.ralrenia.cache.cdnline.HomeSelectTabEvent;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.ralrenia.cache.ui.fragment.HomeFragment;
import com.ralrenia.cache.ui.fragment.MineFragment;
import com.ralrenia.cache.ui.fragment.found.FoundFragment;
import com.ralrenia.cache.ui.page.games.HomeGamesFragment;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.HomeRefreshEvent;
import unnamed.PayResultCallback;

/**
 * The main screen: six bottom tabs (home, short video, game, found, AI, mine), each a fragment
 * made on first use and then kept, shown and hidden as the tabs change. It also holds the events
 * only the main screen answers: unread badges, usage time, home refresh and home tab selection.
 */
public final class MainActivity extends BaseActivity {
    /** The clickBottomNav code of each tab, in tab order. */
    private static final String[] TAB_CODES = {"1", "2", "3", "4", "5", "6"};
    private static final int TAB_HOME = 0;
    private static final int TAB_SHORT_VIDEO = 1;

    private final TextView[] tabViews = new TextView[TAB_CODES.length];
    private View bottomBar;
    private View mineDot;
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomBar = findViewById(R.id.ll_main_tabs);
        mineDot = findViewById(R.id.v_main_mine_dot);
        int[] ids = {R.id.tv_main_tab_home, R.id.tv_main_tab_short_video, R.id.tv_main_tab_game,
                R.id.tv_main_tab_found, R.id.tv_main_tab_ai, R.id.tv_main_tab_mine};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            tabViews[i] = findViewById(ids[i]);
            tabViews[i].setOnClickListener(v -> onTabClick(index));
        }
        EventBus.getDefault().register(this);
        selectTab(TAB_HOME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkNewMessages();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A tap on the current home tab reloads home; any tap is reported with its tab code. */
    private void onTabClick(int index) {
        if (index == currentTab) {
            if (index == TAB_HOME) {
                EventBus.getDefault().post(new HomeRefreshEvent());
            }
        } else {
            selectTab(index);
        }
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.clickBottomNav(TAB_CODES[index], null).toJson());
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) {
            Fragment shown = manager.findFragmentByTag(tabTag(currentTab));
            if (shown != null) {
                transaction.hide(shown);
            }
        }
        Fragment target = manager.findFragmentByTag(tabTag(index));
        if (target == null) {
            transaction.add(R.id.fl_main_container, createTab(index), tabTag(index));
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.main_bottom_gray));
        }
    }

    private static String tabTag(int index) {
        return "main_tab_" + TAB_CODES[index];
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_HOME:
                return new HomeFragment();
            case TAB_SHORT_VIDEO:
                return new ShortVideoFragment();
            case 2:
                return new HomeGamesFragment();
            case 3:
                return new FoundFragment();
            case 4:
                // The AI tab is the AI activity page of whichever AI generation the app runs.
                Fragment ai = AppConfig.isAi2()
                        ? new com.ralrenia.cache.ui.ai2.main.activity.AIActivityFragment()
                        : new com.ralrenia.cache.ui.ai.main.activity.AIActivityFragment();
                Bundle args = new Bundle();
                args.putString("navId", "8");
                ai.setArguments(args);
                return ai;
            default:
                return new MineFragment();
        }
    }

    /** Shows the home tab, as the web page's back entry asks. */
    public void goHome() {
        selectTab(TAB_HOME);
    }

    /** Hides the bottom tabs while a page needs the whole screen, and shows them again. */
    public void hideBottom(boolean hide) {
        bottomBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** Asks for unread messages and notices; the answer posts the mine badge state. */
    private void checkNewMessages() {
        ApiClient.getApi().getNewMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new PayResultCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineNoticeMsgUnReadNumberEvent(MineNoticeMsgUnReadNumberEvent event) {
        mineDot.setVisibility(event.getNumber() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Reading notices changes the unread count, so the badge is asked for again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeUnReadNumberEvent(NoticeUnReadNumberEvent event) {
        checkNewMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeMsgUnReadNumberEvent(NoticeMsgUnReadNumberEvent event) {
        checkNewMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWelFareNoticeEvent(WelFareNoticeEvent event) {
        checkNewMessages();
    }

    /** Reports one foreground session of the app. */
    @Subscribe
    public void onSubmitUserTimeEvent(SubmitUserTimeEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("start_time", String.valueOf(event.getStartTime()));
        params.put("end_time", String.valueOf(event.getEndTime()));
        params.put("duration", String.valueOf((event.getEndTime() - event.getStartTime()) / 1000));
        ReportManager.report("use_time", params);
    }

    /** The bottom bar turns dark over the short videos and back when they are hidden (mode 1). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPauseEvent(VideoPauseEvent event) {
        boolean overVideo = event.getMode() == 0 && currentTab == TAB_SHORT_VIDEO;
        bottomBar.setBackgroundColor(ContextCompat.getColor(this, overVideo ? R.color.black : R.color.home_bottom));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHomeSelectTabEvent(HomeSelectTabEvent event) {
        selectTab(TAB_HOME);
    }
}
