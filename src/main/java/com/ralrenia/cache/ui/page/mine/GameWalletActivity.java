/*
 * Shows the game wallet: the free balance, a list of game activities under an inflated header, and
 * a background picture taken from cached banner-ad data. onCreate sets up the toolbar and its
 * transfer-record link, then calls initView to build the views and listeners, then initData to
 * load the activity list into the adapter. gameAmount fills the balance text. onResume calls it
 * with false, and the refresh button calls it with true after spinning its icon. The public static
 * methods forward to private handlers that open the transfer record, start a game, open recharge
 * or withdraw, or refresh the balance.
 */
package com.ralrenia.cache.ui.page.mine;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.GameActivityAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.GameAmountEntity;
import com.ralrenia.cache.bean.ImageModel;
import com.ralrenia.cache.bean.ListEntity;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppCache;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler;
import unnamed.EventTracker;
import com.ralrenia.cache.ui.page.games.GamesPresenter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.LifecycleTransformer;
import unnamed.ListUtils;
import unnamed.NavClickListener;
import unnamed.ResponseCallback;
import unnamed.RouteClickListener;
import unnamed.Router;
import unnamed.ViewActionListener;

@Route(path = "/game/gameWallet", extras = 1)
public class GameWalletActivity extends BaseActivity {
    /**
     * Assigned in initView. onCreate runs initView before initData, so the activity-list callback
     * normally finds this set.
     */
    private GameActivityAdapter gameActivityAdapter;




    /**
     * Requests the wallet amount and writes the free money into tv_game_gold with two decimals.
     * For example, "12.5" is shown as "12.50". The flag is passed straight to ResponseCallback:
     * refresh passes true and onResume passes false.
     */
    private final void gameAmount(boolean z) {
   ApiClient.get().getGameAmount().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, z) {
       @Override
       public final void onHandleSuccess(Object t) {

           GameAmountEntity gameAmountEntity = (GameAmountEntity) t;
           String str;
           // A null response entity or a null free-money value falls back to "0", which is then
           // shown as "0.00".
           if (gameAmountEntity == null || (str = gameAmountEntity.getFreeMoney()) == null) {
               str = "0";
           }
           ((TextView) GameWalletActivity.this.findViewById(R.id.tv_game_gold)).setText(new DecimalFormat("0.00").format(Double.parseDouble(str)));
       }
   });

}

    /**
     * Loads the game activities once, from onCreate. A null entity hands null to setNewData
     * instead of a list.
     */
    private final void initData() {
        ApiClient.get().getGameActivities().compose(new LifecycleTransformer(this)).subscribe(new ResponseCallback(this, false) {
            @Override
            public final void onHandleSuccess(Object t) {
                ListEntity listEntity = (ListEntity) t;
                BaseQuickAdapter adapter = GameWalletActivity.this.gameActivityAdapter;
                if (adapter != null) {
                    adapter.setNewData(listEntity != null ? listEntity.getList() : null);
                }
            }
        });
    }

    /**
     * Sets the rule text using the app name, builds the list with its header, attaches the button
     * listeners, and may set a background image.
     */
    private final void initView() {
        ((TextView) findViewById(R.id.tv_activitys)).setText("(1)活动期间内达到最低首次存款要求。\n(2)玩家可获得" + getString(f4bzgksh10.onci.q6l5agx.R.string.app_name) + "VIP会员套餐礼包");
        ((RecyclerView) findViewById(R.id.rv_list)).setLayoutManager(new LinearLayoutManager(PlayerApplication.appContext));
        this.gameActivityAdapter = new GameActivityAdapter();
        // The header is inflated without a parent and added to the adapter before the adapter is
        // attached to rv_list.
        View inflate = LayoutInflater.from(this).inflate(R.layout.head_game_activity_content, null);
        BaseQuickAdapter baseQuickAdapter = this.gameActivityAdapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.addHeaderView(inflate);
        }
        ((RecyclerView) findViewById(R.id.rv_list)).setAdapter(this.gameActivityAdapter);
        findViewById(R.id.v_start).setOnClickListener(new ClickHandler(8, this));
        ((ImageView) findViewById(R.id.iv_refresh)).setOnClickListener(new ViewActionListener(6, this));
        ((ImageView) findViewById(R.id.iv_game_recharge)).setOnClickListener(new NavClickListener(10));
        ((ImageView) findViewById(R.id.iv_game_withdraw)).setOnClickListener(new ClickDispatcher(0, this));
        // The background is requested only when the cached banner ad has a non-empty wallet-ad
        // list. Only the first item's picture is used. A null first item leaves the picture string
        // null, and that null is still wrapped in ImageModel.
        AdData banner_ad = AppCache.getBannerAd();
        Collection baison_wallet_adv = banner_ad != null ? banner_ad.getBaison_wallet_adv() : null;
        if (baison_wallet_adv != null && !baison_wallet_adv.isEmpty()) {
            RequestBuilder<Bitmap> bitmapRequest = com.bumptech.glide.Glide.with(this).asBitmap();
            AdData banner_ad2 = AppCache.getBannerAd();
            String str = null;
            if (banner_ad2 != null) {
                List<AdDataItem> adItems = banner_ad2.getBaison_wallet_adv();
                if (adItems != null) {
                    AdDataItem adDataItem = adItems.get(0);
                    if (adDataItem != null) {
                        str = adDataItem.getPic();
                    }
                }
            }
            RequestBuilder<Bitmap> picRequest = bitmapRequest.load(new ImageModel(str));
            // Once the bitmap is ready, it becomes the background drawable of ll_game_bg.
            // onLoadCleared does nothing, so the background keeps that drawable.
            picRequest.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(GameWalletActivity.this.getResources(), bitmap);
                    ((LinearLayout) GameWalletActivity.this.findViewById(R.id.ll_game_bg)).setBackground(drawable);
                }

                @Override
                public final void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    // Static entry points used by the shared click listener classes.
    public static void openTransferRecord(View view) {
        onCreate$lambda$0(view);
    }

    public static void startGame(GameWalletActivity activity, View view) {
        initView$lambda$1(activity, view);
    }

    public static void onRechargeClick(View view) {
        initView$lambda$3(view);
    }

    public static void refreshGold(GameWalletActivity activity, View view) {
        onRefreshClick(activity, view);
    }

    public static void onWithdrawClick(GameWalletActivity activity, View view) {
        initView$lambda$4(activity, view);
    }

    /**
     * Opens the transfer-record page, which is the route declared by GameWalletHistoryActivity.
     */
    private static final void onCreate$lambda$0(View view) {
        Router.navigate("/game/gameWalletHistory");
    }

    /**
     * Hands this activity to the shared GamesPresenter instance to request a game token.
     */
    private static final void initView$lambda$1(GameWalletActivity gameWalletActivity, View view) {
        GamesPresenter.instance.gameToken(gameWalletActivity);
    }

    /**
     * Rotates the refresh icon one full turn, from 0 to 360 degrees, and in the same step
     * re-requests the balance with the flag set to true.
     */
    private static final void onRefreshClick(GameWalletActivity gameWalletActivity, View view) {
        ImageView imageView = (ImageView) gameWalletActivity.findViewById(R.id.iv_refresh);
        float[] fArr = new float[2];
        fArr[0] = 0.0f;
        fArr[1] = 360.0f;
        ObjectAnimator.ofFloat(imageView, ImageView.ROTATION, fArr).start();
        gameWalletActivity.gameAmount(true);
    }

    /**
     * Records page source "4" with an empty source id, then opens the gold recharge page with type
     * 1.
     */
    private static final void initView$lambda$3(View view) {
        EventTracker.record("page_source", "4", true).put("page_source_id", "", true);
        Router.navigate("/pay/rechargeGold", "type", 1);
    }

    private static final void initView$lambda$4(GameWalletActivity gameWalletActivity, View view) {
        gameWalletActivity.withdraw();
    }

    /**
     * ListUtils.isFastClick filters repeated taps, so the withdraw-type page opens only when the
     * tap is not counted as fast.
     */
    private final void withdraw() {
        if (!ListUtils.isFastClick()) {
            Router.navigate("/withdraw/withdrawType");
        }
    }

    /**
     * setContentView must run before the findViewById calls in initImmersionBar and initView.
     * initView must run before initData so the adapter exists when the list arrives.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_game_wallet);
        initImmersionBar(findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));
        getTitleText().setText("游戏钱包");
        getRightText().setVisibility(View.VISIBLE);
        getRightText().setText("转账记录");
        getRightText().setTextColor(Color.parseColor("#FCA92E"));
        getRightText().setOnClickListener(new RouteClickListener(8));
        initView();
        initData();
    }

    /**
     * Reloads the balance on every resume, including the first one right after onCreate. Coming
     * back from the recharge or withdraw pages therefore shows a fresh amount.
     */
    @Override
    public void onResume() {
        super.onResume();
        gameAmount(false);
    }
}
