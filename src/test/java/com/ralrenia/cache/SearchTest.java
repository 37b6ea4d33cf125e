/*
 * Checks the app's search paths under Robolectric against a local BackendServer. These are the
 * home tab's search box with its paged result list, and the function hub's tabbed search over
 * videos, producers, stars and tags. Also covered are the hub's search history and the handling of
 * empty or blank words. Each test begins on the main screen after passSplash. The helpers type
 * into an EditText, fire the keyboard's search action and then wait for the expected activity or
 * for list rows. Assertions read adapter data, the opened screen's intent extras and the latest
 * toast.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.ui.page.main.FunctionActivity;
import com.ralrenia.cache.ui.page.main.HomeSearchActivity;
import com.ralrenia.cache.ui.page.main.HomeSearchResultActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.main.ProductDetailListActivity;
import com.ralrenia.cache.ui.page.main.StarDetailActivity;
import com.ralrenia.cache.ui.page.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;

/** Searching movies, producers, stars and tags, and the search history, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        // Every test assumes the main screen is on top; a failed splash pass stops the test here.
        assertTrue(StartTest.passSplash());
    }

    @After
    public void stop() {
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /**
     * True once the top activity is an instance of the class, checked for up to 15 seconds; false
     * on timeout, and callers assert on it.
     */
    static boolean opened(Class<? extends Activity> screen) throws InterruptedException {
        return AppDriver.waitFor(() -> screen.isInstance(AppDriver.top()), 15_000);
    }

    /** Types the word into the box as a keyboard does and presses the keyboard's search key. */
    private static void search(int box, String word) throws InterruptedException {
        EditText text = AppDriver.view(box);
        text.setText(word);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling the same
        // way the keyboard key would, so the screen's own search code runs.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The shown list of the top screen once it holds rows. */
    private static RecyclerView rows() throws InterruptedException {
        // The wait's result is ignored; on a timeout the list read below may be null or empty, and
        // the caller fails on it.
        AppDriver.waitFor(() -> {
            RecyclerView list = MainScreenTest.shownList(AppDriver.top().getWindow().getDecorView());
            return list != null && list.getChildCount() > 0;
        }, 15_000);
        return MainScreenTest.shownList(AppDriver.top().getWindow().getDecorView());
    }

    private static String openedMovieId() throws InterruptedException {
        assertTrue(opened(MoviesDetailActivity.class));
        // The movie id the app put into the detail screen's intent under EXTRA_MOVIES_ID.
        return AppDriver.top().getIntent().getStringExtra(MoviesDetailActivity.EXTRA_MOVIES_ID);
    }

    /** From the main screen: the home tab's search box, the word typed and searched, its results. */
    private static void homeSearch(String word) throws InterruptedException {
        // Precondition: the main screen's home tab is shown. The search box opens
        // HomeSearchActivity, and searching there opens HomeSearchResultActivity.
        AppDriver.tap(AppDriver.view(R.id.tv_home_search));
        assertTrue(opened(HomeSearchActivity.class));
        search(R.id.et_search, word);
        assertTrue(opened(HomeSearchResultActivity.class));
    }

    /** From the main screen: the home tab's function button, then the hub's search box. */
    private static void openSearchHub() throws InterruptedException {
        // btnFunction opens the FunctionActivity hub, and its rltSearch box opens SearchActivity,
        // where searches run through mian_search_text.
        AppDriver.tap(AppDriver.view(R.id.btnFunction));
        assertTrue(opened(FunctionActivity.class));
        AppDriver.tap(AppDriver.view(R.id.rltSearch));
        assertTrue(opened(SearchActivity.class));
    }

    static void back() throws InterruptedException {
        Activity shown = AppDriver.top();
        // Returns once any other activity is on top; a timeout is not reported, so callers assert
        // on the screen they expect next.
        shown.onBackPressed();
        AppDriver.waitFor(() -> AppDriver.top() != shown, 10_000);
    }

    @Test
    public void homeSearchListsTheMatchingMoviesAndOpensOne() throws Exception {
        homeSearch("剧集");
        assertTrue(MainScreenTest.onTop("剧集 01"));
        RecyclerView list = rows();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The stand-in's ten movies titled 剧集, a page of ten.
        assertEquals(10, adapter.getData().size());
        // Every returned movie's title starts with the word searched.
        for (Object movie : adapter.getData()) assertTrue(((Movies) movie).getTitle().startsWith("剧集"));
        String id = ((Movies) adapter.getData().get(0)).getId();
        // Tapping the first row must open that same movie: the adapter's id is compared with the
        // detail screen's intent extra.
        AppDriver.tap(list.getChildAt(0));
        assertEquals(id, openedMovieId());
    }

    @Test
    public void eachSearchTabListsItsOwnKindOfMatch() throws Exception {
        openSearchHub();
        search(R.id.mian_search_text, "电影");
        // Movies titled 电影, and the producer 电影工场.
        assertTrue(MainScreenTest.onTop("视频(24)"));
        assertTrue(MainScreenTest.onTop("电影 01"));
        AppDriver.tap(MainScreenTest.viewWithText("电影 01"));
        // 电影 01 opens as movie id 1001.
        assertEquals("1001", openedMovieId());
        back();
        // Switching to the producer tab, whose one match opens ProductDetailListActivity with the
        // producer's id and name as extras.
        AppDriver.tap(MainScreenTest.viewWithText("片商(1)"));
        assertTrue(MainScreenTest.onTop("电影工场"));
        AppDriver.tap(MainScreenTest.viewWithText("电影工场"));
        assertTrue(opened(ProductDetailListActivity.class));
        assertEquals("1", AppDriver.top().getIntent().getStringExtra("id"));
        assertEquals("电影工场", AppDriver.top().getIntent().getStringExtra("name"));
        back();
        // A new word searched on the same SearchActivity; its star tab, 明星(6), lists six matches.
        search(R.id.mian_search_text, "演员");
        assertTrue(MainScreenTest.onTop("明星(6)"));
        assertTrue(MainScreenTest.onTop("演员 2"));
        AppDriver.tap(MainScreenTest.viewWithText("演员 2"));
        assertTrue(opened(StarDetailActivity.class));
        // Star 演员 2 opens StarDetailActivity with the id extra "2".
        assertEquals("2", AppDriver.top().getIntent().getStringExtra("id"));
        back();
        // 喜剧 is a tag: the movies tagged with it.
        search(R.id.mian_search_text, "喜剧");
        assertTrue(MainScreenTest.onTop("标签(10)"));
        assertTrue(MainScreenTest.onTop("电影 01"));
        AppDriver.tap(MainScreenTest.viewWithText("电影 01"));
        assertEquals("1001", openedMovieId());
    }

    @Test
    public void aSearchedWordShowsInTheHistoryUntilCleared() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.btnFunction));
        assertTrue(opened(FunctionActivity.class));
        // Before any search the hub's history row is hidden.
        assertFalse(AppDriver.top().findViewById(R.id.rl_his_search).isShown());
        AppDriver.tap(AppDriver.view(R.id.rltSearch));
        assertTrue(opened(SearchActivity.class));
        search(R.id.mian_search_text, "综艺");
        assertTrue(MainScreenTest.onTop("视频(6)"));
        // cancel_button leaves SearchActivity and returns to the hub.
        AppDriver.tap(AppDriver.view(R.id.cancel_button));
        assertTrue(opened(FunctionActivity.class));
        // Next time the hub opens, the word is in its history.
        back();
        AppDriver.tap(AppDriver.view(R.id.btnFunction));
        assertTrue(opened(FunctionActivity.class));
        assertTrue(MainScreenTest.onTop("综艺"));
        // iv_del_key clears the history, which hides the tfl_history list.
        AppDriver.tap(AppDriver.view(R.id.iv_del_key));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.top().findViewById(R.id.tfl_history).isShown(), 10_000));
        AppDriver.tap(AppDriver.view(R.id.rltSearch));
        assertTrue(opened(SearchActivity.class));
        assertTrue(MainScreenTest.onTop("电影"));
        // The search screen draws the history the hub handed on, then the backend's (now empty) one.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.top().findViewById(R.id.tfl_history).isShown(), 10_000));
    }

    @Test
    public void homeResultsComeTenAPageToTheEnd() throws Exception {
        homeSearch("电影");
        BaseQuickAdapter<?, ?> movies = (BaseQuickAdapter<?, ?>) rows().getAdapter();
        // The first page holds 10 of the 24 matches.
        assertEquals(10, movies.getData().size());
        // The stand-in's 24 movies titled 电影: pulls load 10 more, then the last 4.
        SmartRefreshLayout refresh = AppDriver.view(R.id.mRefresh);
        // Two load-mores: 10 gives 20 rows, then the last 4 give 24.
        assertTrue(refresh.autoLoadMore());
        assertTrue(AppDriver.waitFor(() -> movies.getData().size() == 20, 15_000));
        assertTrue(refresh.autoLoadMore());
        assertTrue(AppDriver.waitFor(() -> movies.getData().size() == 24, 15_000));
    }

    @Test
    public void aWordMatchingNothingShowsTheEmptyStates() throws Exception {
        homeSearch("无此片");
        assertTrue(MainScreenTest.onTop("暂无数据"));
        // Two backs close the result screen and then the search screen, so openSearchHub starts
        // from the main screen.
        back();
        back();
        openSearchHub();
        search(R.id.mian_search_text, "无此片");
        // The hub's empty message repeats the searched word.
        assertTrue(MainScreenTest.onTop("抱歉~ 没有找到无此片相关内容"));
    }

    @Test
    public void anEmptyWordTakesTheCodesCheck() throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_home_search));
        assertTrue(opened(HomeSearchActivity.class));
        // Tapping the search button with the box left empty shows the toast, and the screen does
        // not move on to results.
        AppDriver.tap(AppDriver.view(R.id.tv_search));
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.top() instanceof HomeSearchActivity);
        back();
        openSearchHub();
        // Clears the earlier toast of the same text, so the assertion below can only pass on a
        // toast raised by this search.
        ShadowToast.reset();
        // Only blanks: the search itself trims the word and refuses it.
        search(R.id.mian_search_text, "   ");
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        // The blank word is refused, so the movie list stays hidden.
        assertFalse(AppDriver.top().findViewById(R.id.ly_movies_list).isShown());
    }
}
