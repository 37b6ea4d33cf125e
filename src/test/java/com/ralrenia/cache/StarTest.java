package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.main.ProducerDetailActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.main.ProductListActivity;
import com.ralrenia.cache.ui.page.main.StarMoviesActivity;
import com.ralrenia.cache.ui.page.main.StarsActivity;
import com.ralrenia.cache.ui.page.mine.MyFollowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import unnamed.NationSelectDialog;
import f4bzgksh10.onci.q6l5agx.R;

/** Stars and producers: a star's page, its movies and following it, the star list, producers by nation, following one and a producer's page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StarTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** From the function hub (the home tab's function button), its stars. */
    private static void openStarList() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.btnFunction));
        assertTrue(SearchTest.opened(FunctionActivity.class));
        AppDriver.tap(AppDriver.view(R.id.lltStars));
        assertTrue(SearchTest.opened(StarsActivity.class));
    }

    /** From the star list's hottest, the star's page. */
    private static void openStar(String name) throws Exception {
        openStarList();
        MovieTest.tap("热门");
        // The list is a pager's page: tapped once it stands still.
        AiTest.tapStill(name);
        assertTrue(SearchTest.opened(StarDetailActivity.class));
        // The page (its follow state too) comes with the star's answer.
        assertTrue(MainScreenTest.onTop(name));
    }

    @Test
    public void starListShowsTheHottestStars() throws Exception {
        assertTrue(StartTest.passSplash());
        openStarList();
        MovieTest.tap("热门");
        assertTrue(MainScreenTest.onTop("3200"));
        assertTrue(MainScreenTest.onTop("演员 4"));
    }

    @Test
    public void aStarsPageShowsTheStarAndItsMovies() throws Exception {
        assertTrue(StartTest.passSplash());
        openStar("演员 1");
        assertTrue(MainScreenTest.onTop("演员 1"));
        assertTrue(MainScreenTest.onTop("电影 01"));
        // 更多 opens the star's profile sheet, each value by its label; its X closes it.
        AppDriver.tap(AppDriver.view(R.id.tvMore));
        assertTrue(MainScreenTest.shows("身高："));
        AppDriver.tap(AppDriver.view(R.id.btnPopClose));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts().contains("身高："), 10_000));
    }

    /** Following a star on its page; it shows in my follows' 订阅 tab, whose tap opens its page, where following again unfollows. */
    @Test
    public void aFollowedStarShowsInMyFollows() throws Exception {
        MovieTest.logIn(server, 0, false);
        openStar("演员 1");
        MovieTest.tap("+ 关注");
        assertTrue(MainScreenTest.onTop("已关注"));
        for (int i = 0; i < 3; i++) SearchTest.back();
        assertTrue(SearchTest.opened(MainActivity.class));
        MyListsTest.openTile("我的关注");
        assertTrue(SearchTest.opened(MyFollowActivity.class));
        MovieTest.tap("订阅");
        MovieTest.tap("演员 1");
        assertTrue(SearchTest.opened(StarDetailActivity.class));
        MovieTest.tap("已关注");
        assertTrue(MainScreenTest.onTop("+ 关注"));
    }

    @Test
    public void allMoviesOfAStarOpenOne() throws Exception {
        assertTrue(StartTest.passSplash());
        openStar("演员 1");
        MovieTest.tap("全部3 >");
        assertTrue(SearchTest.opened(StarMoviesActivity.class));
        MovieTest.tap("剧集 01");
        assertTrue(SearchTest.opened(MoviesDetailActivity.class));
    }

    @Test
    public void aStarWithNoMoviesShowsTheEmptyState() throws Exception {
        assertTrue(StartTest.passSplash());
        openStar("演员 4");
        assertTrue(MainScreenTest.onTop("暂无数据"));
    }

    /** From the mine tab's top row, "我的出品方": the producer list. */
    private static void openProducers() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        MovieTest.tap("我的出品方");
        assertTrue(SearchTest.opened(ProductListActivity.class));
        assertTrue(MainScreenTest.onTop("电影工场"));
    }

    /** Picks the nation in the filter, opened once the screen has the nations that it lists. */
    private static void filterBy(String nation) throws Exception {
        NationSelectDialog filter = ReflectionHelpers.getField(AppDriver.top(), "dialog");
        assertTrue(AppDriver.waitFor(() -> !filter.nationList.isEmpty(), 10_000));
        MovieTest.tap("筛选");
        MovieTest.tap(nation);
    }

    @Test
    public void producersOfAChosenNationAndAFollowInMySubscriptions() throws Exception {
        MovieTest.logIn(server, 0, false);
        openProducers();
        assertTrue(MainScreenTest.onTop("星河传媒"));
        filterBy("日韩");
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText("电影工场") == null, 10_000));
        assertTrue(MainScreenTest.onTop("星河传媒"));
        MovieTest.tap("订阅");
        assertTrue(MainScreenTest.onTop("已订阅"));
        MovieTest.tap("我的订阅");
        assertTrue(MainScreenTest.onTop("星河传媒"));
    }

    @Test
    public void aProducersPageListsItsMovies() throws Exception {
        assertTrue(StartTest.passSplash());
        openProducers();
        MovieTest.tap("电影工场");
        assertTrue(SearchTest.opened(ProducerDetailActivity.class));
        assertTrue(MainScreenTest.onTop("电影工场(3部)"));
        assertTrue(MainScreenTest.onTop("电影 03"));
        BaseQuickAdapter<?, ?> movies = (BaseQuickAdapter<?, ?>) MainScreenTest.shownList(AppDriver.top().getWindow().getDecorView()).getAdapter();
        assertEquals(3, movies.getData().size());
    }

    @Test
    public void aNationWithNoProducersShowsTheEmptyState() throws Exception {
        assertTrue(StartTest.passSplash());
        openProducers();
        filterBy("欧美");
        assertTrue(MainScreenTest.onTop("暂无数据"));
    }
}
