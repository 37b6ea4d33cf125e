/*
 * Loads the game catalogue once and shows it as two linked lists: category names on the left, and
 * a flattened two-column grid of group headers and games on the right. initData must run first,
 * because it creates both RecyclerViews and adapters and the load callback fills those adapters.
 * loadData gives the left adapter the categories as received. It also builds the right adapter's
 * rows, tagging each game with the index of the category that owns it. A scroll listener on the
 * right list reads that tag from the first visible row, selects and centres the matching left
 * category, and tracks the last synced one in selectedLeftPosition.
 */
package com.ralrenia.cache.ui.page.games;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.GamesBean;

import f4bzgksh10.onci.q6l5agx.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.AIGiftListAdapter;
import unnamed.ApiRequest;
import unnamed.CallbackDispatcher;
import unnamed.HttpClient;
import unnamed.LeftCategoryAdapter;
import unnamed.RequestManager;
import unnamed.RightGamesAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class HomeGamesListFragment extends AppFragment {
    public static final int INITIAL_POSITION = 0;
    /**
     * Backing map for view lookups; onDestroyView empties it through _$_clearFindViewByIdCache so
     * that no cached views outlive the fragment's view.
     */
    public final LinkedHashMap findViewCache = new LinkedHashMap();
    public LeftCategoryAdapter leftAdapter;
    public RecyclerView leftRecyclerView;
    public GridLayoutManager gridLayoutManager;
    public RightGamesAdapter rightAdapter;
    public RecyclerView rightRecyclerView;
    /**
     * Left category index that the right list was last synced to. It starts at 0, so scrolling
     * inside the first category causes no left update.
     */
    public int selectedLeftPosition;

    @Override
    public final void initData() {
        this.leftRecyclerView = (RecyclerView) findViewById(R.id.rv_left);
        RecyclerView rv = this.leftRecyclerView;
        // Each lateinit-style field is checked before use.
        // throwUninitializedPropertyAccessException throws, naming the property, so using these
        // fields before initData runs fails fast.
        if (rv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftRv");
            rv = null;
        }
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        FragmentActivity fragmentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        LeftCategoryAdapter localLeftCategoryAdapter = new LeftCategoryAdapter(fragmentActivity);
        this.leftAdapter = localLeftCategoryAdapter;
        RecyclerView rv2 = this.leftRecyclerView;
        if (rv2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftRv");
            rv2 = null;
        }
        rv2.setAdapter(localLeftCategoryAdapter);
        LeftCategoryAdapter ad = this.leftAdapter;
        if (ad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
            ad = null;
        }
        // The left adapter's callback is routed through a CallbackDispatcher that holds this
        // fragment.
        ad.callback = new CallbackDispatcher(19, this);
        this.rightRecyclerView = (RecyclerView) findViewById(R.id.rv_right);
        FragmentActivity fragmentActivity2 = requireActivity();
        // The right list is a two-column grid. The same manager is kept in a field so the scroll
        // listener can ask it for the first visible position.
        this.gridLayoutManager = new GridLayoutManager(fragmentActivity2, 2);
        RecyclerView rv3 = this.rightRecyclerView;
        if (rv3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightRv");
            rv3 = null;
        }
        GridLayoutManager gridLayoutManager = this.gridLayoutManager;
        if (gridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridLayoutManager");
            gridLayoutManager = null;
        }
        rv3.setLayoutManager(gridLayoutManager);
        FragmentActivity fragmentActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity3, "requireActivity()");
        RightGamesAdapter localRightGamesAdapter = new RightGamesAdapter(fragmentActivity3);
        this.rightAdapter = localRightGamesAdapter;
        RecyclerView rv4 = this.rightRecyclerView;
        if (rv4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightRv");
            rv4 = null;
        }
        rv4.setAdapter(localRightGamesAdapter);
        RecyclerView rv5 = this.rightRecyclerView;
        if (rv5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rightRv");
            rv5 = null;
        }
        // Keeps the left selection in step with what the user scrolls to on the right.
        rv5.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Latest RecyclerView scroll state, updated in onScrollStateChanged and read in
            // onScrolled.
            public int scrollState;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Scroll events that arrive while idle,
                // such as those from a programmatic scrollToPosition, do not resync the left list.
                if (this.scrollState == 0) {
                    return;
                }
                LinearLayoutManager layoutManager = HomeGamesListFragment.this.gridLayoutManager;
                AIGiftListAdapter aIGiftListAdapter = null;
                if (layoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridLayoutManager");
                    layoutManager = null;
                }
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                AIGiftListAdapter it = HomeGamesListFragment.this.rightAdapter;
                if (it == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
                } else {
                    aIGiftListAdapter = it;
                }
                // Out-of-range positions are skipped, so only a real row drives the left
                // selection.
                if (firstVisibleItem < 0 || firstVisibleItem >= aIGiftListAdapter.items.size()) {
                    return;
                }
                GamesBean item = (GamesBean) aIGiftListAdapter.items.get(firstVisibleItem);
                int leftPosition = item.getLeftPosition();
                // If the top row still belongs to the category already selected, nothing changes.
                // This stops repeated rebinds on every scroll pixel.
                if (HomeGamesListFragment.this.selectedLeftPosition == leftPosition) {
                    return;
                }
                HomeGamesListFragment.this.selectedLeftPosition = leftPosition;
                LeftCategoryAdapter leftCategoryAdapter = HomeGamesListFragment.this.leftAdapter;
                if (leftCategoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
                    leftCategoryAdapter = null;
                }
                LeftCategoryAdapter selectAdapter = leftCategoryAdapter;
                // The old highlight is cleared before the new position is stored and selected, so
                // at most one left row is drawn as selected.
                int previous = selectAdapter.selectedPosition;
                if (leftPosition != previous) {
                    selectAdapter.deselect(previous);
                    selectAdapter.selectedPosition = leftPosition;
                    selectAdapter.select(leftPosition);
                }
                // Centring is skipped only when the index is within 3 of both ends. With 5
                // categories and index 2, 2 <= 3 and 2 >= 5 - 3, so it returns. With 20 categories
                // and index 2, 2 >= 17 fails, so centring goes ahead.
                if (leftPosition <= 3) {
                    AIGiftListAdapter aIGiftListAdapter2 = HomeGamesListFragment.this.leftAdapter;
                    if (aIGiftListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
                        aIGiftListAdapter2 = null;
                    }
                    if (leftPosition >= aIGiftListAdapter2.getDataCount() - 3) {
                        return;
                    }
                }
                RecyclerView rv6 = HomeGamesListFragment.this.leftRecyclerView;
                if (rv6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("leftRv");
                    rv6 = null;
                }
                RecyclerView centerRv = rv6;
                RecyclerView.LayoutManager layoutManager2 = centerRv.getLayoutManager();
                // findViewByPosition returns null for rows that are not laid out. In that case the
                // list jumps straight to the row instead of animating.
                View view = layoutManager2 != null ? layoutManager2.findViewByPosition(leftPosition) : null;
                View itemView = view;
                if (itemView == null) {
                    centerRv.scrollToPosition(leftPosition);
                    return;
                }
                // The scroll distance moves the row's centre to the list's centre. For a list 800
                // tall, an item with top 600 and height 100 scrolls by 600 - 400 + 50 = 250, which
                // puts its centre at 400.
                int centerY = itemView.getTop() - (centerRv.getHeight() / 2);
                int centerHeight = itemView.getHeight();
                centerRv.smoothScrollBy(0, centerY + (centerHeight / 2));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Stored here so that onScrolled can tell user-driven motion from idle-state
                // scroll callbacks.
                this.scrollState = newState;
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels pending requests registered under the same GamesPresenter.instance that loadData
        // passes to ApiRequest, so a late response cannot reach a destroyed fragment.
        RequestManager.cancel(GamesPresenter.instance);
    }

    @Override
    public final boolean hasLoadingView() {
        // Returning true lets the base fragment show loading, content and error states; the
        // callbacks below switch between them.
        return true;
    }

    @Override
    public final void loadData() {
        GamesPresenter presenter = GamesPresenter.instance;
        BeanCallback<List<GamesBean>> callback = new BeanCallback<List<GamesBean>>() {
            @Override
            public void onSucceed(List<GamesBean> data, HttpClient client) {
                Intrinsics.checkNotNullParameter(data, "data");
                Intrinsics.checkNotNullParameter(client, "client");
                // Leaves the loading state before the adapters are filled.
                HomeGamesListFragment.this.showContentState();
                List<GamesBean> leftData = data;
                LeftCategoryAdapter leftCategoryAdapter = HomeGamesListFragment.this.leftAdapter;
                if (leftCategoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("leftAdapter");
                    leftCategoryAdapter = null;
                }
                // The left list gets the top-level categories as received, so left index i is the
                // i-th element of data.
                leftCategoryAdapter.setItems(leftData);
                ArrayList arrayList = new ArrayList();
                Iterable categories = leftData;
                int rightPosition = 0;
                // Despite its name, this counts rows added to the right list so far; rightPosition
                // is the category index.
                int leftPosition = 0;
                for (Object element : categories) {
                    int index = rightPosition;
                    int rightPosition2 = rightPosition + 1;
                    // Guards the category counter against int overflow before it is used as an
                    // index.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                    }
                    GamesBean item = (GamesBean) element;
                    // Stores on each category the right-list row where its block starts. For a
                    // category 0 with groups A (3 games) and B (2 games), it gets 0 and category 1
                    // gets 0 + 1 + 3 + 1 + 2 = 7.
                    item.setPosition(leftPosition);
                    if (item.getChild().isEmpty()) {
                        // A category without groups still gets one row, built from its title and
                        // its index, so that it occupies a slot in the grid.
                        arrayList.add(new GamesBean(0, 0, index, 0, item.getTitle()));
                        leftPosition++;
                    } else {
                        for (GamesBean gb : item.getChild()) {
                            // Each group becomes a header row built from the group title and the
                            // category index, followed by its games.
                            arrayList.add(new GamesBean(0, 0, index, 0, gb.getTitle()));
                            leftPosition++;
                            for (GamesBean gb2 : gb.getChild()) {
                                // Games record the owning category index, which the scroll
                                // listener reads to pick the left row.
                                gb2.setLeftPosition(index);
                                // Type 2 is set for games under a category whose alias is "cg",
                                // and type 1 for all others.
                                gb2.setType(Intrinsics.areEqual(item.getAliasName(), "cg") ? 2 : 1);
                            }
                            arrayList.addAll(gb.getChild());
                            leftPosition += gb.getChild().size();
                        }
                    }
                    rightPosition = rightPosition2;
                }
                RightGamesAdapter rightGamesAdapter = HomeGamesListFragment.this.rightAdapter;
                if (rightGamesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rightAdapter");
                    rightGamesAdapter = null;
                }
                // The right adapter is filled only after every category has been walked, so it
                // receives the whole flattened list at once.
                rightGamesAdapter.setItems(arrayList);
            }

            @Override
            public void onError(int code, String message, HttpClient client) {
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(client, "client");
                // Any failure switches the fragment to its error view. The adapters keep whatever
                // they held before.
                HomeGamesListFragment.this.showErrorState();
            }
        };
        AppClient appClient = AppClient.INSTANCE;
        ApiRequest.Companion.request(appClient, presenter, "/api/v2/game/getList", callback);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.home_games_list_fragment;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.findViewCache.clear();
    }
}
