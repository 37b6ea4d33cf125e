/*
 * Shows a two-column grid of products for one keyword and type, fetched from listMovieIndex 20 per
 * page. getInstance stores the id and the type as arguments, and initView copies them into keyword
 * and productType before it wires the adapter, the click dispatcher and the refresh listener.
 * onFirstLoad and LoadSir's retry both call loadProducts. The response goes to
 * ProductListCallback, and paging to ProductDetailRefreshListener; both get this fragment, and
 * with it the public pageNumber, adapter, refresh layout and load service.
 */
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

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ApiClient;
import unnamed.EventDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ProductDetailRefreshListener;
import unnamed.ProductListCallback;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailListFragment extends LazyFragment implements Callback.OnReloadListener {

    public SmartRefreshLayout refreshLayout;
    /**
     * Stays empty when no arguments were set; it is sent as the search term.
     */
    public String keyword = "";
    public int pageNumber = 1;
    /**
     * Stays 0 until initView reads the arguments.
     */
    public int productType;
    public LoadService loadService;
    public View rootView;

    public MovieAdapter movieAdapter;

    /** A page of product id, in the order type (ProductDetailListActivity.TYPE_*). */
    public static ProductDetailListFragment getInstance(String id, int type) {
        ProductDetailListFragment fragment = new ProductDetailListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadProducts() {

        ApiClient.getApi()
                .listMovieIndex("", "", productType + "", keyword, pageNumber, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProductListCallback(this, getActivity()));
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // The "id" argument from getInstance is what becomes the keyword sent to the API.
            keyword = args.getString("id", "");
            // getInt returns 0 when "type" is missing.
            productType = args.getInt("type");
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.mRefresh);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        movieAdapter = new MovieAdapter();
        movieAdapter.openLoadAnimation();
        recyclerView.setAdapter(movieAdapter);


        // Pull-to-refresh is on here, unlike the message and producer lists.
        refreshLayout.setEnableRefresh(true);

        movieAdapter.setOnItemClickListener(new EventDispatcher(3, this));

        refreshLayout.setOnRefreshLoadMoreListener(new ProductDetailRefreshListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_refresh_list, container, false);
        // LoadSir wraps rootView and returns its own layout; this fragment is the retry listener,
        // so a tap on the error view calls onReload.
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
        // pageNumber is not reset, so a retry asks again for the page that failed.
        loadProducts();
    }
}
