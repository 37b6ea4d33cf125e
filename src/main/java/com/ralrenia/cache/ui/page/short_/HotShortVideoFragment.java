/*
 * Loads hot short videos page by page on an io thread, observed on the main thread and bound to
 * the fragment's lifecycle. Each page's beans are kept in videos, while a smaller
 * HotShortVideoItem per bean goes to the grid adapter, so a grid position is also an index into
 * videos. Pull-to-refresh resets page to 1 and load-more increments it. Every successful load
 * retries the pending shared id.
 */
package com.ralrenia.cache.ui.page.short_;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.HotShortAdapter;
import com.ralrenia.cache.bean.ShortVideoBean;
import com.ralrenia.cache.bean.VideoLocalBean;
import com.ralrenia.cache.dc.HotShortVideoItem;
import com.ralrenia.cache.ui.page.shortVideo.ShortVideoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import f4bzgksh10.onci.q6l5agx.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiManager;
import unnamed.BaseFragment;
import unnamed.ItemClickRouter;
import kotlin.Pair;
import unnamed.ListUtils;
import unnamed.ResponseObserver;

/**
 * The hot short videos as a grid of covers, paged 21 at a time; a tapped cover plays the loaded
 * videos from there. With an "id" argument (a shared video) that video opens once it is loaded.
 */
public final class HotShortVideoFragment extends BaseFragment {
    /**
     * Each request asks for 21 items; a page that returns fewer is taken as the last and stops
     * further load-more.
     */
    private static final int PAGE_SIZE = 21;

    private final List<ShortVideoBean> videos = new ArrayList<>();
    private HotShortAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Video id from the "id" argument that is still to be opened; it is cleared once found, so
     * that video opens only once.
     */
    private String pendingId;
    /**
     * Page number of the request in flight or last loaded; starts at 1 and is stepped back if a
     * later page fails.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_short_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pendingId = getArguments() != null ? getArguments().getString("id") : null;
        refreshLayout = view.findViewById(R.id.mRefresh);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new HotShortAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new ItemClickRouter(1, this));
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadVideos();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            loadVideos();
        });
        loadVideos();
    }

    private void loadVideos() {
        ApiManager.getInstance().getHotShortVideos(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<List<ShortVideoBean>>(getActivity(), page == 1) {
                    @Override
                    public void onSuccess(List<ShortVideoBean> list) {
                        // A null list is treated as empty, so a refresh clears the grid and the
                        // size check below ends paging.
                        List<ShortVideoBean> loaded = list != null ? list : new ArrayList<>();
                        List<HotShortVideoItem> items = new ArrayList<>();
                        for (ShortVideoBean bean : loaded) {
                            // Videos with no click counts show 0 likes.
                            int like = bean.getClickNum() != null ? bean.getClickNum().getLike() : 0;
                            items.add(new HotShortVideoItem(bean.getVideo_name(), bean.getVideo_img(), like));
                        }
                        // Page 1 replaces both the bean list and the grid, and later pages append
                        // to both, which keeps their positions in step.
                        if (page == 1) {
                            videos.clear();
                            adapter.setNewData(items);
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.addData(items);
                            refreshLayout.finishLoadMore();
                        }
                        videos.addAll(loaded);
                        // For example, 21 items means more may follow, while 15 means this was the
                        // last page and load-more is turned off.
                        if (loaded.size() < PAGE_SIZE) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Runs after every page, so a shared video that is not on the first page
                        // still opens once a page containing it has loaded.
                        openPending();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // A failed page 3 steps page back to 2, so the next load-more asks for
                        // page 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // Both indicators are finished because the failure does not say whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void openPending() {
        if (pendingId == null) {
            return;
        }
        // Linear search of the loaded beans by video id; with no match the id stays pending.
        for (int i = 0; i < videos.size(); i++) {
            if (pendingId.equals(videos.get(i).getVideo_id())) {
                pendingId = null;
                onItemSelected(i, getView());
                return;
            }
        }
    }

    /**
     * Plays the loaded videos in a new page, starting at position.
     */
    public void onItemSelected(int position, View view) {
        // The bean gets a copy of videos, so pages loaded after the player opens do not change the
        // list it plays.
        VideoLocalBean bean = new VideoLocalBean(position, new ArrayList<>(videos));
        ListUtils.startFragmentWithTransition(requireActivity(), new ShortVideoFragment(), new Pair<>("data", bean), view);
    }
}
