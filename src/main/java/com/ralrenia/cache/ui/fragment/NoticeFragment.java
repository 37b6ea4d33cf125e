package com.ralrenia.cache.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.MessageItemDataModel;
import com.ralrenia.cache.bean.NoticeUnReadNumberEvent;
import com.ralrenia.cache.ui.NoticeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.ItemClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.NoticeRefreshListener;
import unnamed.ResponseCallback;
import io.reactivex.schedulers.Schedulers;

/**
 * 通知Fragment
 */
public class NoticeFragment extends BaseFragment {

    /**
     * Value published as the unread notice count after a load or a return from a detail screen.
     */
    public static final int DEFAULT_VALUE = 0;
    public NoticeAdapter noticeAdapter;
    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public int pageNumber = 1;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is set in onCreateView, which runs before onViewCreated, so it is never null
        // here.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new NoticeRefreshListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        noticeAdapter = new NoticeAdapter(new ArrayList<>());
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_activity_two,recyclerView, false);
        noticeAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(noticeAdapter);
        // Item click code 2 tells notices apart from messages (1) and products (3).
        noticeAdapter.setOnItemClickListener(new ItemClickListener(this, 2));
        // Unlike the lazy fragments, notices are fetched as soon as the view exists.
        loadNotices();
    }

    public void loadNotices() {

        ApiClient.getApi()
                .listNotices(pageNumber + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseCallback<ListEntity<MessageItemDataModel>>(getActivity(), false) {

                    @Override
                    public void onHandleSuccess(ListEntity<MessageItemDataModel> t) {
                        // A null body or list returns early, so the refresh and load-more
                        // indicators are never finished on that path.
                        if (t == null || t.getList() == null) {
                            return;
                        }
                        // Page 1 finishes the refresh indicator and replaces the data. Later pages
                        // finish load-more and append.
                        if (pageNumber == 1) {
                            refreshLayout.finishRefresh();
                            noticeAdapter.setNewData(t.getList());
                        } else {
                            refreshLayout.finishLoadMore();
                            noticeAdapter.addData(t.getList());
                        }
                        // A page holding fewer than 10 items is treated as the last page, so 7
                        // items stops further load-more.
                        if (t.getList().size() < 10) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        EventBus.getDefault().post(new NoticeUnReadNumberEvent(DEFAULT_VALUE));
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_notice, container, false);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            EventBus.getDefault().post(new NoticeUnReadNumberEvent(DEFAULT_VALUE));
        }
    }
}
