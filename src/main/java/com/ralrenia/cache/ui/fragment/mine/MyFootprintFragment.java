/*
 * Builds the footprint screen: on view creation it sets up the back button and title, turns off
 * pull-to-refresh and fills a two-column grid with a fixed set of MineBean tiles. Two tiles,
 * follow and short liked videos, are added only while AppConfig.isLogin() is true, so a logged-out
 * user sees five tiles and a logged-in user sees seven. Tile taps go to an ItemClickDispatcher
 * built with the adapter and this fragment, and the back button goes to a ClickDispatcher2. The
 * layout comes from onCreateView, which runs before onViewCreated, so the requireView() lookups
 * there find the inflated views.
 */
package com.ralrenia.cache.ui.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.adapter.MyFootprintFragmentAdapter;
import com.ralrenia.cache.bean.MineBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AppConfig;
import unnamed.BaseFragment;
import unnamed.ClickDispatcher2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickDispatcher;
import unnamed.ItemSpaceDecoration;

public final class MyFootprintFragment extends BaseFragment {
    public final LinkedHashMap viewCache = new LinkedHashMap();public static final int ZERO=0;

    @Override
    public final void onViewCreated(View view,Bundle bundle) {
        Intrinsics.checkNotNullParameter(view,"view");
        super.onViewCreated(view,bundle);
        // getView() is null-checked, and a null toolbar reference is passed on unchanged if there
        // is no view.
        initImmersionBar(getView() == null ? null : getView().findViewById(R.id.toolbar));
        View view5 = this.requireView().findViewById(
                f4bzgksh10.onci.q6l5agx.R.id.btnBack);
        view5.setOnClickListener(new ClickDispatcher2(25,this));

        TextView textView = this.requireView().findViewById(f4bzgksh10.onci.q6l5agx.R.id.tvTitle);
        textView.setText(this.getString(f4bzgksh10.onci.q6l5agx.R.string.my_footprint));

        SmartRefreshLayout smartRefreshLayout = this.requireView()
                .findViewById(f4bzgksh10.onci.q6l5agx.R.id.refreshLayout);
        // The tiles are built locally below with nothing fetched, so pull-to-refresh is switched
        // off.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableRefresh(false);
        RecyclerView recyclerView = (RecyclerView) this.requireView()
                .findViewById(f4bzgksh10.onci.q6l5agx.R.id.recyclerView);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Tiles appear in the order they are added, two per row; logged out gives rows [buy video,
        // long liked] [collect, download] [history], and logged in puts follow first and short
        // liked third, filling four rows.
        ArrayList<MineBean> items = new ArrayList<MineBean>();
        // Each MineBean takes a resource title, an int passed through to the adapter, an icon
        // drawable and 1001.
        if (AppConfig.isLogin()) {
            String string = context.getString(f4bzgksh10.onci.q6l5agx.R.string.my_follow);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.my_follow)");
            items.add(
                    new MineBean(string, 17, f4bzgksh10.onci.q6l5agx.R.drawable.mine_my_footprint_1,
                            1001));
        }

        String string2 = context.getString(f4bzgksh10.onci.q6l5agx.R.string.my_buy_video);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.my_buy_video)");
        items.add(
                new MineBean(string2, 16, f4bzgksh10.onci.q6l5agx.R.drawable.mine_my_footprint_2,
                        1001));
        if (AppConfig.isLogin()) {
            String string3 = context.getString(f4bzgksh10.onci.q6l5agx.R.string.like_video_short);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.like_video_short)");
            items.add(
                    new MineBean(string3, 5, f4bzgksh10.onci.q6l5agx.R.drawable.mine_my_footprint_3,
                            1001));
        }

        String string4 = context.getString(f4bzgksh10.onci.q6l5agx.R.string.like_video_long);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.like_video_long)");
        items.add(
                new MineBean(string4, 7, f4bzgksh10.onci.q6l5agx.R.drawable.mine_my_footprint_4,
                        1001));
        String string5 = context.getString(f4bzgksh10.onci.q6l5agx.R.string.my_collect);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.my_collect)");
        items.add(
                new MineBean(string5, 13, f4bzgksh10.onci.q6l5agx.R.drawable.mine_my_footprint_5,
                        1001));
        String string6 = context.getString(f4bzgksh10.onci.q6l5agx.R.string.my_download);
        Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.my_download)");
        items.add(
                new MineBean(string6, 21, f4bzgksh10.onci.q6l5agx.R.drawable.mine_my_footprint_6,
                        1001));
        String string7 = context.getString(f4bzgksh10.onci.q6l5agx.R.string.my_brose_history);
        Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string.my_brose_history)");
        items.add(
                new MineBean(string7, 6, f4bzgksh10.onci.q6l5agx.R.drawable.mine_my_footprint_7,
                        1001));
        // The adapter is built from the finished list, so the tiles are fixed for this view until
        // it is recreated.
        MyFootprintFragmentAdapter adapter = new MyFootprintFragmentAdapter(items);

        // A span count of 2 lays the tiles out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.addItemDecoration(
                (new ItemSpaceDecoration(this.mActivity, 0, 20.0F, 20.0F)));
        recyclerView.setAdapter(adapter);
        // The listener is set after setAdapter, with the adapter, the value 1 and this fragment
        // handed to ItemClickDispatcher.
        adapter.setOnItemClickListener(new ItemClickDispatcher(adapter,1,this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,ViewGroup viewGroup,Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater,"inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself,
        // while passing viewGroup still lets the root's layout params resolve.
        return layoutInflater.inflate(f4bzgksh10.onci.q6l5agx.R.layout.fragment_my_footprint,viewGroup,false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the map with the view keeps no View references alive past the destroyed
        // hierarchy.
        viewCache.clear();
    }
}
