/*
 * Exercises the main screen's short-video tab under Robolectric against a local BackendServer. It
 * covers the paged feed and its playback, likes, follows, the comment sheet, the author's page,
 * the hot list and the end of the feed. openTab switches to the tab fragment tagged main_tab_2 and
 * returns its RecyclerView of pages once it has children. plays polls GSYVideoManager's current
 * listener for a playing state and a URL suffix. swipe drags the pages to move to the next video.
 * Some tests log in through MovieTest and others only pass the splash; assertions check both the
 * UI and the server's account state.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.activity.SingleFragmentActivity;
import com.ralrenia.cache.dc.HotShortVideoItem;
import com.ralrenia.cache.ui.page.mine.MyFollowActivity;
import com.ralrenia.cache.ui.page.shortVideo.HotShortVideoActivity;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoHomeActivity;
import com.ralrenia.cache.ui.widget.CustomGSYVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ApiManager;
import unnamed.ListUtils;

/** The short-video tab (tab 2): the feed, swiping, likes, follows and comments, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShortVideoTest {

    /**
     * The current test's server; its accounts are read to confirm plays, likes and comments
     * reached the backend.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Started before each test; unlike SearchTest, passing the splash is left to each test or
        // to MovieTest.logIn.
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        // Screens are closed before the server stops; the null check covers a start() that threw.
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** From the main screen: tab 2, until its feed is there; its pages. */
    private static RecyclerView openTab() throws Exception {
        // The top screen must be the main FragmentActivity, whose fragment manager holds the tab
        // fragments.
        FragmentActivity main = (FragmentActivity) AppDriver.top();
        AppDriver.tap(AppDriver.view(main, R.id.tv_main_tab_short_video));
        // Waits for the fragment and its view, since the requireView call below throws while the
        // view is still null.
        assertTrue(AppDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_2") != null
                && main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView() != null, 10_000));
        RecyclerView pages = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").requireView().findViewById(R.id.recyclerView);
        // At least one page bound, so callers can use getChildAt(0).
        assertTrue(AppDriver.waitFor(() -> pages.getChildCount() > 0, 10_000));
        return pages;
    }

    /** Waits until the player that plays has the video of this URL end. */
    private static boolean plays(String end) throws InterruptedException {
        return AppDriver.waitFor(() -> {
            // The player GSYVideoManager currently reports as its listener; it is null when
            // nothing is attached.
            GSYVideoView player = (GSYVideoView) GSYVideoManager.instance().listener();
            // mUrl is read by reflection, and the match is on its ending, such as "?v=5001" for
            // video 5001.
            return player != null && player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING
                    && ReflectionHelpers.<String>getField(player, "mUrl").endsWith(end);
        }, 20_000);
    }

    /** Swipes the pages up by most of a page, as a finger does. */
    private static void swipe(RecyclerView pages) {
        // The negative distance of 0.6 of the list's height drags the content upward, a drag long
        // enough to move to the next page.
        AppDriver.touch(pages, -pages.getHeight() * 0.6f, true);
    }

    @Test
    public void theTabPlaysTheStandInsVideosAndASwipePlaysTheNext() throws Exception {
        assertTrue(StartTest.passSplash());
        RecyclerView pages = openTab();
        // The feed starts with video 5001 and holds six videos.
        assertTrue(plays("?v=5001"));
        assertEquals(6, ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getData().size());
        // The page shows the video's counts: 12 likes and 320 plays.
        assertTrue(MainScreenTest.onTop("320"));
        swipe(pages);
        assertTrue(plays("?v=5002"));
        // With no login, the server keys this user by the device id the app reports from
        // ListUtils.getDeviceId2().
        Accounts.Account device = server.accounts.forDevice(ListUtils.getDeviceId2());
        // Each play is checked with the stand-in, which counts it in the history.
        assertTrue(AppDriver.waitFor(() -> server.accounts.shortState(device).watched.contains("5002"), 10_000));
        // The feed's top ads are the stand-in's.
        AppDriver.view(R.id.ivAdShortTop2);
        // Leaving the tab pauses the video.
        GSYVideoView player = (GSYVideoView) GSYVideoManager.instance().listener();
        // The player is captured before switching tabs, so its state can be checked after the tab
        // change.
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_home));
        assertTrue(AppDriver.waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE, 10_000));
    }

    @Test
    public void aLikeAndAFollowShowOnThePageAndTheFollowInMyFollows() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        RecyclerView pages = openTab();
        assertTrue(plays("?v=5001"));
        View page = pages.getChildAt(0);
        // Likes the first page's video through iv_like.
        AppDriver.tap(AppDriver.view(page, R.id.iv_like));
        // 12 likes of the catalogue and this account's.
        assertTrue(MainScreenTest.onTop("13"));
        assertTrue(page.findViewById(R.id.iv_like).isSelected());
        // The like is stored on the server for this account, not only shown.
        assertTrue(server.accounts.shortState(account).liked.contains("5001"));
        AppDriver.tap(AppDriver.view(page, R.id.ivAdd));
        // ivAdd hides once the follow is done.
        assertTrue(AppDriver.waitFor(() -> !page.findViewById(R.id.ivAdd).isShown(), 10_000));
        // The mine tab's footprint grid: its first tile is my follows.
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        assertTrue(MainScreenTest.onTop("我的足迹"));
        AppDriver.tap(MainScreenTest.viewWithText("我的足迹"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SingleFragmentActivity, 10_000));
        // Position 0 of the footprint grid opens MyFollowActivity, which lists the followed author
        // 小城日常.
        RecyclerView grid = AppDriver.view(R.id.recyclerView);
        assertTrue(AppDriver.waitFor(() -> grid.getLayoutManager().findViewByPosition(0) != null, 10_000));
        AppDriver.tap(grid.getLayoutManager().findViewByPosition(0));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MyFollowActivity, 10_000));
        assertTrue(MainScreenTest.onTop("小城日常"));
    }

    @Test
    public void aVideoTheStandInSaysIsNotPlayableStopsAndOffersVip() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        // Today's free plays are spent.
        while (server.accounts.takeShortPlay(account, 10) > 0) {
        }
        RecyclerView pages = openTab();
        // Taps 开通会员 in the VIP offer; the first page's player must then be neither unlocked nor
        // playing.
        MovieTest.tap("开通会员");
        CustomGSYVideoPlayer player = pages.getChildAt(0).findViewById(R.id.video_player);
        assertFalse(player.isUnlocked());
        assertFalse(player.isInPlayingState());
    }

    @Test
    public void aSentCommentIsListed() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        RecyclerView pages = openTab();
        assertTrue(plays("?v=5001"));
        View page = pages.getChildAt(0);
        // ll_comment opens the comment sheet in its own window, found by its "0条评论" header.
        AppDriver.tap(AppDriver.view(page, R.id.ll_comment));
        assertTrue(MainScreenTest.shows("0条评论"));
        View sheet = WebTest.inWindows("0条评论", 0).getRootView();
        // The sheet's list has loaded (its progress gone) before its input is opened.
        assertTrue(AppDriver.waitFor(() -> !sheet.findViewById(R.id.pb_loading).isShown(), 10_000));
        AppDriver.tap(AppDriver.view(sheet, R.id.et_input));
        assertTrue(AppDriver.waitFor(() -> AppDriver.windows().get(AppDriver.windows().size() - 1) != sheet, 10_000));
        View input = AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.et_input);
        ((EditText) input).setText("清晨真好");
        MovieTest.tap("发送");
        // Sending raises the count to "1条评论" and lists the text, and the server stores the comment
        // under the account's nick name.
        assertTrue(MainScreenTest.shows("1条评论"));
        assertTrue(MainScreenTest.shows("清晨真好"));
        assertEquals(account.nickName, server.accounts.shortComments("5001").get(0).get("nick_name").getAsString());
    }

    @Test
    public void aCommentTypedAfterATurnReachesTheVideo() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        RecyclerView pages = openTab();
        assertTrue(plays("?v=5001"));
        AppDriver.tap(AppDriver.view(pages.getChildAt(0), R.id.ll_comment));
        assertTrue(MainScreenTest.shows("0条评论"));
        View sheet = WebTest.inWindows("0条评论", 0).getRootView();
        assertTrue(AppDriver.waitFor(() -> !sheet.findViewById(R.id.pb_loading).isShown(), 10_000));
        AppDriver.tap(AppDriver.view(sheet, R.id.et_input));
        assertTrue(AppDriver.waitFor(() -> AppDriver.windows().get(AppDriver.windows().size() - 1) != sheet, 10_000));
        // The activity is recreated while the input window is open; the restored input is found
        // through the window holding btn_confirm.
        AppDriver.recreate();
        // The restored sheet and its restored input, the window with the send button.
        assertTrue(MainScreenTest.shows("0条评论"));
        ((EditText) WebTest.inWindows(null, R.id.btn_confirm).getRootView().findViewById(R.id.et_input)).setText("清晨真好");
        MovieTest.tap("发送");
        assertTrue(MainScreenTest.shows("1条评论"));
        assertTrue(MainScreenTest.shows("清晨真好"));
        assertEquals(account.nickName, server.accounts.shortComments("5001").get(0).get("nick_name").getAsString());
    }

    @Test
    public void aCommentSentAfterLoadingMoreListsTheFirstPageAgain() throws Exception {
        MovieTest.logIn(server, 0, false);
        // Posts 21 comments on video 5001 through the app's own ApiManager service before the feed
        // opens; blockingFirst waits for each reply in turn.
        for (int i = 1; i <= 21; i++) ApiManager.getVideoService().addComment("5001", "评论 " + i).blockingFirst();
        RecyclerView pages = openTab();
        assertTrue(plays("?v=5001"));
        AppDriver.tap(AppDriver.view(pages.getChildAt(0), R.id.ll_comment));
        assertTrue(MainScreenTest.shows("评论 21"));
        View sheet = WebTest.inWindows("21条评论", 0).getRootView();
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((RecyclerView) sheet.findViewById(R.id.recyclerView)).getAdapter();
        // The sheet loads a first page; one load-more brings the total to all 21.
        assertTrue(((SmartRefreshLayout) sheet.findViewById(R.id.mRefresh)).autoLoadMore());
        assertTrue(AppDriver.waitFor(() -> comments.getData().size() == 21, 10_000));
        AppDriver.tap(AppDriver.view(sheet, R.id.et_input));
        assertTrue(AppDriver.waitFor(() -> AppDriver.windows().get(AppDriver.windows().size() - 1) != sheet, 10_000));
        ((EditText) AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.et_input)).setText("清晨真好");
        MovieTest.tap("发送");
        // Sending a comment raises the header to "22条评论".
        assertTrue(MainScreenTest.shows("22条评论"));
        // The list is read again from its first page, with no comment twice.
        assertTrue(AppDriver.waitFor(() -> comments.getData().size() == 20, 10_000));
    }

    @Test
    public void theAuthorsPageListsTheAuthorsVideosAndATapPlaysOne() throws Exception {
        MovieTest.logIn(server, 0, false);
        RecyclerView pages = openTab();
        assertTrue(plays("?v=5001"));
        // The author's avatar opens ShortVideoHomeActivity for that author.
        AppDriver.tap(AppDriver.view(pages.getChildAt(0), R.id.iv_avatar));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof ShortVideoHomeActivity, 10_000));
        assertTrue(MainScreenTest.onTop("小城日常"));
        RecyclerView videos = AppDriver.view(R.id.rvVideos);
        // The author's three videos of the catalogue's six.
        assertTrue(AppDriver.waitFor(() -> videos.getAdapter() != null && ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData().size() == 3
                && videos.getLayoutManager().findViewByPosition(1) != null, 10_000));
        // The second of the author's videos is 5003, and tapping it plays it in a
        // SingleFragmentActivity.
        AppDriver.tap(videos.getLayoutManager().findViewByPosition(1));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SingleFragmentActivity, 10_000));
        assertTrue(plays("?v=5003"));
    }

    @Test
    public void theHotListShowsTheHotVideos() throws Exception {
        assertTrue(StartTest.passSplash());
        openTab();
        // tvBtnHotVideo opens HotShortVideoActivity; its grid's names are read from the adapter's
        // HotShortVideoItem data.
        AppDriver.tap(AppDriver.view(R.id.tvBtnHotVideo));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof HotShortVideoActivity, 10_000));
        assertTrue(MainScreenTest.onTop("短视频 4 烤红薯"));
        RecyclerView grid = MainScreenTest.shownList(AppDriver.top().getWindow().getDecorView());
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) names.add(((HotShortVideoItem) item).getVideo_name());
        // The catalogue's hot ones, the most played first.
        assertEquals(List.of("短视频 4 烤红薯", "短视频 2 一碗面", "短视频 6 包饺子"), names);
    }

    @Test
    public void theFeedEndsWithTheStandInsLastVideo() throws Exception {
        assertTrue(StartTest.passSplash());
        RecyclerView pages = openTab();
        // The feed fragment is kept so its page counter and loading flag can be read after the
        // swipes.
        ShortVideoFragment feed = (ShortVideoFragment) ((FragmentActivity) AppDriver.top()).getSupportFragmentManager().findFragmentByTag("main_tab_2");
        assertTrue(plays("?v=5001"));
        // Five swipes step through videos 5002 to 5006, each confirmed playing before the next
        // swipe.
        for (int i = 2; i <= 6; i++) {
            swipe(pages);
            assertTrue(plays("?v=500" + i));
        }
        // The last page asks for the feed's next page, which the stand-in answers empty.
        assertTrue(AppDriver.waitFor(() -> feed.getPageNum() == 2 && !feed.isLoading(), 10_000));
        // The empty next page adds nothing, so the feed still holds its six videos.
        assertEquals(6, ((BaseQuickAdapter<?, ?>) pages.getAdapter()).getData().size());
    }
}
