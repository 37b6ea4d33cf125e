/*
 * Bottom sheet that shows the comments of one source, page by page, from a network request. The
 * constructor stores the ids and the count in the fields and the arguments. onViewCreated binds
 * the views and starts the first load; onLoadMore asks for the next page; a SendCommentEvent adds
 * the sent comment locally and reloads from page 1. The fields page, showProgress, loaded,
 * comments and commentCount are shared by these paths. The fragment subscribes to EventBus when
 * its view is created and unsubscribes in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.CommentAdapter;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.dc.Comment;
import com.ralrenia.cache.dc.SendCommentEvent;
import com.ralrenia.cache.dc.ShortVideoComment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class CommentDialogFragment extends FullHeightBottomSheet implements OnLoadMoreListener {
    public CommentAdapter adapter;
    public Activity activity;
    public ConstraintLayout contentLayout;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public View rootView;
    public String sourceId;
    public TextView titleView;
    public String videoId;
    public ProgressBar progressBar;
    public TextView inputView;
    public String commentCount;
    /**
     * Holds only the comments of the last page-1 response, so a recreated view can rebind to them
     * without a new request; later pages go to the adapter but are not added here.
     */
    public final ArrayList comments = new ArrayList<>();
    /**
     * Read in onSubscribe to decide on the spinner. Only the first load from onViewCreated sets
     * it; load-more and reloads after sending clear it.
     */
    public boolean showProgress;
    /**
     * One-based page number sent with each request.
     */
    public int page = 1;
    /**
     * Set by the first successful response; once set, a recreated view reuses comments instead of
     * making a request.
     */
    public boolean loaded;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Subscribe
    public void onSendCommentEvent(SendCommentEvent sendCommentEvent) {
        // commentCount holds a decimal string taken from the constructor or the last response, so
        // "12" becomes "13". parseInt throws NumberFormatException when the string is null or not
        // numeric.
        this.commentCount = "" + (Integer.parseInt(this.commentCount) + 1);
        String avatar = BaseApplication.appContext.getUserInfo().getAvatar();
        if (avatar == null) {
            avatar = "";
        }
        // The new comment is shown at the top at once. The reload that follows runs without the
        // progress bar and starts again from page 1.
        Comment comment = new Comment("", "", BaseApplication.appContext.getUserInfo().getNick_name(), sendCommentEvent.getContent(), avatar, 0, "刚刚");
        // The new comment goes only into the adapter. The page-1 reload below then replaces the
        // adapter data with the server's list.
        this.adapter.addData(0, comment);
        TextUtil.setText(this.titleView, StringBuilderUtil.concat(new StringBuilder(), this.commentCount, "条评论"));
        this.recyclerView.smoothScrollToPosition(0);
        this.showProgress = false;
        this.page = 1;
        // Clears the no-more-data state that an earlier short page may have set, so load-more
        // works again after the reload.
        this.refreshLayout.setNoMoreData(false);
        loadComments();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        this.titleView = (TextView) this.rootView.findViewById(R.id.tv_title);
        this.inputView = (TextView) this.rootView.findViewById(R.id.et_input);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.pb_loading);
        this.refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.mRefresh);
        this.contentLayout = (ConstraintLayout) this.rootView.findViewById(R.id.csl);
        View commentFrame = this.rootView.findViewById(R.id.fl_comment);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new CommentAdapter(this.comments);
        this.adapter.bindToRecyclerView(this.recyclerView);
        this.refreshLayout.setEnableRefresh(false);
        TextUtil.setText(this.titleView, StringBuilderUtil.concat(new StringBuilder(), this.commentCount, "条评论"));
        // The input area is shown only when AiSourceConfig.commentEnabled is set.
        if (AiSourceConfig.commentEnabled) {
            commentFrame.setVisibility(View.VISIBLE);
        } else {
            commentFrame.setVisibility(View.GONE);
        }
        this.inputView.setOnClickListener(new DispatchClickListener(6, this));
        this.refreshLayout.setEnableRefresh(false);
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnLoadMoreListener(this);
        // Uses the same rule as onSuccess for a cached first page: 7 cached comments close
        // load-more at once. An empty list leaves load-more open.
        if (!this.comments.isEmpty() && this.comments.size() < 20) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Any later pages the old view showed are not restored, because comments holds page 1
        // only.
        this.page = 1;
        // On the first showing, the comments load with the spinner. Afterwards the adapter was
        // just built on the cached comments, and only the empty view still needs adding when that
        // list is empty.
        if (!this.loaded) {
            this.showProgress = true;
            loadComments();
        } else if (this.comments.isEmpty()) {
            this.adapter.setEmptyView(LayoutInflater.from(this.activity).inflate(R.layout.empty_layout_short_video, this.recyclerView, false));
        }
    }

    public final void loadComments() {
        // The request carries sourceId and the current page.
        Observable<BaseEntity<ShortVideoComment>> request = ApiManager.getVideoService().getComments(this.sourceId, this.page);
        // activity comes from onAttach. It must be an RxAppCompatActivity or this cast throws
        // ClassCastException.
        RequestHelper.bindLifecycle((RxAppCompatActivity) this.activity, request).subscribe(new ResponseObserver(this.activity, false) {
            @Override
            public final void onSubscribe(Disposable handle) {
                super.onSubscribe(handle);
                if (CommentDialogFragment.this.showProgress) {
                    CommentDialogFragment.this.progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onSuccess(Object result) {
                ShortVideoComment shortVideoComment = (ShortVideoComment) result;
                List<Comment> comment = shortVideoComment.getComment();
                CommentDialogFragment.this.progressBar.setVisibility(View.GONE);
                CommentDialogFragment.this.refreshLayout.finishRefresh();
                CommentDialogFragment.this.refreshLayout.finishLoadMore();
                CommentDialogFragment.this.loaded = true;
                // A page-1 response replaces the adapter data with a copy and refreshes the
                // comments cache. Any other page is appended to the adapter.
                if (CommentDialogFragment.this.page == 1) {
                    CommentDialogFragment.this.adapter.setNewData(new ArrayList<>(comment));
                    CommentDialogFragment.this.comments.clear();
                    CommentDialogFragment.this.comments.addAll(comment);
                } else {
                    CommentDialogFragment.this.adapter.addData(comment);
                }
                // A page with fewer than 20 items counts as the last one. For example, 20 items
                // keep load-more on and 13 items close it.
                if (comment.isEmpty() || comment.size() < 20) {
                    CommentDialogFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (comment.isEmpty()) {
                    CommentDialogFragment.this.adapter.setEmptyView(LayoutInflater.from(CommentDialogFragment.this.activity).inflate(R.layout.empty_layout_short_video, CommentDialogFragment.this.recyclerView, false));
                }
                // The title and count take the server's total, which replaces the local +1 made in
                // onSendCommentEvent.
                TextUtil.setText(CommentDialogFragment.this.titleView, shortVideoComment.getCount() + "条评论");
                CommentDialogFragment.this.commentCount = shortVideoComment.getCount();
            }

            @Override
            public final void onError(Throwable error) {
                super.onError(error);
                CommentDialogFragment.this.progressBar.setVisibility(View.GONE);
                CommentDialogFragment.this.refreshLayout.finishLoadMore();
                // Page 1 is never decremented, so a failed first load asks for page 1 again.
                if (CommentDialogFragment.this.page > 1) {
                    CommentDialogFragment.this.page--;
                }
                // The empty view is set on every error, whatever the page.
                CommentDialogFragment.this.adapter.setEmptyView(LayoutInflater.from(CommentDialogFragment.this.activity).inflate(R.layout.empty_layout_short_video, CommentDialogFragment.this.recyclerView, false));
            }
        });
    }

    /** The system recreates the sheet with this; its ids and count come back from its arguments. */
    public CommentDialogFragment() {
    }

    /**
     * The fields serve this instance. The arguments let a recreated sheet get the same values in
     * onCreateView.
     */
    public CommentDialogFragment(String sourceId, String videoId, String commentCount) {
        this.sourceId = sourceId;
        this.videoId = videoId;
        this.commentCount = commentCount;
        Bundle args = new Bundle();
        args.putString("sourceId", sourceId);
        args.putString("videoId", videoId);
        args.putString("commentCount", commentCount);
        setArguments(args);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for inflating the empty view and for binding requests to the host's lifecycle.
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Only a sheet the system made again reads them back; one shown again keeps its count.
        if (this.sourceId == null) {
            this.sourceId = requireArguments().getString("sourceId");
            this.videoId = requireArguments().getString("videoId");
            this.commentCount = requireArguments().getString("commentCount");
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_comment, viewGroup);
        this.rootView = inflate;
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final int getScreenHeight() {
        // Valid only after onViewCreated has set contentLayout. The value can be -1 or -2 when the
        // layout uses match_parent or wrap_content instead of a fixed size.
        return this.contentLayout.getLayoutParams().height;
    }

    @Override
    public final void onLoadMore(RefreshLayout layoutProvider) {
        // The page is advanced before the request and onError rolls it back, so the next
        // load-more asks for the failed page again.
        this.page++;
        this.showProgress = false;
        loadComments();
    }
}
