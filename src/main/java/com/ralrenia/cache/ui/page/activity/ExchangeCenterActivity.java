/*
 * Pages through GiftInfo records fetched from listGiftInfo for "me" and redeems a code typed into
 * et_code through openRechargeGift. Pull-to-refresh, load-more, the LoadSir reload and a
 * successful redeem all set the shared page field and then call rechargeInfo. That callback
 * replaces or appends adapter data depending on page at the time the reply arrives. The
 * SmartRefreshLayout indicators are ended on both the success and error paths, and LoadSir shows
 * EmptyCallback whenever the adapter ends up with no rows.
 */
package com.ralrenia.cache.ui.page.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.GiftInfoAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.GiftInfo;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.OpenRechargeGift;
import com.ralrenia.cache.bean.PaySuccessEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

import unnamed.ApiClient;
import unnamed.EmptyCallback;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.ResponseCallback;

/**
 * <pre>
 * desc   : 兑换中心
 * </pre>
 */
@Route(path = "/activity/exchangeCenter")
public final class ExchangeCenterActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener, Callback.OnReloadListener {
    public ExchangeCenterActivity() {
    }

    /**
     * Created in initView; the callbacks still check it for null before use.
     */
    private GiftInfoAdapter adapter;
    private LoadService<?> loadService;
    /**
     * One-based number of the page to request. onRefresh, onReload and a successful redeem reset
     * it to 1, onLoadMore increments it, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Rows asked for per request, and also the threshold that ends load-more: a reply shorter than
     * this means the last page was reached.
     */
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(f4bzgksh10.onci.q6l5agx.R.layout.layout_packet_record);
        // Wraps the refresh layout so LoadSir can swap in the empty callback; with this activity
        // as the listener, LoadSir calls onReload when that callback view is tapped.
        loadService = LoadSir.getDefault().register(findViewById(R.id.mRefresh), this);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        setToolBarTitle(getString(f4bzgksh10.onci.q6l5agx.R.string.exchange_detail));
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GiftInfoAdapter();
        recyclerView.setAdapter(adapter);
        // Starts the first load while page is still 1, so the reply replaces the adapter data.
        rechargeInfo();
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(v -> {
            finish();
        });

        TextView exchangeTV = (TextView) findViewById(R.id.tv_confirm);
        exchangeTV.setOnClickListener(v -> {
            openGift();
        });
        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).setOnRefreshLoadMoreListener(this);

    }

    private void openGift() {
        // Does nothing when ListUtils.isFastClick() returns true, and also does nothing, with no
        // message, when the code field is blank.
        if (!ListUtils.isFastClick()) {
            if (!TextUtils.isEmpty(((EditText) findViewById(R.id.et_code)).getText().toString())) {
                // Sends the typed code with the fixed second argument 2; the field is read again
                // here rather than reused from the check above.
                ApiClient.getApi().openRechargeGift(((EditText) findViewById(R.id.et_code)).getText().toString(), 2)
                        .compose(new LifecycleTransformer(this))
                        .subscribe(new ResponseCallback<OpenRechargeGift>(this, true) {
                            @Override
                            public void onHandleSuccess(OpenRechargeGift t) {
                                ToastUtils.showShort("领取成功");
                                EventBus.getDefault().post(new PaySuccessEvent());
                                // Loads the list again so the redeemed record shows up. This starts
                                // again from the first page.
                                page = 1;
                                rechargeInfo();
                            }
                        });
            }
        }
    }

    private void rechargeInfo() {
        ApiClient.getApi().listGiftInfo(page, pageSize, "me")
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<ListEntity<GiftInfo>>(this, false) {
                    @Override
                    public void onHandleSuccess(ListEntity<GiftInfo> list) {
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishRefresh();
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishLoadMore();
                        if (loadService != null) {
                            loadService.showSuccess();
                        }
                        // Reads page when the reply arrives, not when the request was sent: page 1
                        // replaces the rows, and page 3 appends them to the rows already shown.
                        if (getPage() == 1) {
                            if (adapter != null) {
                                adapter.setNewData(list.getList());
                            }
                        } else {
                            if (adapter != null) {
                                adapter.addData(list.getList());
                            }
                        }
                        // With pageSize 10, a reply of 7 rows turns off load-more. A full reply of
                        // 10 leaves it on, so the next load may come back empty and end it then.
                        if (list.getList().size() < pageSize) {
                            ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishLoadMoreWithNoMoreData();
                        }

                        // The empty view depends on everything the adapter holds, not on this
                        // reply alone, so an empty page 2 after a filled page 1 keeps the list
                        // visible.
                        Collection<?> data = adapter != null ? adapter.getData() : null;
                        boolean isEmpty = data == null || data.isEmpty();
                        if (isEmpty && loadService != null) {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    public void onHandleError(String error) {
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishRefresh();
                        ((SmartRefreshLayout) findViewById(R.id.mRefresh)).finishLoadMore();
                        // Undoes the increment made by onLoadMore so the next load-more asks for
                        // the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        Collection<?> data = adapter != null ? adapter.getData() : null;
                        if ((data == null || data.isEmpty()) && loadService != null) {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        rechargeInfo();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        rechargeInfo();
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Only stores the value; nothing is requested until a refresh, load-more, reload or redeem
     * calls rechargeInfo.
     */
    public void setPage(int i) {
        page = i;
    }

    public void setPageSize(int i) {
        pageSize = i;
    }

    @Override
    public void onReload(View v) {
        page = 1;
        rechargeInfo();
    }
}
