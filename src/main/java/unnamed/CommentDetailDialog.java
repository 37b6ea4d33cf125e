/*
 * Shows one video comment with its paged replies in a bottom dialog and lets the user post a reply
 * to it. The constructor keeps the activity, the comment and the video id. onActivityCreated binds
 * the views, fills the header from the comment, wires the listeners and the adapter, and starts
 * the first loadComments. loadComments fetches reply page number page and updates the title count
 * and the list. postComment sends the reply, shows it locally, announces the new count over
 * EventBus, resets page to 1 and reloads. The activity must be an RxAppCompatActivity, because
 * both requests are bound to it through a cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.adapter.MoviesCommentAdapter;
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MoviesComment;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.VideoReplyEvent;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.List;
import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public final class CommentDetailDialog
        extends BaseDialogFragment {

    /**
     * One-based page of replies that loadComments requests; page 1 is the first page, whose
     * non-empty results replace the list instead of being appended.
     */
    public int page;

    public ImageView avatarView;
    public TextView nameView;
    public ImageView sexView;
    public TextView timeView;
    public TextView likeCountView;
    public ImageView likeView;
    public TextView contentView;
    public RecyclerView recyclerView;
    /**
     * Video id sent with both reply requests and with the statistics message.
     */
    public final String videoId;
    public EditText replyInput;
    public MoviesCommentAdapter adapter;
    public TextView titleView;
    public SmartRefreshLayout refreshLayout;

    public CommentDetailDialog(Activity activity, MoviesComment comment, String videoId) {
        super();
        page = 1;
        context = activity;
        this.comment = comment;
        this.videoId = videoId;
    }

    @Override
    public final boolean canCancel() {
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_comment_detail);
        avatarView = (ImageView) findViewById(R.id.image_item_comment_user);
        nameView = (TextView) findViewById(R.id.text_item_comment_name);
        timeView = (TextView) findViewById(R.id.text_item_comment_time);
        likeCountView = (TextView) findViewById(R.id.text_itemn_comment_num);
        sexView = (ImageView) findViewById(R.id.iamge_item_comment_mark);
        likeView = (ImageView) findViewById(R.id.image_item_comment_zan);
        contentView = (TextView) findViewById(R.id.text_item_comment_content);
        titleView = (TextView) findViewById(R.id.replay_title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ImageView myAvatar = (ImageView) findViewById(R.id.iv_avatar);

        replyInput = (EditText) findViewById(R.id.et_reply);
        refreshLayout.setEnableRefresh(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableRefresh(false);

        // Only the keyboard's send action with non-blank text posts a reply and consumes the
        // event; any other action falls through to default handling.
        replyInput.setOnEditorActionListener((v, actionId, event) -> {
            String text = v.getText().toString().trim();
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND && !text.isEmpty()) {
                postComment(text);
                return true;
            }
            return false;
        });

        findViewById(R.id.tv_comment).setOnClickListener(new DispatchClickListener(4, this));

        refreshLayout.setOnRefreshLoadMoreListener(new RefreshHandler(this));
        final MoviesComment comment = this.comment;
        // Without an avatar URL, the placeholder drawable is set directly instead of going through
        // Glide.
        if (!TextUtils.isEmpty(comment.getAvatar())) {
            com.bumptech.glide.Glide
                    .with(PlayerApplication.appContext)
                    .load(comment.getAvatar())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_head_l)
                    .into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.ic_head_l);
        }
        // Shows the comment's stored reply count until the first load replaces it with the number
        // of replies shown.
        String commentReply = "相关回复" + comment.getReplys_num() + "条";
        TextUtil.setText(titleView, commentReply);
        String name = comment.getNick_name();
        TextUtil.setText(nameView, name);
        String time = comment.getCreate_time();
        TextUtil.setText(timeView, time);
        String like = comment.getUp_num() + "";
        TextUtil.setText(likeCountView, like);
        String replyHint = "回复  " + comment.getNick_name();
        replyInput.setHint(replyHint);

        // Sex 1 shows the male icon, 2 shows the female icon, and any other value hides the icon.
        if (comment.getSex() == 1) {
            sexView.setImageResource(R.drawable.icon_sex_male);
        } else if (comment.getSex() == 2) {
            sexView.setImageResource(R.drawable.icon_sex_woman);
        } else {
            sexView.setVisibility(View.GONE);
        }
        // An is_up value of 1 marks a comment the user has already liked.
        likeView.setImageResource(comment.getIs_up() == 1 ? R.drawable.ic_comment_dz : R.drawable.ic_comment_ndz);
        String content = comment.getContent();
        TextUtil.setText(contentView, content);
        loadComments();
        likeView.setOnClickListener(new ClickDispatcher2(5, this));
        findViewById(R.id.image_dialog_detail_close).setOnClickListener(new CloseClickHandler(4, this));
        // For visitors, returning true consumes every touch, so the field never receives it. Only
        // the finger lift opens the login route, so one tap navigates once.
        replyInput.setOnTouchListener((v, event) -> {
            // Visitors are sent to log in instead of typing a reply.
            if (PlayerApplication.appContext.isVisitor()) {
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    Router.navigate("/app/login");
                }
                return true;
            }
            return false;
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MoviesCommentAdapter(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new MultiListener(0, this));
        adapter.listener = new LoadMoreListener(this);
    }

    @Override
    public final int getDialogStyle() {
        return R.style.friend_dialog;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_comment_details;
    }

    /**
     * Requests reply page number page for this comment and video; the callback below decides
     * whether the result replaces, extends or hides the list.
     */
    public final void loadComments() {
        MovieApi movieApi = ApiClient.getService();
        String id = "" + comment.getId();
        Observable<BaseEntity<ListEntity<MoviesComment>>> call = movieApi.listCommentReplies(videoId, id, page);
        Context context = this.context;
        RequestHelper.bind((RxAppCompatActivity) context, call).subscribe(new ResponseCallback<ListEntity<MoviesComment>>((Activity) context, false) {
            @Override
            public final void onHandleSuccess(ListEntity<MoviesComment> entity) {
                // Load-more is finished first, so every branch below, including the early returns,
                // stops the footer spinner.
                refreshLayout.finishLoadMore();
                List<MoviesComment> list = entity.getList();
                // The title counts the replies shown. A non-empty first page counts only itself;
                // otherwise the new rows are added to those already in the adapter, so 10 existing
                // rows plus 10 from page 2 gives 20.
                int shown = (page == 1 && !list.isEmpty()) ? list.size() : adapter.getData().size() + list.size();
                String countText = "相关回复" + shown + "条";
                TextUtil.setText(titleView, countText);
                // There are four cases. An empty result with no rows hides the list and leaves
                // load-more as it is. An empty result with existing rows disables load-more. A
                // non-empty first page replaces the rows and returns without touching load-more. A
                // later page appends its rows and enables load-more.
                boolean hasData = false;
                if (list.isEmpty()) {
                    // Nothing loaded at all: hide the list.
                    if (adapter.getData().isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    hasData = true;
                    if (page == 1) {
                        adapter.setNewData(list);
                        return;
                    }
                    adapter.addData(list);
                }
                refreshLayout.setEnableLoadMore(hasData);
            }
        });
    }

    public final void postComment(final String content) {
        // The statistics message is sent before the request, so it is recorded whether or not the
        // reply is accepted.
        StatisticsPresenter statisticsPresenter = StatisticsPresenter.instance;
        StatisticsBean.Companion companion = StatisticsBean.Companion;
        statisticsPresenter.sendMessage(companion.commentVideo(videoId, content).toJson());
        Observable<BaseEntity<Object>> call = ApiClient.getService().addReply(videoId, "" + comment.getId(), content);
        Context context = this.context;
        RequestHelper.bind((RxAppCompatActivity) context, call).subscribe(new ResponseCallback<Object>((Activity) context, true) {
            @Override
            public final void onHandleSuccess(Object e) {
                PlayerApplication appcontext = PlayerApplication.appContext;
                String s = context.getString(R.string.comment_success);
                ToastUtil.show(appcontext, s);
                // On success the input is cleared and the reply is appended as a local item, so it
                // shows at once, before the reload.
                replyInput.setText("");
                // page goes back to 1 so the reload below fetches the first page; if that page is
                // non-empty, setNewData replaces the list and drops the local item.
                page = 1;
                adapter.addData(new MoviesComment(content));
                recyclerView.setVisibility(View.VISIBLE);
                EventBus eventBus = EventBus.getDefault();
                MoviesComment comment = CommentDetailDialog.this.comment;
                int commentId = comment.getId();
                MoviesComment comment2 = CommentDetailDialog.this.comment;
                // The event carries the comment id and the comment's stored reply count plus one,
                // so 3 becomes 4; the stored comment itself is not changed here.
                VideoReplyEvent event = new VideoReplyEvent(commentId, comment2.getReplys_num() + 1);
                eventBus.post(event);
                loadComments();
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void setWindowAttributes(Window window) {
        try {
            Object service = getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager windowManager = (WindowManager)service;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = displayMetrics.widthPixels;
            params.height = Router.dpToPx(context, 400);
            params.gravity |= Gravity.BOTTOM;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set once in the constructor; loadComments and postComment cast it to both
     * RxAppCompatActivity and Activity.
     */
    public final Context context;
    /**
     * The parent comment whose id keys the reply requests and whose fields fill the header.
     */
    public final MoviesComment comment;

    public static final int defaultFlag = 0;
}
