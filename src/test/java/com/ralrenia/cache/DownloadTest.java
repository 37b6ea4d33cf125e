package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.arialyy.aria.core.TaskRecord;
import com.arialyy.aria.core.ThreadRecord;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.orm.DbEntity;
import com.ralrenia.cache.player.CoverPlayer;
import com.ralrenia.cache.ui.page.login.LoginKmActivity;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.page.main.UserMangerActivity;
import com.ralrenia.cache.ui.page.mine.CacheActivity;
import com.ralrenia.cache.ui.page.mine.LocalVideoPlayActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;

import backend.Accounts;
import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.DownloadDbHelper;
import unnamed.ListUtils;

/** Downloads: a movie cached from its screen through Aria, the cache list, deleting and playing offline, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DownloadTest {

    /** The sample playlist's two segments, merged. */
    private static final long MOVIE_BYTES = 3196 + 2444;

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
        // The device has 4 GB free where the videos go (the code wants 1 GB for a download).
        ShadowStatFs.registerStats(ListUtils.getDownloadDir(), 1 << 20, 1 << 20, 1 << 20);
    }

    @After
    public void stop() {
        AppDriver.closeAll();
        if (server != null) {
            server.accounts.segmentLine(Accounts.Line.UP);
            server.stop();
        }
        // Aria's task records and the download table outlive the test as the app's static state: the next test is a new install.
        DbEntity.clean(DownloadEntity.class);
        DbEntity.clean(M3U8Entity.class);
        DbEntity.clean(TaskRecord.class);
        DbEntity.clean(ThreadRecord.class);
        DownloadDbHelper.dao.deleteAll();
    }

    /** Logged in (a VIP when vip), on the screen of the movie, its download entry tapped. */
    private static MoviesDetailActivity download(BackendServer server, boolean vip, String title) throws Exception {
        MovieTest.logIn(server, 0, vip);
        MoviesDetailActivity screen = MovieTest.open(title);
        assertTrue(AppDriver.waitFor(() -> AppDriver.onScreen(screen.findViewById(R.id.iv_cache)), 10_000));
        AppDriver.tap(AppDriver.view(screen, R.id.iv_cache));
        return screen;
    }

    /** A VIP's download of 电影 23 from its screen, done on disk; the entry again opens the cache list. */
    private File toCacheList() throws Exception {
        MoviesDetailActivity screen = download(server, true, "电影 23");
        File file = new File(ListUtils.getDownloadDir(), "电影 23.mp4");
        assertTrue(AppDriver.waitFor(() -> file.length() == MOVIE_BYTES, 30_000));
        // The entry again: the movie is downloaded, so the cache list opens.
        AppDriver.tap(AppDriver.view(screen, R.id.iv_cache));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof CacheActivity, 10_000));
        assertTrue(MainScreenTest.onTop("电影 23"));
        // Done (listed with the day it finished) once Aria has merged the segments into the file.
        assertTrue(MainScreenTest.onTop(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "下载"));
        return file;
    }

    @Test
    public void aDownloadedMoviesFileLandsOnDiskAndTheCacheListShowsItDone() throws Exception {
        toCacheList();
        assertTrue(server.accounts.downloadsServed().stream().anyMatch(p -> p.endsWith("/1023/sample-1.ts")));
    }

    @Test
    public void deletingAChosenDownloadRemovesItsFileAndRow() throws Exception {
        File file = toCacheList();
        MovieTest.tap("编辑");
        MovieTest.tap("电影 23");
        MovieTest.tap("删除");
        MovieTest.tap("确定");
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText("电影 23") == null, 10_000));
        assertFalse(DownloadDbHelper.contains("1023"));
        // Aria's cancel takes the file and its own record of the download.
        assertTrue(AppDriver.waitFor(() -> !file.exists() && !DbEntity.checkDataExist(DownloadEntity.class, "downloadPath=?", file.getPath()), 10_000));
    }

    /** A VIP's download of 电影 23 caught running, its screen's entry tapped again: the cache list. */
    private void toCacheListRunning() throws Exception {
        // A slow line: the segments are asked for and not answered yet, so the download is caught running.
        server.accounts.segmentLine(Accounts.Line.SLOW);
        MoviesDetailActivity screen = download(server, true, "电影 23");
        assertTrue(AppDriver.waitFor(() -> !segmentsAsked().isEmpty(), 15_000));
        AppDriver.tap(AppDriver.view(screen, R.id.iv_cache));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof CacheActivity, 10_000));
    }

    @Test
    public void tappingARunningDownloadPausesItAndTappingAgainResumesItToDone() throws Exception {
        toCacheListRunning();
        MovieTest.tap("电影 23");
        assertTrue(MainScreenTest.onTop("已暂停"));
        File file = new File(ListUtils.getDownloadDir(), "电影 23.mp4");
        assertEquals(0, file.length());
        // The line is good again, and the segments asked before the pause are answered: the second
        // tap resumes the download to done, the whole movie on disk.
        server.accounts.segmentLine(Accounts.Line.UP);
        MovieTest.tap("电影 23");
        assertTrue(MainScreenTest.onTop(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "下载"));
        assertEquals(MOVIE_BYTES, file.length());
    }

    @Test
    public void aDownloadWhoseLineBreaksEndsFailedAndTappedAgainEndsWhole() throws Exception {
        toCacheListRunning();
        server.accounts.segmentLine(Accounts.Line.DOWN);
        assertTrue(MainScreenTest.onTop("下载失败"));
        // The line is back: a tap on the failed row tries again, to the whole movie.
        server.accounts.segmentLine(Accounts.Line.UP);
        MovieTest.tap("电影 23");
        assertTrue(MainScreenTest.onTop(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "下载"));
        assertEquals(MOVIE_BYTES, new File(ListUtils.getDownloadDir(), "电影 23.mp4").length());
    }

    private Set<String> segmentsAsked() {
        return server.accounts.downloadsServed().stream().filter(p -> p.endsWith(".ts")).collect(Collectors.toSet());
    }

    @Test
    public void theOfflinePlayerGetsTheLocalFile() throws Exception {
        File file = toCacheList();
        int served = server.accounts.downloadsServed().size(), playlists = server.accounts.playlists().size();
        MovieTest.tap("电影 23");
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LocalVideoPlayActivity, 10_000));
        CoverPlayer player = AppDriver.view(R.id.video_player);
        assertTrue(AppDriver.waitFor(() -> player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 10_000));
        assertEquals("file://" + file.getAbsolutePath(), ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(served, server.accounts.downloadsServed().size());
        assertEquals(playlists, server.accounts.playlists().size());
    }

    @Test
    public void aNonVipIsOfferedVipAndNothingIsAskedOrStored() throws Exception {
        download(server, false, "电影 23");
        assertTrue(AppDriver.waitFor(() -> MineTest.inDialog(R.id.btn_open) != null, 10_000));
        assertTrue(server.accounts.find("tester").downloaded.isEmpty());
        assertFalse(DownloadDbHelper.contains("1023"));
    }

    @Test
    public void aDownloadTheStandInFailsShowsTheFailedState() throws Exception {
        MoviesDetailActivity screen = download(server, true, "电影 24");
        assertTrue(AppDriver.waitFor(() -> DownloadDbHelper.contains("1024"), 10_000));
        AppDriver.tap(AppDriver.view(screen, R.id.iv_cache));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof CacheActivity, 10_000));
        assertTrue(MainScreenTest.onTop("下载失败"));
        assertFalse(new File(ListUtils.getDownloadDir(), "电影 24.mp4").exists());
    }

    /** From the home tab: logged out on the user screen, logged in as account on the login screen, back on the home tab. */
    private static void switchTo(String account, String password) throws Exception {
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_mine));
        LoginTest.tapAvatar();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof UserMangerActivity, 10_000));
        // The first tap shows the account's login card; the second logs out.
        assertTrue(MainScreenTest.onTop("退出登录"));
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        MineTest.closeCard();
        AppDriver.tap(MainScreenTest.viewWithText("退出登录"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        assertTrue(MainScreenTest.onTop("登录/注册"));
        AppDriver.tap(MainScreenTest.viewWithText("登录/注册"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof LoginKmActivity, 10_000));
        LoginTest.logIn(account, password);
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof MainActivity, 10_000));
        AppDriver.tap(AppDriver.view(R.id.tv_main_tab_home));
    }

    @Test
    public void aRowWhoseTaskAnotherAccountTookOutlivesDeletingAnotherDownload() throws Exception {
        Accounts.Account other = server.accounts.seed("other", "secret2");
        other.vipUntil = System.currentTimeMillis() / 1000L + 86400L;
        MoviesDetailActivity screen = download(server, true, "电影 23");
        File file = new File(ListUtils.getDownloadDir(), "电影 23.mp4");
        assertTrue(AppDriver.waitFor(() -> file.length() == MOVIE_BYTES, 30_000));
        screen.onBackPressed();
        // Another account on the phone downloads the same movie to the same file: Aria drops the first one's task for it.
        switchTo("other", "secret2");
        screen = MovieTest.open("电影 23");
        AppDriver.tap(AppDriver.view(screen, R.id.iv_cache));
        assertTrue(AppDriver.waitFor(() -> server.accounts.downloadsServed().contains("/download/" + other.userId + "/1023/sample-1.ts"), 30_000));
        screen.onBackPressed();
        switchTo("tester", "secret");
        screen = MovieTest.open("电影 22");
        AppDriver.tap(AppDriver.view(screen, R.id.iv_cache));
        File file22 = new File(ListUtils.getDownloadDir(), "电影 22.mp4");
        assertTrue(AppDriver.waitFor(() -> file22.length() == MOVIE_BYTES, 30_000));
        AppDriver.tap(AppDriver.view(screen, R.id.iv_cache));
        assertTrue(AppDriver.waitFor(() -> AppDriver.top() instanceof CacheActivity, 10_000));
        // Back as the first account: its 电影 23 is listed with no task, as failed.
        assertTrue(MainScreenTest.onTop("下载失败"));
        MovieTest.tap("编辑");
        MovieTest.tap("电影 22");
        MovieTest.tap("删除");
        MovieTest.tap("确定");
        assertTrue(AppDriver.waitFor(() -> MainScreenTest.viewWithText("电影 22") == null, 10_000));
        assertTrue(MainScreenTest.onTop("电影 23"));
    }
}
