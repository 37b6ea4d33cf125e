package com.ralrenia.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
import com.arialyy.aria.core.TaskRecord;
import com.arialyy.aria.core.ThreadRecord;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.orm.DbEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import backend.BackendServer;
import f4bzgksh10.onci.q6l5agx.R;
import unnamed.DownloadDbHelper;
import unnamed.ListUtils;

/** Downloads: a movie cached from its screen through Aria, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DownloadTest {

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
        if (server != null) server.stop();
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
        AppDriver.tap(screen.findViewById(R.id.iv_cache));
        return screen;
    }

    @Test
    public void aNonVipIsOfferedVipAndNothingIsAskedOrStored() throws Exception {
        download(server, false, "电影 23");
        assertTrue(AppDriver.waitFor(() -> MineTest.inDialog(R.id.btn_open) != null, 10_000));
        assertTrue(server.accounts.find("tester").downloaded.isEmpty());
        assertFalse(DownloadDbHelper.contains("1023"));
    }
}
