/*
 * Drives the app under Robolectric against a local BackendServer to check the mine tab's footprint
 * lists: watch history, liked movies, favourite folders and bought movies. Most tests log in
 * through MovieTest, act on a movie's detail screen, and press back to return to MainActivity.
 * They then reach a list with openTile and check both what the screen shows and what the server's
 * accounts recorded. A server is started on BackendServer.PORT before each test and stopped after
 * every app screen is closed.
 */
package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.activity.SingleFragmentActivity;
import com.ralrenia.cache.ui.page.like.MyLikeActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.ralrenia.cache.ui.page.mine.BrowseHistoryActivity;
import com.ralrenia.cache.ui.page.mine.BuyRecordActivity;
import com.ralrenia.cache.ui.page.mine.MySheetDetailActivity;
import com.ralrenia.cache.ui.page.mine.MySheetFolderActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;

/** The mine tab's lists (history, likes, folders, bought movies), filled by the movie screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyListsTest {

    /** The words of the footprint grid's tiles. */
    private static final String BOUGHT = "已购视频", LIKED_LONG = "长视频", FOLDERS = "我的收藏", HISTORY = "观看历史";

    /**
     * The current test's server; assertions read server.accounts directly to confirm that the
     * app's requests reached the backend.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Started anew before each test, so each test builds its account data from its own login
        // onward.
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        // Screens are closed first and the server stopped after; the null check covers a start()
        // that threw before assigning the field.
        AppDriver.closeAll();
        if (server != null) server.stop();
    }

    /** Leaves the movie screen by the back key. */
    private static void leave(MoviesDetailActivity screen) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        // A down event followed by an up event makes one back-key press; sending only one of them
        // would not complete the press.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Fails the test if MainActivity is not the top screen within 10 seconds, so every later
        // openTile starts from the main screen.
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
    }

    /** From the main screen: the mine tab, its "我的足迹", then the tile with this word. */
    static void openTile(String word) throws Exception {
        // Precondition: MainActivity is on top. Each step waits for its text or activity before
        // tapping, because screens and lists fill in asynchronously.
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        assertTrue(MainScreenTest.onTop("我的足迹"));
        AppDriver.tap(MainScreenTest.viewWithText("我的足迹"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof SingleFragmentActivity, 10_000));
        assertTrue(MainScreenTest.onTop(word));
        // Only taps the tile; each caller waits for the activity that tile should open.
        AppDriver.tap(MainScreenTest.viewWithText(word));
    }

    private static BaseQuickAdapter<?, ?> shownAdapter() {
        // The adapter of the list shown on the top screen, cast to BaseQuickAdapter so tests can
        // count getData() rows.
        return (BaseQuickAdapter<?, ?>) MainScreenTest.shownList(AppDriver.top().getWindow().getDecorView()).getAdapter();
    }

    @Test
    public void aWatchedMovieIsInTheHistoryAndADeleteRemovesIt() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        // The play starts after the roll ad, with addPlay.
        assertTrue(AppDriver.waitFor(() -> server.accounts.history(account).contains("1023"), 30_000));
        // By this point the server already holds the play as id 1023, so the history screen opened
        // next has it to list.
        leave(screen);
        openTile(HISTORY);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof BrowseHistoryActivity, 10_000));
        assertTrue(MainScreenTest.onTop("电影 23"));
        // Enters edit mode, selects the row, deletes it and confirms the dialog.
        MovieTest.tap("编辑");
        AppDriver.tap(MainScreenTest.viewWithText("电影 23"));
        MovieTest.tap("删除");
        MovieTest.tap("确定");
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText("电影 23") == null, 10_000));
        // The server's history is empty as well, so the delete reached the backend and did not
        // only change the screen.
        assertTrue(server.accounts.history(account).isEmpty());
    }

    @Test
    public void historyPagesTenAtATimeAndEndsAtAShortPage() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        // Eleven history entries, ids 1001 to 1011, written straight into the server; this is one
        // more than the page size of ten.
        for (int i = 1; i <= 11; i++) server.accounts.watch(account, String.valueOf(1000 + i));
        openTile(HISTORY);
        assertTrue(MainScreenTest.onTop("电影 11"));
        BaseQuickAdapter<?, ?> history = shownAdapter();
        // Only the first page of ten has loaded: 11 entries split as 10 + 1.
        assertEquals(10, history.getData().size());
        SmartRefreshLayout refresh = AppDriver.view(R.id.refreshLayout);
        // autoLoadMore returns true when it starts a load; the second page brings the eleventh
        // row.
        assertTrue(refresh.autoLoadMore());
        assertTrue(AppDriver.waitFor(() -> history.getData().size() == 11, 10_000));
        // That second page held 1 row, fewer than 10, so the list is marked as finished and a
        // further autoLoadMore starts nothing.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aLikedMovieIsInMyLikes() throws Exception {
        MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        // iv_zan is the like button; its selected state turns on once the like has gone through.
        AppDriver.tap(AppDriver.view(screen, R.id.iv_zan));
        assertTrue(AppDriver.waitFor(() -> screen.findViewById(R.id.iv_zan).isSelected(), 10_000));
        leave(screen);
        openTile(LIKED_LONG);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MyLikeActivity, 10_000));
        assertTrue(MainScreenTest.onTop("电影 23"));
    }

    @Test
    public void noLikesShowTheEmptyState() throws Exception {
        MovieTest.logIn(server, 0, false);
        openTile(LIKED_LONG);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MyLikeActivity, 10_000));
        // With no likes at all, the list screen shows the "暂无数据" empty state instead of rows.
        assertTrue(MainScreenTest.onTop("暂无数据"));
    }

    @Test
    public void aNewFolderHoldsTheMovieAndDeletingTheFolderRemovesIt() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        // Opens the collect sheet, creates the folder 周末看 and then picks it, which files the movie
        // there.
        MovieTest.tap("收藏");
        MovieTest.tap("新建");
        ((EditText) AppDriver.view(screen, R.id.et_title)).setText("周末看");
        MovieTest.tap("创建");
        MovieTest.tap("周末看");
        // iv_favor turns selected once the movie is in a folder; leaving before this point could
        // leave the server without the folder entry.
        assertTrue(AppDriver.waitFor(() -> screen.findViewById(R.id.iv_favor).isSelected(), 10_000));
        leave(screen);
        openTile(FOLDERS);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MySheetFolderActivity, 10_000));
        // The folder row shows its movie count, here "1部影片" for the single movie.
        assertTrue(MainScreenTest.onTop("1部影片"));
        AppDriver.tap(MainScreenTest.viewWithText("周末看"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MySheetDetailActivity, 10_000));
        assertTrue(MainScreenTest.onTop("电影 23"));
        // btnBack on the folder's detail screen returns to MySheetFolderActivity, where the edit,
        // delete and confirm steps run.
        AppDriver.tap(AppDriver.view(R.id.btnBack));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MySheetFolderActivity, 10_000));
        MovieTest.tap("编辑");
        AppDriver.tap(MainScreenTest.viewWithText("周末看"));
        MovieTest.tap("删除");
        MovieTest.tap("确定");
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText("周末看") == null, 10_000));
        // The server has no folders left, so the delete removed the folder on the backend.
        assertTrue(server.accounts.folders(account).isEmpty());
    }

    /**
     * Collects 电影 23 into 周末看, the first of three new folders, opens that folder, checks the
     * movie in edit mode and taps 移动: the picker offers the other two (以后看 as the default).
     */
    private Accounts.Account openTheMovePicker() throws Exception {
        // Leaves the move picker open on the top screen and returns the logged-in account for the
        // caller's server checks.
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        MovieTest.tap("收藏");
        // Creates three folders in a fixed order; tests later index the server's folders in this
        // same order.
        for (String title : new String[] {"周末看", "以后看", "经典"}) {
            MovieTest.tap("新建");
            EditText input = AppDriver.view(screen, R.id.et_title);
            input.setText(title);
            MovieTest.tap("创建");
            // The created folder's answer empties the input: the next title waits for it.
            assertTrue(AppDriver.waitFor(() -> input.length() == 0, 10_000));
        }
        // Files the movie only in the first folder, 周末看.
        MovieTest.tap("周末看");
        assertTrue(AppDriver.waitFor(() -> screen.findViewById(R.id.iv_favor).isSelected(), 10_000));
        leave(screen);
        openTile(FOLDERS);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MySheetFolderActivity, 10_000));
        assertTrue(MainScreenTest.onTop("周末看"));
        AppDriver.tap(MainScreenTest.viewWithText("周末看"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MySheetDetailActivity, 10_000));
        assertTrue(MainScreenTest.onTop("电影 23"));
        MovieTest.tap("编辑");
        AppDriver.tap(MainScreenTest.viewWithText("电影 23"));
        MovieTest.tap("移动");
        // The picker lists "默认收藏（根目录）" and 经典 for the movie's folder.
        assertTrue(MainScreenTest.shows("默认收藏（根目录）"));
        assertTrue(MainScreenTest.shows("经典"));
        return account;
    }

    @Test
    public void aMovieMovedToAFolderPickedInItsFolderIsInThatFolderOnly() throws Exception {
        Accounts.Account account = openTheMovePicker();
        // Tapping 经典 moves the movie; the app confirms with the toast "移动成功到经典".
        MovieTest.tap("经典");
        assertTrue(AppDriver.waitFor(() -> "移动成功到经典".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        // The folders in the order they were made: 周末看, 以后看, 经典.
        List<Accounts.Folder> folders = server.accounts.folders(account);
        // Index 0 is 周末看, now empty; index 2 is 经典, which holds only 1023. Together these show a
        // move rather than a copy.
        assertEquals(List.of(), folders.get(0).movies);
        assertEquals(List.of("1023"), folders.get(2).movies);
    }

    @Test
    public void theMovePickerKeepsItsFoldersWhenTheScreenTurns() throws Exception {
        openTheMovePicker();
        // Recreating the activity, as on a rotation, must keep the picker and its folder rows.
        AppDriver.recreate();
        assertTrue(MainScreenTest.shows("默认收藏（根目录）"));
        assertTrue(MainScreenTest.shows("经典"));
    }

    @Test
    public void aBoughtMovieIsInTheBoughtList() throws Exception {
        // Logged in with 30 as the second argument, the same number as the ¥30 price on the buy
        // button tapped below.
        MovieTest.logIn(server, 30, false);
        MoviesDetailActivity screen = MovieTest.open("电影 20");
        MovieTest.tap("¥30 立即购买");
        // The purchase is recorded on the server's account named "tester" as id 1020 before the
        // test leaves the screen.
        assertTrue(AppDriver.waitFor(() -> server.accounts.find("tester").bought.contains("1020"), 10_000));
        leave(screen);
        openTile(BOUGHT);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof BuyRecordActivity, 10_000));
        // The bought list shows the purchased movie by title.
        assertTrue(MainScreenTest.onTop("电影 20"));
    }
}
