/*
 * Paged, pull-to-refresh list of creation records for one type and one state, both taken from the
 * fragment arguments. setupAdapter wires a RecordItemsAdapter to the RecyclerView and releases
 * videos that scroll away. onFirstLoad requests the current pageIndex through ListUtils.loadList.
 * The response resets or appends the list, sets the no-more-data flag, and scrolls to any order
 * number left pending by a deep link.
 */
package com.ralrenia.cache.ui.page.ai.record;

import android.content.Context;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppRefreshFragment;
import com.ralrenia.cache.bean.AIOrdersBean;
import com.ralrenia.cache.cdnline.SupportDeepLinkPending;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.RecordItemsAdapter;
import unnamed.HttpClient;
import unnamed.ListUtils;
import unnamed.ScrollToPositionTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import unnamed.StringUtils;

public final class AIRecordItemsFragment extends AppRefreshFragment {
    public static final int DEFAULT_INDEX = 0;

    public RecordItemsAdapter adapter;

    public String typeId = "";

    public String stateId = "";

    public LinearLayoutManager layoutManager;

    @Override
    public boolean hasFirstLoadFlow() {
        return true;
    }

    @Override
    public boolean hasLoadingView() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh;
    }

    @Override
    public void onAfterCreate() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            typeId = arguments.getString("typeId", "");
            stateId = arguments.getString("stateId", "");
        }
    }

    /**
     * 刷新
     */
    @Override
    public void loadData() {
        // While the base class's first load is still pending, a refresh is ignored so the same
        // first page is not requested twice.
        if (this.firstLoadPending) {
            return;
        }
        // A refresh always restarts from page 1 and re-enables load-more before the request is
        // sent.
        pageIndex = 1;
        getSmartRefresh().setNoMoreData(false);
        onFirstLoad();
    }

    @Override
    public void setupAdapter() {
        getSmartRefresh().setEnableAutoLoadMore(true);
        getSmartRefresh().setEnableRefresh(true);
        getSmartRefresh().setEnableLoadMore(true);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        this.adapter = new RecordItemsAdapter(requireActivity, this.typeId, this.stateId);
        Context requireContext = requireContext();
        this.layoutManager = new LinearLayoutManager(requireContext);
        RecyclerView recyclerView = getRecyclerView();
        LinearLayoutManager manager = this.layoutManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        recyclerView.setLayoutManager(manager);
        RecyclerView listView = getRecyclerView();
        RecordItemsAdapter itemsAdapter = this.adapter;
        if (itemsAdapter != null) {
            listView.setAdapter(itemsAdapter);
            // Release the playing item once it is scrolled out of the visible range.
            getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    // In fullscreen playback the list position says nothing about the video, so
                    // scrolling never releases it then.
                    if (GSYVideoManager.isFullState(AIRecordItemsFragment.this.requireActivity())) {
                        return;
                    }
                    int firstVisiblePosition = AIRecordItemsFragment.this.layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = AIRecordItemsFragment.this.layoutManager.findLastVisibleItemPosition();
                    int playingPosition = GSYVideoManager.instance().getPlayPosition();
                    String playingId = GSYVideoManager.instance().getPlayTag();
                    RecordItemsAdapter itemsAdapter = AIRecordItemsFragment.this.adapter;
                    if (itemsAdapter != null) {
                        // Release only when a video is playing (position not negative), it was
                        // tagged with this adapter's hashCode so another list's video is left
                        // alone, and its row is outside the visible range; e.g. rows 3..7 visible
                        // and position 9 playing releases it.
                        if (playingPosition < 0 || !Intrinsics.areEqual(playingId, String.valueOf(itemsAdapter.hashCode())) || (playingPosition >= firstVisiblePosition && playingPosition <= lastVisiblePosition) || GSYVideoManager.isFullState(AIRecordItemsFragment.this.requireActivity())) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onFirstLoad() {
        // pageIndex is the page to fetch; it is 1 after a refresh.
        ListUtils.loadList(this, this.typeId, this.stateId, pageIndex, new BeanCallback<List<AIOrdersBean>>(false, 1, null) {

            @Override
            public void onError(int code, String message, HttpClient client) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                super.onError(code, message, client);
                // On a later page the index is stepped back so the next load-more asks for the
                // same failed page again; on page 1 there is nothing to keep, so the error view is
                // shown.
                if (!AIRecordItemsFragment.this.isFirstPage()) {
                    AIRecordItemsFragment.this.pageIndex -= 1;
                } else {
                    AIRecordItemsFragment.this.showErrorState();
                }
            }

            @Override
            public void onSucceed(List<AIOrdersBean> result, HttpClient client) {
                List<AIOrdersBean> data = (List<AIOrdersBean>) result;
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                showContentState();
                // Page 1 replaces the old rows; if it comes back empty the empty view replaces the
                // content view set just above.
                if (isFirstPage()) {
                    RecordItemsAdapter itemsAdapter = AIRecordItemsFragment.this.adapter;
                    if (itemsAdapter != null) {
                        itemsAdapter.clear();
                        if (data.isEmpty()) {
                            showEmptyState();
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                RecordItemsAdapter itemsAdapter = AIRecordItemsFragment.this.adapter;
                if (itemsAdapter != null) {
                    itemsAdapter.addItems(data);
                    // A page shorter than 20 items is taken as the last one, e.g. 12 items stops
                    // further load-more; exactly 20 allows another request.
                    getSmartRefresh().setNoMoreData(data.size() < 20);
                    // Only a peek: the pending order number stays stored unless a matching row is
                    // found, so a later page can still match it.
                    String aiOrderNoPeek = SupportDeepLinkPending.INSTANCE.peekAiOrderNo();
                    if (aiOrderNoPeek == null) {
                        return;
                    }
                    RecordItemsAdapter currentAdapter = AIRecordItemsFragment.this.adapter;
                    if (currentAdapter != null) {
                        Iterator iterator = currentAdapter.items.iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            AIOrdersBean bean = (AIOrdersBean) iterator.next();
                            // A row matches on an equal order number or when its order number
                            // contains the pending one; the first match in list order is used.
                            if (Intrinsics.areEqual(bean.getOrderNo(), aiOrderNoPeek) || StringUtils.contains(bean.getOrderNo(), aiOrderNoPeek)) {
                                break;
                            }
                            index++;
                        }
                        if (index < 0) {
                            return;
                        }
                        SupportDeepLinkPending.INSTANCE.clearAiOrderNoIfMatch(aiOrderNoPeek);
                        // Posted so the scroll runs after the RecyclerView has laid out the rows
                        // just added.
                        getRecyclerView().post(new ScrollToPositionTask(AIRecordItemsFragment.this, index));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            @Override
            public void onAfter() {
                // Runs after success or error, so the refresh header or load-more footer always
                // stops spinning.
                getSmartRefresh().closeHeaderOrFooter();
            }
        });
    }
}
