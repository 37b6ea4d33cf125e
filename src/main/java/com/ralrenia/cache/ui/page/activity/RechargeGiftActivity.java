/*
 * Shows a recharge bonus screen with a tip text, a bitmap loaded from the server's image data, a
 * table of RechargeGiftConfig rows under a header, a back button, and a button routing to
 * "/pay/rechargeGold". onCreate sets up the list with an empty adapter and then fires two
 * independent requests, rechargeGiftInfo and rechargeGiftConfig, whose replies may land in either
 * order. Only a failure of the info request closes the screen; a config failure leaves the table
 * empty.
 */
package com.ralrenia.cache.ui.page.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.GiftConfigAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.ImageModel;
import com.ralrenia.cache.bean.RechargeGift;
import com.ralrenia.cache.bean.RechargeGiftConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.bumptech.glide.RequestBuilder;
import unnamed.LifecycleTransformer;
import unnamed.LineDividerDecoration;
import unnamed.ResponseCallback;
import unnamed.Router;

/**
 * <pre>
 * desc   : 充值赠送
 * </pre>
 */
@Route(path = "/activity/RechargeGift")
public final class RechargeGiftActivity extends BaseActivity {
    private GiftConfigAdapter adapter;

    public RechargeGiftActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(f4bzgksh10.onci.q6l5agx.R.layout.activity_recharge_give);
        initImmersionBar();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LineDividerDecoration divider = new LineDividerDecoration(3, 1);
        recyclerView.addItemDecoration(divider);
        // Starts with an empty list; rows come only from the config reply.
        adapter = new GiftConfigAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        rechargeGiftInfo();
        rechargeGiftConfig();
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> {
            finish();
        });
        ((Button) findViewById(R.id.btn_go_Recharge)).setOnClickListener(v -> {
            Router.navigateTo("/pay/rechargeGold");
        });
    }

    private void rechargeGiftConfig() {
        ApiClient.getApi().getRechargeGiftConfig()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<List<RechargeGiftConfig>>(this, false) {
                    @Override
                    public void onHandleSuccess(List<RechargeGiftConfig> t) {
                        if (adapter != null) {
                            adapter.setNewData(t);
                            // The header reuses the row layout item_gift_config, so its two text
                            // views become the column titles above the config rows.
                            View header = LayoutInflater.from(RechargeGiftActivity.this).inflate(f4bzgksh10.onci.q6l5agx.R.layout.item_gift_config, null);
                            if (header != null) {
                                ((TextView) header.findViewById(R.id.tv_amount)).setText("充值(元)");
                                ((TextView) header.findViewById(R.id.tv_gold)).setText("随机奖励");
                            }
                            // Added once per successful reply; the config request is issued only
                            // from onCreate, so one header is shown.
                            adapter.addHeaderView(header);
                        }
                    }

                    @Override
                    public void onHandleError(String error) {
                        super.onHandleError(error);
                    }
                });
    }

    private void rechargeGiftInfo() {
        ApiClient.getApi().getRechargeGiftInfo()
                .compose(new LifecycleTransformer<>(this))
                .subscribe(new ResponseCallback<RechargeGift>(this, false) {
                    @Override
                    public void onHandleSuccess(RechargeGift t) {
                        ((TextView) findViewById(R.id.tv_tips)).setText(t != null ? t.getInfo() : null);
                        RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(RechargeGiftActivity.this)
                                .asBitmap()
                                .load(new ImageModel(t != null ? t.getImages() : null));
                        // Glide decodes the ImageModel as a Bitmap and hands it to a
                        // BackgroundBitmapCallback built with this activity.
                        request.into(new BackgroundBitmapCallback(RechargeGiftActivity.this));
                    }

                    @Override
                    public void onHandleError(String error) {
                        super.onHandleError(error);
                        // Closes the screen after the base handler runs, so a failed info request
                        // returns the user to the previous screen.
                        finish();
                    }
                });
    }
}
