package com.ralrenia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.SheetFolder;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;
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
import unnamed.ApiClient;

/** The movie screen's actions: like, collect and comment, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MovieActionsTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.PORT);
    }

    @After
    public void stop() {
        AppDriver.closeAll();
        // The null check covers a start that threw before the field was set.
        if (server != null) server.stop();
    }

    /** "My likes" is on the mine tab, which another issue brings: the movies its path answers. */
    private static List<Movies> myLikes() {
        // Calls the app's service synchronously with blockingFirst, as the logged-in account, and
        // returns only the first page of up to 20 liked movies.
        return ApiClient.getService().listLikedMovies(1, 20).blockingFirst().getData().getList();
    }

    @Test
    public void aLikeCountsAndShowsInMyLikes() throws Exception {
        MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        TextView count = screen.findViewById(R.id.tv_view_num);
        // The count arrives with the movie's answer after the screen opens, so it is awaited
        // before it is parsed as an integer.
        assertTrue(AppDriver.waitFor(() -> !count.getText().toString().isEmpty(), 10_000));
        int before = Integer.parseInt(count.getText().toString());
        AppDriver.tap(AppDriver.view(screen, R.id.iv_zan));
        // With a count of 5 before the tap, this waits for the text "6".
        assertTrue(AppDriver.waitFor(() -> String.valueOf(before + 1).equals(count.getText().toString()), 10_000));
        assertTrue(screen.findViewById(R.id.iv_zan).isSelected());
        assertEquals("1023", myLikes().get(0).getId());
    }

    @Test
    public void aSecondLikeIsRefusedByTheCodeAndTheLikeStays() throws Exception {
        MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        View like = screen.findViewById(R.id.iv_zan);
        AppDriver.tap(like);
        // String.valueOf turns the toast's CharSequence, or its absence, into a String that equals
        // can compare.
        assertTrue(AppDriver.waitFor(() -> "点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        // The button's unlike path puts the like back and sends nothing.
        AppDriver.tap(like);
        assertEquals("已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertTrue(like.isSelected());
        // A single entry shows the second tap neither added nor removed a like.
        assertEquals(1, myLikes().size());
    }

    @Test
    public void aMovieCollectedIntoANewFolderIsListedInThatFolder() throws Exception {
        MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        MovieTest.tap("收藏");
        MovieTest.tap("新建");
        ((EditText) AppDriver.view(screen, R.id.et_title)).setText("周末看");
        MovieTest.tap("创建");
        // Tapping the new folder's name collects the movie into that folder.
        MovieTest.tap("周末看");
        assertTrue(AppDriver.waitFor(() -> "已移动到周末看".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10_000));
        assertTrue(screen.findViewById(R.id.iv_favor).isSelected());
        // The folder screens are on the mine tab, which another issue brings: the paths they call.
        SheetFolder folder = ApiClient.getService().listSheetFolders().blockingFirst().getData().getList().get(0);
        assertEquals("周末看", folder.getTitle());
        assertEquals(1, folder.getVideo_num());
        // The folder's detail, fetched by its id, must hold movie 1023 as its first video.
        assertEquals("1023", ApiClient.getService().getSheetDetail(folder.getId()).blockingFirst().getData().getVideos().get(0).getId());
    }

    @Test
    public void aSentCommentIsListedAndAnEmptyOneIsNotSent() throws Exception {
        // The first comment: the movie has none, and its empty state leaves the input to write one.
        MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        MovieTest.tap("评论(0)");
        assertTrue(MainScreenTest.shows("暂无数据"));
        EditText input = screen.findViewById(R.id.et_reply);
        // This first send has empty input, and the count of 1 checked below shows it sent nothing.
        MovieTest.tap("发送");
        input.setText("好看的电影");
        MovieTest.tap("发送");
        // Sent once the answer empties the input (until then the text shows in the input itself).
        assertTrue(AppDriver.waitFor(() -> input.getText().length() == 0, 10_000));
        assertTrue(MainScreenTest.shows("好看的电影"));
        // Parent id 0 selects top-level comments.
        assertEquals(1, server.accounts.comments("1023", 0).size());
        // A like on the newest comment counts.
        AppDriver.tap(AppDriver.view(screen, R.id.image_item_comment_zan));
        TextView likes = screen.findViewById(R.id.text_itemn_comment_num);
        assertTrue(AppDriver.waitFor(() -> "1".equals(likes.getText().toString()), 10_000));
        // A reply opens from the comment and is listed under it.
        MovieTest.tap("回复");
        assertTrue(MainScreenTest.shows("相关回复0条"));
        // The reply input is taken from the topmost window, the reply sheet, because the detail
        // screen holds its own et_reply.
        EditText reply = AppDriver.windows().get(AppDriver.windows().size() - 1).findViewById(R.id.et_reply);
        reply.setText("同意");
        MovieTest.tap("发送");
        assertTrue(AppDriver.waitFor(() -> reply.getText().length() == 0, 10_000));
        assertTrue(MainScreenTest.shows("同意"));
        // Replies are listed under the parent id of the first top-level comment.
        assertEquals(1, server.accounts.comments("1023", server.accounts.comments("1023", 0).get(0).id).size());
        // The sheet's close X takes it away.
        int windows = AppDriver.windows().size();
        AppDriver.tap(AppDriver.view(R.id.image_dialog_detail_close));
        assertTrue(AppDriver.waitFor(() -> AppDriver.windows().size() < windows, 10_000));
    }

    @Test
    public void aCommentSentByTheEnterKeyIsSentOnce() throws Exception {
        MovieTest.logIn(server, 0, false);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        MovieTest.tap("评论(0)");
        EditText input = screen.findViewById(R.id.et_reply);
        input.setText("好看的电影");
        // Both halves of the Enter press are sent, and the check for exactly one comment catches a
        // send on each event.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(AppDriver.waitFor(() -> input.getText().length() == 0, 10_000));
        assertTrue(MainScreenTest.shows("好看的电影"));
        assertEquals(1, server.accounts.comments("1023", 0).size());
    }

    @Test
    public void commentPagingEndsAtAShortPage() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        // There are 21 comments, one more than a page of 20, so the first page holds 20 and a
        // single load more adds the 21st.
        for (int i = 1; i <= 21; i++) server.accounts.comment(account, "1023", 0, "评论 " + i);
        MoviesDetailActivity screen = MovieTest.open("电影 23");
        MovieTest.tap("评论(21)");
        assertTrue(MainScreenTest.shows("评论 21"));
        View list = screen.findViewById(R.id.rv_common);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) list).getAdapter();
        assertEquals(20, comments.getData().size());
        // The comment list's own refresh layout (the video tab has one too).
        View parent = list;
        while (!(parent instanceof SmartRefreshLayout)) parent = (View) parent.getParent();
        SmartRefreshLayout refresh = (SmartRefreshLayout) parent;
        assertTrue(refresh.autoLoadMore());
        assertTrue(AppDriver.waitFor(() -> comments.getData().size() == 21, 10_000));
        // The short page ends the paging: no further load starts.
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void theReplyTitleCountsAllRepliesShownAfterLoadingMore() throws Exception {
        Accounts.Account account = MovieTest.logIn(server, 0, false);
        int commentId = server.accounts.comment(account, "1023", 0, "好看的电影").id;
        // Twenty-one replies under the one comment make the sheet load twice, so its title must
        // count all 21, not just the first page.
        for (int i = 1; i <= 21; i++) server.accounts.comment(account, "1023", commentId, "回复 " + i);
        MovieTest.open("电影 23");
        MovieTest.tap("评论(1)");
        MovieTest.tap("回复");
        assertTrue(MainScreenTest.shows("回复 21"));
        // The topmost window is the reply sheet, and its list, refresh layout and title are looked
        // up in it.
        View sheet = AppDriver.windows().get(AppDriver.windows().size() - 1);
        BaseQuickAdapter<?, ?> replies = (BaseQuickAdapter<?, ?>) ((RecyclerView) sheet.findViewById(R.id.recyclerview_comment_detail)).getAdapter();
        assertTrue(((SmartRefreshLayout) sheet.findViewById(R.id.refreshLayout)).autoLoadMore());
        assertTrue(AppDriver.waitFor(() -> replies.getData().size() == 21, 10_000));
        assertEquals("相关回复21条", ((TextView) sheet.findViewById(R.id.replay_title)).getText().toString());
    }
}
