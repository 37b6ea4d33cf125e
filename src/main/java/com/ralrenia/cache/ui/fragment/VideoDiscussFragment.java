/*
 * Shows the paged comments for one video, which it reads from the "detail" argument, with two sort
 * buttons, a reply box and like buttons. loadComments is the one fetch path: it reads the shared
 * page and sort fields, replaces the adapter data for page 1 and appends for later pages. It is
 * driven by onLoadMore, onReload, a successful sendComment and the initial view setup. Network
 * calls run on an io thread, deliver on the main thread and are composed with the fragment's
 * bindToLifecycle transformer. Views come from an id cache that is emptied in onDestroyView, and
 * EventBus reply events update reply counts in place.
 */
package com.ralrenia.cache.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.like.LikeButton;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.MoviesCommentAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.bean.MoviesDetail;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.VideoReplyEvent;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.CommentItemChildClickListener;
import unnamed.CommentLikeCallback;
import unnamed.CommentLikeListener;
import unnamed.CommentSendClickListener;
import unnamed.EmptyCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ReplyEditorActionListener;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;
import unnamed.SortCheckedChangeListener;
import unnamed.ToastUtil;
import unnamed.TouchDispatchListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the LoadSir reload listener for the wrapped list and as the load-more listener of the
 * refresh layout.
 */
public final class VideoDiscussFragment extends BaseFragment implements Callback.OnReloadListener, OnLoadMoreListener {
    public static final int DEFAULT_VALUE;
    public MoviesDetail movieDetail;
    public String videoId;
    public MoviesCommentAdapter adapter;
    public LoadService<?> loadService;
    /**
     * Maps view ids to views already found, so repeated lookups skip findViewById.
     */
    public final LinkedHashMap<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Page number sent to getComments, starting at 1. A response for page 1 replaces the list, and
     * any higher page is appended.
     */
    public int page = 1;
    public final String sortNew;
    public final String sortHot;
    /**
     * Sort value sent with every getComments call. It starts as "2", the same value held by
     * sortNew.
     */
    public String sort;

    static {
        DEFAULT_VALUE = 0;
    }

    public VideoDiscussFragment() {
        super();
        sortNew = "2";
        sortHot = "1";
        sort = "2";
    }

    /**
     * Handles a like tap on the comment at the given adapter position. It disables the sort
     * buttons, posts likeComment with the video id and the comment id as text, and hands the item,
     * button and activity to CommentLikeCallback.
     */
    public static final void onLikeClick(VideoDiscussFragment fragment, LikeButton button, int position) {
        fragment.setSortEnabled(false);
        MoviesCommentAdapter adapter = fragment.adapter;
        Integer noId = null;
        MoviesComment item;
        if (adapter != null) {
            item = adapter.getItem(position);
        } else {
            item = null;
        }
        Observable<BaseEntity<Object>> call = ApiClient.getService()
                .likeComment(fragment.videoId,
                        new StringBuilder().append(item != null ? Integer.valueOf(item.getId()) : noId).append("").toString());
        Observable scheduled = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindToLifecycle());
        Activity mActivity = fragment.mActivity;
        scheduled.subscribe(new CommentLikeCallback(fragment, item, button, mActivity));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is destroyed, so a later view for this fragment never gets views of
        // the old layout from the cache.
        _$_findViewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The guard is needed because onViewCreated runs each time the view is recreated, and
        // registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        // With no arguments or no "detail" entry, both movieDetail and videoId stay null.
        MoviesDetail detail = (MoviesDetail) (arguments != null ? arguments.getSerializable("detail") : null);
        movieDetail = detail;
        videoId = detail != null ? detail.getId() : null;
        MoviesDetail currentDetail = movieDetail;
        if (currentDetail != null) {
            currentDetail.getComment_num();
        }
        int mRefresh = R.id.mRefresh;
        SmartRefreshLayout layout = (SmartRefreshLayout) _$_findCachedViewById(mRefresh);
        if (layout != null) {
            layout.setEnableLoadMore(true);
        }
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) _$_findCachedViewById(mRefresh);
        if (refreshLayout != null) {
            refreshLayout.setOnLoadMoreListener(this);
        }
        // A new layout manager and adapter are built for each created view, so the list starts
        // empty until loadComments fills it.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        int rv_common = R.id.rv_common;
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(rv_common);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(rv_common);
        if (recyclerView2 != null) {
            recyclerView2.setHasFixedSize(true);
        }
        // The adapter must exist before the listener setup below, since each of those steps is
        // skipped when adapter is null.
        this.adapter = new MoviesCommentAdapter(true);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(rv_common);
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(this.adapter);
        }
        MoviesCommentAdapter commentAdapter = this.adapter;
        if (commentAdapter != null) {
            commentAdapter.setOnItemChildClickListener(new CommentItemChildClickListener(this));
        }
        RadioGroup group = (RadioGroup) _$_findCachedViewById(R.id.rg_common);
        if (group != null) {
            group.setOnCheckedChangeListener(new SortCheckedChangeListener(this));
        }
        MoviesCommentAdapter commentAdapter2 = this.adapter;
        if (commentAdapter2 != null) {
            // Like taps go through the adapter's listener field, which here holds a
            // CommentLikeListener tied to this fragment.
            commentAdapter2.listener = new CommentLikeListener(this);
        }
        int et_reply = R.id.et_reply;
        EditText replyInput = (EditText) _$_findCachedViewById(et_reply);
        if (replyInput != null) {
            replyInput.setOnTouchListener(new TouchDispatchListener(0, this));
        }
        EditText replyInput2 = (EditText) _$_findCachedViewById(et_reply);
        if (replyInput2 != null) {
            replyInput2.setOnEditorActionListener(new ReplyEditorActionListener(this));
        }
        ((FrameLayout) _$_findCachedViewById(R.id.iv_comment)).setOnClickListener(new CommentSendClickListener(this));
        // Starts the first fetch with the current page and sort, which on a new fragment are page
        // 1 and "2".
        loadComments();
    }

    /**
     * Sends a statistics message for the comment, then posts it. On success, it shows a toast,
     * clears the input, reloads from page 1 and adds one to the local comment count.
     */
    public final void sendComment(String content) {
        StatisticsPresenter presenter = StatisticsPresenter.instance;
        StatisticsBean.Companion companion = StatisticsBean.Companion;
        String id = videoId;
        // A null video id is sent as an empty string in the statistics message only; postComment
        // below gets videoId as it is.
        presenter.sendMessage(companion.commentVideo(id == null ? "" : id, content).toJson());
        Observable<BaseEntity<Object>> call = ApiClient.getService().postComment(videoId, content);
        Observable scheduled = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        FragmentActivity activity = requireActivity();
        scheduled.subscribe(new ResponseCallback<Object>(activity, true) {
            @Override
            public final void onHandleSuccess(Object o) {
                PlayerApplication appContext = PlayerApplication.appContext;
                VideoDiscussFragment fragment = VideoDiscussFragment.this;
                ToastUtil.show(appContext, fragment.getString(R.string.comment_success));
                EditText replyInput = (EditText) fragment._$_findCachedViewById(R.id.et_reply);
                if (replyInput != null) {
                    replyInput.setText("");
                }
                // Reloading starts again from page 1, so the fresh result replaces the existing
                // list.
                fragment.page = 1;
                fragment.loadComments();
                MoviesDetail detail = fragment.movieDetail;
                if (detail != null) {
                    // Only the local detail object changes, so 12 becomes 13 without fetching the
                    // count again.
                    Integer count = detail.getComment_num() + 1;
                    Intrinsics.checkNotNull(count);
                    detail.setComment_num(count);
                }
            }
        });
    }

    /**
     * Requests one page for videoId using the current page and sort. The sort buttons stay
     * disabled while the request is in flight, and each callback path below, whether error, list
     * or null list, enables them again.
     */
    public final void loadComments() {
        setSortEnabled(false);
        Observable<BaseEntity<ListEntity<MoviesComment>>> call = ApiClient.getService().getComments(videoId, page, sort);
        Observable scheduled = call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        Activity mActivity = this.mActivity;
        scheduled.subscribe(new ResponseCallback<ListEntity<MoviesComment>>(mActivity, false) {
            @Override
            public final void onHandleError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onHandleError(msg);
                int unused = VideoDiscussFragment.DEFAULT_VALUE;
                VideoDiscussFragment.this.setSortEnabled(true);
                // Undoes the increment made by onLoadMore, so a failed request for page 3 leaves
                // page at 2. Page 1 is never lowered.
                if (VideoDiscussFragment.this.page > 1) {
                    VideoDiscussFragment.this.page--;
                }
                SmartRefreshLayout errorLayout = (SmartRefreshLayout) VideoDiscussFragment.this._$_findCachedViewById(R.id.mRefresh);
                if (errorLayout != null) {
                    // Ends the load-more animation so the user can pull up again.
                    errorLayout.finishLoadMore();
                }
            }

            @Override
            public final void onHandleSuccess(ListEntity<MoviesComment> entity) {
                Intrinsics.checkNotNullParameter(entity, "moviesComment");
                // A null list leaves the data as it was and no success state is shown, but the
                // load-more animation ends and the sort tabs are enabled again.
                if (entity.getList() != null) {
                    VideoDiscussFragment fragment = VideoDiscussFragment.this;
                    LoadService service = fragment.loadService;
                    if (service != null) {
                        // Switches LoadSir back to the list, replacing an empty or other callback
                        // view shown earlier.
                        service.showSuccess();
                    }
                    fragment.setSortEnabled(true);
                    int mRefresh = R.id.mRefresh;
                    SmartRefreshLayout layout = (SmartRefreshLayout) fragment._$_findCachedViewById(mRefresh);
                    if (layout != null) {
                        layout.finishLoadMore();
                    }
                    // Page 1 is reached on the first load, after a sent comment and on a reload,
                    // and its result replaces the list. Any higher page adds to it.
                    if (fragment.page == 1) {
                        MoviesCommentAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.setNewData(entity.getList());
                        }
                    } else {
                        MoviesCommentAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.addData(entity.getList());
                        }
                    }
                    MoviesCommentAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        // Any earlier footer is dropped here, so a footer appears only after a
                        // page that turns out short.
                        adapter.removeAllFooterView();
                    }
                    // A short page means the end of the list: stop loading more and show the footer
                    if (entity.getList().size() < 20) {
                        ((SmartRefreshLayout) fragment._$_findCachedViewById(mRefresh)).setEnableLoadMore(false);
                        RecyclerView recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_common);
                        if (recyclerView != null) {
                            ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                // The footer is added on the next layout pass, after the new rows
                                // are laid out, by a listener that unregisters itself.
                                viewTreeObserver.addOnGlobalLayoutListener(new FooterLayoutListener(fragment));
                            }
                        }
                    }
                    MoviesCommentAdapter adapter2 = fragment.adapter;
                    List<MoviesComment> data;
                    if (adapter2 != null) {
                        data = adapter2.getData();
                    } else {
                        data = null;
                    }
                    // Emptiness is judged on the whole adapter list rather than this page. An
                    // empty later page keeps the comments already shown, and an empty first page
                    // shows EmptyCallback.
                    if (data == null || data.isEmpty()) {
                        LoadService service2 = fragment.loadService;
                        if (service2 != null) {
                            service2.showCallback(EmptyCallback.class);
                        }
                    }
                } else {
                    VideoDiscussFragment.this.setSortEnabled(true);
                    SmartRefreshLayout emptyLayout = (SmartRefreshLayout) VideoDiscussFragment.this._$_findCachedViewById(R.id.mRefresh);
                    if (emptyLayout != null) {
                        emptyLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Returns the cached view for the id, or else finds it under the fragment's root view and
     * caches it only when found. Before a view exists, or for an id that is not present, it
     * returns null, which is why callers check for null.
     */
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_video_discuss, group, false);
        // The comment list is wrapped by LoadSir in its place, so its states cover the list and
        // leave the sort tabs and the input usable. A reload from its callback views calls onReload.
        LoadService service = LoadSir.getDefault().register(view.findViewById(R.id.mRefresh), this);
        // Kept so the load callbacks can switch between the list and the empty state.
        loadService = service;
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the guarded register in onViewCreated, which may run several
        // times during one fragment lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
        // The page goes up before the request and is rolled back if the request fails, so a
        // retry asks for the same page.
        page++;
        loadComments();
    }

    @Override
    public final void onReload(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Retries with the page and sort unchanged after the user taps a LoadSir callback view.
        loadComments();
    }

    @Subscribe
    public final void onReplyEvent(VideoReplyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        MoviesCommentAdapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        for (MoviesComment comment : adapter.getData()) {
            if (event.getId() != comment.getId()) {
                continue;
            }
            comment.setReplys_num(event.getReplyNum());
            MoviesCommentAdapter adapter2 = this.adapter;
            Intrinsics.checkNotNull(adapter2);
            adapter2.notifyDataSetChanged();
            break;
        }
    }

    /**
     * Enables or disables both sort buttons together. A button missing from the current view is
     * skipped.
     */
    public final void setSortEnabled(boolean enabled) {
        RadioButton hotButton = (RadioButton) _$_findCachedViewById(R.id.rb_hot);
        if (hotButton != null) {
            hotButton.setEnabled(enabled);
        }
        RadioButton newButton = (RadioButton) _$_findCachedViewById(R.id.rb_new);
        if (newButton != null) {
            newButton.setEnabled(enabled);
        }
    }
}
