/*
 * Shows the user's messages page by page in a NoticeAdapter, with LoadSir covering the loading,
 * empty and error states. onCreateView wraps the layout in LoadSir and onViewCreated wires the
 * list and the paging listener; onFirstLoad fetches the first page, and LoadSir's retry goes
 * through onReload. pageNumber is shared by the listeners and the response callback: page 1
 * replaces the adapter data and higher pages append to it. Each successful fetch, and each return
 * from a message opened with request code 1, posts an unread count of zero on EventBus.
 */
package com.ralrenia.cache.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.base.LazyFragment;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.NoticeMsgUnReadNumberEvent;
import com.ralrenia.cache.ui.NoticeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.EmptyCallback;
import unnamed.ErrorCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;

public class MessageFragment extends LazyFragment implements Callback.OnReloadListener {

    /**
     * The unread count posted on EventBus once messages have been fetched or viewed.
     */
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    /**
     * One-based page counter: 1 replaces the list, higher pages append, and a failed request steps
     * it back but never below 1.
     */
    public int pageNumber = 1;
    public NoticeAdapter noticeAdapter;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    /**
     * The list the adapter is built over; later loads reach it only through the adapter's
     * setNewData and addData.
     */
    public final ArrayList<MessageItemDataModel> messageList = new ArrayList<>();

    @Override
    public void initView() {

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noticeAdapter = new NoticeAdapter(messageList);
        // Inflated against the RecyclerView for its layout params but not attached, because the
        // adapter shows it only while it has no data.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_activity_two, recyclerView, false);
        noticeAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(new ItemClickListener(this, 1));

        // Pull-to-refresh is off, so onRefresh runs only if a refresh is started from code; paging
        // is done by load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more raises the page before fetching. The error handler steps it back if the
                // request fails, so the next load-more asks for that page again.
                pageNumber++;
                loadMessages();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the response replaces the list instead of appending.
                pageNumber = 1;
                loadMessages();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg, container, false);
        // LoadSir wraps rootView and returns its own layout, which is what must go back to the
        // system. Passing this as the reload listener makes a tap on the error view call onReload.
        loadService = LoadSir.getDefault().register(rootView, this);
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The first page is fetched here rather than in onViewCreated.
        loadMessages();
    }

    @Override
    public void onReload(View v) {
        pageNumber = 1;
        loadMessages();
    }

    public void loadMessages() {

        // The page number goes as a string; the call runs on the IO scheduler, results come back
        // on the main thread, and bindToLifecycle ends the subscription with the fragment.
        ApiClient.getApi()
                .listMessages(pageNumber + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseCallback<ListEntity<MessageItemDataModel>>(getActivity(), false) {

                    @Override
                    public void onHandleSuccess(ListEntity<MessageItemDataModel> t) {
                        // Content is shown first, so even a null body leaves the list visible.
                        loadService.showSuccess();
                        // With no body or no list the adapter is untouched, and the raised page
                        // number stays raised.
                        if (t == null || t.getList() == null) {
                            return;
                        }
                        if(pageNumber == 1){
                            noticeAdapter.setNewData(t.getList());
                        }else{
                            noticeAdapter.addData(t.getList());
                        }

                        // Shows the empty view only when the adapter holds nothing after this
                        // page, for example page 1 returning zero items.
                        if (noticeAdapter.getData().isEmpty() && t.getList().isEmpty()) {
                            loadService.showCallback(EmptyCallback.class);
                        }
                        // Posted after every successful page, not only the first.
                        EventBus.getDefault().post(new NoticeMsgUnReadNumberEvent(DEFAULT_VALUE));
                    }

                    @Override
                    public void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // For example, a load-more to page 3 that fails sets the counter back to
                        // 2.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        // A network error never reaches onComplete, so the indicators stop here too.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // The error view replaces the screen only when nothing is loaded;
                        // otherwise the existing rows stay.
                        if (noticeAdapter.getData().isEmpty()) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // This runs after a success or a server error answer; a network error
                        // stops the indicators in onHandleError.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one MessageDetailCallback uses when it opens a message.
        if (requestCode == 1) {
            EventBus.getDefault().post(new NoticeMsgUnReadNumberEvent(DEFAULT_VALUE));
        }
    }
}
