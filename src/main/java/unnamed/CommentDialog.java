package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralrenia.cache.adapter.CommentAdapter;
import com.ralrenia.cache.base.BaseApplication;
import com.ralrenia.cache.dc.Comment;
import com.ralrenia.cache.dc.SendCommentEvent;
import com.ralrenia.cache.dc.ShortVideoComment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The comments of one short video in a bottom sheet: pages of 20 (a shorter page is the last),
 * newest first, and an input to add one while comments are open. A sent comment goes to the top
 * at once and is posted as SendCommentEvent.
 */
public final class CommentDialog extends BottomSheetDialogFragment {
    private final String videoId;
    private String commentCount;
    private int page = 1;
    private CommentAdapter adapter;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private EditText contentInput;

    public CommentDialog(String videoId, String videoName, String commentCount) {
        this.videoId = videoId;
        this.commentCount = commentCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.tv_title);
        refreshLayout = view.findViewById(R.id.mRefresh);
        progressBar = view.findViewById(R.id.pb_loading);
        contentInput = view.findViewById(R.id.et_input);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        titleView.setText(commentCount + "条评论");
        view.findViewById(R.id.fl_comment).setVisibility(AiSourceConfig.commentEnabled ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> send());
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadComments();
        });
        page = 1;
        progressBar.setVisibility(View.VISIBLE);
        loadComments();
    }

    private void loadComments() {
        ApiManager.instance().getShortVideoComments(videoId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ShortVideoComment>(getActivity(), false) {
                    @Override
                    public void onSuccess(ShortVideoComment result) {
                        if (getView() == null) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        List<Comment> comments = result != null ? result.getComment() : new ArrayList<>();
                        if (page == 1) {
                            adapter.setNewData(new ArrayList<>(comments));
                        } else {
                            adapter.addData(comments);
                        }
                        if (comments.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (result != null) {
                            commentCount = result.getCount();
                            titleView.setText(commentCount + "条评论");
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (getView() != null) {
                            progressBar.setVisibility(View.GONE);
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void send() {
        if (BaseApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ApiManager.instance().sendShortVideoComment(videoId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Object>(getActivity(), true) {
                    @Override
                    public void onSuccess(Object o) {
                        EventBus.getDefault().post(new SendCommentEvent(content));
                        if (getView() == null) {
                            return;
                        }
                        contentInput.setText("");
                        String nickName = BaseApplication.appContext.getUserInfo().getNick_name();
                        String avatar = BaseApplication.appContext.getUserInfo().getAvatar();
                        adapter.addData(0, new Comment("", "", nickName, content, avatar == null ? "" : avatar, 0, "刚刚"));
                        commentCount = String.valueOf(Integer.parseInt(commentCount) + 1);
                        titleView.setText(commentCount + "条评论");
                    }
                });
    }
}
