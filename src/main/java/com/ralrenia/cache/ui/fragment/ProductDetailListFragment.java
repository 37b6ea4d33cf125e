package com.ralrenia.cache.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.ralrenia.cache.adapter.MovieAdapter;
import com.ralrenia.cache.base.LazyFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.build.res.R;

import unnamed.ApiClient;
import unnamed.EventDispatcher;
import unnamed.MainThreadScheduler;
import unnamed.ProductDetailRefreshListener;
import unnamed.ProductListCallback;
import unnamed.SchedulerHolder;

/**
 * Two-column grid of products filtered by productType and keyword. The adapter and page number are
 * driven by the listener and callback objects.
 */
public class ProductDetailListFragment extends LazyFragment implements Callback.OnReloadListener {

    public SmartRefreshLayout refreshLayout;
    public String keyword = "";
    public int pageNumber = 1;
    public int productType;
    public LoadService loadService;
    public View rootView;

    public MovieAdapter movieAdapter;

    public void loadProducts() {

        ApiClient.getApi()
                .listMovieIndex("", "", productType + "", keyword, pageNumber, 20)
                .f(SchedulerHolder.b)
                .d(MainThreadScheduler.a())
                .c(bindToLifecycle())
                .a(new ProductListCallback(this, getActivity()));
    }

    @Override
    public void initView() {

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.mRefresh);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        movieAdapter = new MovieAdapter();
        movieAdapter.openLoadAnimation();
        recyclerView.setAdapter(movieAdapter);


        // Load-more is enabled here, while the message and notice lists pass false.
        refreshLayout.B(true);

        // Click code 3 marks product clicks for the shared dispatcher.
        movieAdapter.setOnItemClickListener(new EventDispatcher(3, this));

        refreshLayout.E(new ProductDetailRefreshListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        loadService = LoadSir.getDefault().register(rootView, this);
        return loadService.getLoadLayout();
    }


    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        loadProducts();
    }

    @Override
    public void onReload(View v) {
        loadProducts();
    }
}
