package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralrenia.cache.ui.page.main.ClassifyActivity;
import com.ralrenia.cache.ui.page.main.HomeMoreActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.main.TagActivityNew;
import com.ralrenia.cache.ui.page.main.TagResultActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;

/** The main screen and its home tab, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainScreenTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        assertTrue(StartTest.passSplash());
    }

    @After
    public void stop() {
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** Waits until a shown text starts with the prefix. */
    static boolean shows(String prefix) throws InterruptedException {
        boolean shown = AppDriver.waitFor(() -> AppDriver.texts().stream().anyMatch(t -> t.startsWith(prefix)), 15_000);
        if (!shown) System.out.println("Not shown: " + prefix + " in " + AppDriver.texts() + " of " + AppDriver.top());
        return shown;
    }

    /** The view on screen with this text, in the top activity. */
    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && AppDriver.onScreen(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View viewWithText(String text) {
        return viewWithText(AppDriver.top().getWindow().getDecorView(), text);
    }

    /** The user-behaviour records with this uid (and first-level page, when one is given) that the backend took. */
    private long records(String uid, String page) {
        return server.behaviour().stream().filter(r -> uid.equals(r.get("uid").getAsString())
                && (page == null || page.equals(r.get("firstLevelPage").getAsString()))).count();
    }

    @Test
    public void sixTabsSwitch() throws Exception {
        FragmentActivity main = (FragmentActivity) AppDriver.top();
        // The statistics socket opens with the first record the app sends; records before it are dropped.
        assertTrue("open_app", AppDriver.waitFor(() -> records("open_app", null) > 0, 15_000));
        int[] tabs = {R.id.tv_main_tab_home, R.id.tv_main_tab_short_video, R.id.tv_main_tab_game,
                R.id.tv_main_tab_found, R.id.tv_main_tab_ai, R.id.tv_main_tab_mine};
        for (int i = tabs.length - 1; i >= 0; i--) {
            String tag = "main_tab_" + (i + 1);
            String code = String.valueOf(i + 1);
            // The code drops the socket 8 s after it opens (the test's clock runs ahead of the wall's),
            // and a tap while it is closed is not reported but opens it again, which sends open_app:
            // then a tap on the same tab is made again, and reported. A tap sent just as the socket
            // is dropped is lost with it, and is made again too.
            boolean reported = false;
            for (int tries = 0; tries < 4 && !reported; tries++) {
                long opens = records("open_app", null);
                AppDriver.tap(AppDriver.view(main, tabs[i]));
                if (tries == 0) {
                    if (tabs[i] == R.id.tv_main_tab_game) GameTest.passGuide();
                    assertTrue(tag, AppDriver.waitFor(() -> {
                        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
                        return tab != null && tab.isVisible();
                    }, 10_000));
                }
                AppDriver.waitFor(() -> records("click_bottom_nav", code) > 0 || records("open_app", null) > opens, 10_000);
                reported = records("click_bottom_nav", code) > 0;
            }
            assertTrue("clickBottomNav " + code, reported);
        }
    }

    @Test
    public void goingToTheBackgroundReportsTheUseTimeOnce() throws Exception {
        assertTrue(shows("电影 24"));
        // A screen opened within the session does not start it again.
        long opened = System.currentTimeMillis();
        AppDriver.tap(viewWithText("电影 24"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MoviesDetailActivity, 10_000));
        long home = System.currentTimeMillis();
        AppDriver.home();
        // Reports of earlier runs still queued are older than this time in the foreground.
        Supplier<List<Map<String, String>>> useTimes = () -> server.reports().stream()
                .filter(r -> "use_time".equals(r.get("event")) && Long.parseLong(r.get("end_time")) >= home).collect(Collectors.toList());
        assertTrue(AppDriver.waitFor(() -> useTimes.get().size() > 0, 30_000));
        Map<String, String> report = useTimes.get().get(0);
        long start = Long.parseLong(report.get("start_time")), end = Long.parseLong(report.get("end_time"));
        assertTrue(start < opened);
        assertEquals(String.valueOf((end - start) / 1000), report.get("duration"));
        // Back in the app, its screen's report comes after any other of that time.
        AppDriver.backToApp();
        assertTrue(AppDriver.waitFor(() -> {
            List<Map<String, String>> reports = server.reports();
            return reports.subList(reports.indexOf(report), reports.size()).stream()
                    .anyMatch(r -> "page_start".equals(r.get("event")) && "MainActivity".equals(r.get("page")));
        }, 30_000));
        assertEquals(1, useTimes.get().size());
    }

    @Test
    public void homeShowsTheCategoriesAndAModulesMovies() throws Exception {
        for (String category : new String[] {"推荐", "精选", "电影", "剧集", "综艺", "预告"}) assertTrue(shows(category));
        assertTrue(shows("热播电影"));
        assertTrue(shows("电影 24"));
        // A movie tap opens the movie screen by its route.
        AppDriver.tap(viewWithText("电影 24"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MoviesDetailActivity, 10_000));
    }

    @Test
    public void moreOfAModuleListsItsMovies() throws Exception {
        assertTrue(shows("热播电影"));
        AppDriver.tap(((View) viewWithText("热播电影").getParent()).findViewById(R.id.iv_arrow));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof HomeMoreActivity, 10_000));
        assertTrue(shows("电影 1"));
    }

    /** Waits until the top screen shows the text. */
    static boolean onTop(String text) throws InterruptedException {
        boolean shown = AppDriver.waitFor(() -> viewWithText(text) != null, 15_000);
        if (!shown) System.out.println("Not on top: " + text + " in " + AppDriver.top());
        return shown;
    }

    /** The first shown list in the view tree. */
    static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void categoryLoadsMoreToTheEnd() throws Exception {
        // As its route opens it: ARouter's injector reads the extras "id" and "type".
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class)
                .putExtra("id", "3").putExtra("type", "0").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof ClassifyActivity, 20_000));
        assertTrue(onTop("电影 13"));
        RecyclerView list = shownList(AppDriver.top().getWindow().getDecorView());
        BaseQuickAdapter<?, ?> movies = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The stand-in's 24 movies of the category come in pages of 16: a pull up loads the rest.
        assertEquals(16, movies.getData().size());
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        assertTrue(((SmartRefreshLayout) refresh).autoLoadMore());
        assertTrue(AppDriver.waitFor(() -> movies.getData().size() == 24, 15_000));
        list.scrollBy(0, 10_000);
        // Pulled past its end, the list shows that nothing more comes.
        AppDriver.touch(list, -600, false);
        assertTrue(onTop("No More Data"));
    }

    @Test
    public void tagListsItsMovies() throws Exception {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), TagActivityNew.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof TagActivityNew, 10_000));
        assertTrue(onTop("动作"));
        AppDriver.tap(viewWithText("动作"));
        AppDriver.tap(AppDriver.view(R.id.btnCommit));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof TagResultActivity, 10_000));
        assertEquals("动作", ((TextView) AppDriver.view(R.id.tvTitle)).getText().toString());
        assertTrue(onTop("电影 04"));
    }

    @Test
    public void emptyCategoryShowsTheEmptyState() throws Exception {
        assertTrue(shows("预告"));
        AppDriver.tap(viewWithText("预告"));
        assertTrue(shows("暂无数据"));
    }
}
