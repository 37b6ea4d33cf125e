/*
 * Builds the games home screen: a top banner, a floating game shortcut, a marquee strip, a user
 * header with name, balance and action buttons, and a child fragment holding the game list.
 * initData binds the views and starts the loads. Banner and float ads come from AppCache when both
 * cached lists are non-empty, and otherwise from "/api/app/ggs". The marquee is requested every
 * time and falls back to a copy kept in preferences. Each time the fragment becomes visible, a
 * register request fills the name and then chains a wallet request for the balance; the refresh
 * icon's spin state lives in static fields of StatusBarUtil.
 */
package com.ralrenia.cache.ui.page.games;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AppClient;
import com.ralrenia.cache.apphttp.BeanCallback;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.AdData;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.GamesUserBean;
import com.ralrenia.cache.bean.GamesWallet;
import com.ralrenia.cache.dc.MarqueeData;
import com.ralrenia.cache.dc.MarqueeDataItem;
import com.ralrenia.cache.ui.page.main.MainActivity;
import com.ralrenia.cache.ui.widget.DragFrameLayout;
import com.ralrenia.cache.widget.MyAdMarqueeView;
import com.ralrenia.cache.widget.banner.BannerView;

import f4bzgksh10.onci.q6l5agx.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiSourceConfig;
import unnamed.ApiRequest;
import unnamed.AppCache;
import unnamed.AuthHolder;
import unnamed.BannerAdapter;
import unnamed.BannerPageChangeListener;
import unnamed.BetClickListener;
import unnamed.CashOutClickListener;
import unnamed.CollectionUtilsKt;
import unnamed.DispatchClickListener;
import unnamed.FloatGameClickListener;
import unnamed.FragmentHelper;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.ListUtils;
import unnamed.MarqueeCache;
import unnamed.PrefsStore;
import unnamed.RechargeClickListener;
import unnamed.RefreshClickListener;
import unnamed.ServerClickListener;
import unnamed.StatusBarUtil;
import unnamed.TaskRunnable;
import unnamed.WalletRunnable;

@SuppressLint("SetTextI18n")
public final class HomeGamesFragment extends AppFragment {
    public static final int DEFAULT_FLAG = 0;
    public BannerView<AdDataItem> bannerView;
    public ConstraintLayout clBanner;

    public LinearLayout llMarquee;
    public MyAdMarqueeView marqueView;

    public FrameLayout flUser;
    public ImageView ivRefresh;
    public TextView tvName, tvMoney, tvRecharge;
    /**
     * Raw available-money string from the most recent successful wallet response; it reads "0.00"
     * until the first one arrives.
     */
    public String balance = "0.00";
    public DragFrameLayout dflGame;
    public ImageView ivGame;

    @Override
    public final int getLayoutId() {
        return R.layout.home_games_fragment;
    }

    @Override
    public final void initData() {
        dflGame = findViewById(R.id.dfl_game);
        ivGame = findViewById(R.id.iv_game);
        // Padding is added only when hosted by MainActivity. For example, a 24px status bar at
        // density 2.75 gives 10dp = 27.5, +0.5 = 28 after the int cast, for a top padding of 52px.
        if (requireActivity() instanceof MainActivity) {
            // push the title below the status bar, plus 10dp
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext());
            ((FrameLayout) findViewById(R.id.fl_game_title)).setPadding(0,
                    statusBarHeight + (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            getResources().getDisplayMetrics()) + 0.5), 0, 0);
        }
        clBanner = findViewById(R.id.cl_banner);
        bannerView = findViewById(R.id.banner_view);

        AdData banner = AppCache.getBannerAd();
        final List<AdDataItem> bannerList = banner != null ? banner.getGame_banner() : null;

        // Reads the same cached AdData again, so both lists come from one cached response.
        final AdData cachedFloat = AppCache.getBannerAd();
        final List<AdDataItem> floatGameList = cachedFloat != null ? cachedFloat.getGame_float() : null;

        // A fetch is needed if either list is null or empty, so a cache holding banners but no
        // float item still triggers a network load that replaces both.
        final boolean needFetch =
                (bannerList == null || bannerList.isEmpty()) || (floatGameList == null || floatGameList.isEmpty());

        if (!needFetch) {
            showBanner(bannerList);
            showFloatGame(floatGameList);
        } else {
            BeanCallback<AdData> beanCallback = new BeanCallback<AdData>(false) {
                @Override
                public void onError(int errorCode, @NonNull String message, @NonNull HttpClient client) {
                    // On failure an empty list is passed, which hides the banner container; the
                    // float game view keeps its layout visibility.
                    List<AdDataItem> banner = new ArrayList<>();
                    showBanner(banner);
                }

                @Override
                public void onSucceed(AdData data, @NonNull HttpClient client) {
                    // The response is cached before it is shown, so the next initData can skip the
                    // request if both lists are present.
                    AppCache.saveBannerAd(data);
                    List<AdDataItem> banner = data.getGame_banner();
                    // Null lists are skipped because showBanner and showFloatGame call isEmpty on
                    // their argument.
                    if (banner != null) {
                        showBanner(banner);
                    }
                    List<AdDataItem> gameFloat = data.getGame_float();
                    if (gameFloat != null) {
                        showFloatGame(gameFloat);
                    }
                }
            };
            ApiRequest.INSTANCE.request(AppClient.INSTANCE, this, "/api/app/ggs", beanCallback);
        }

        llMarquee = findViewById(R.id.ll_marquee);
        marqueView = findViewById(R.id.marquee_view);
        BeanCallback<MarqueeData> cb = new BeanCallback<MarqueeData>(false) {
            @Override
            public void onError(int errorCode, @NonNull String message, @NonNull HttpClient client) {
                // Fallback order is the in-memory MarqueeCache, then the JSON stored under
                // "game_marquee_data", then a MarqueeData built from four nulls.
                if (MarqueeCache.marqueeData == null) {
                    String json = PrefsStore.getInstance().getString("game_marquee_data");
                    if (!TextUtils.isEmpty(json)) {
                        MarqueeCache.marqueeData = (MarqueeData) MarqueeCache.jsonParser.fromJson(json, MarqueeData.class);
                    }
                }
                MarqueeData data = MarqueeCache.marqueeData;
                if (data == null) {
                    data = new MarqueeData(null, null, null, null);
                }
                showMarquee(HomeGamesFragment.this, data);
            }

            @Override
            public void onSucceed(MarqueeData data, @NonNull HttpClient client) {
                MarqueeCache.marqueeData = data;
                // The JSON is persisted so that a later failed request, even after a restart, can
                // restore the last marquee from preferences.
                PrefsStore.getInstance().putString("game_marquee_data", MarqueeCache.jsonParser.toJson(data), false);
                showMarquee(HomeGamesFragment.this, data);
            }

            @Override
            public void onAfter() {
                final String userId = PlayerApplication.appContext.getUserInfo().getUserId();
                final PrefsStore prefs = PrefsStore.getInstance();
                final String flagKey = "game_guid_" + userId;
                final boolean guideShown = prefs.preferences.getBoolean(flagKey, false);
                boolean b = guideShown;
                if (b) {
                    return;
                }
                final String userId2 = PlayerApplication.appContext.getUserInfo().getUserId();
                final PrefsStore prefs2 = PrefsStore.getInstance();
                final String flagKey2 = "game_guid_" + userId2;
                prefs2.putBoolean(flagKey2, true, false);
                // The task is posted on tvRecharge with a 200ms delay, so it runs on the view's UI
                // thread after layout has settled.
                tvRecharge.postDelayed(new TaskRunnable(17, HomeGamesFragment.this), 200);
            }
        };
        ApiRequest.INSTANCE.request(AppClient.INSTANCE, this, "/api/v2/marquee/index", cb);

        final LinearLayout llGuid = findViewById(R.id.ll_guid);
        tvRecharge = findViewById(R.id.tv_recharge);
        flUser = findViewById(R.id.fl_user);
        ivRefresh = findViewById(R.id.iv_refresh);
        tvName = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_price);
        // Each header action gets its own listener object, built from an int code and, for all but
        // the server button, this fragment.
        flUser.setOnClickListener(new DispatchClickListener(20, this));
        ivRefresh.setOnClickListener(new RefreshClickListener(27, this));
        tvRecharge.setOnClickListener(new RechargeClickListener(2, this));
        final TextView tvWithdraw = findViewById(R.id.tv_cash_out);
        tvWithdraw.setOnClickListener(new CashOutClickListener(0, this));
        final TextView tvRecord = findViewById(R.id.tv_bet);
        tvRecord.setOnClickListener(new BetClickListener(3, this));
        final TextView tvIphone = findViewById(R.id.tv_server);
        tvIphone.setOnClickListener(new ServerClickListener(7));

        // The game list itself is a child fragment placed into fl_games, so its lifecycle follows
        // this fragment.
        FragmentHelper.replaceFragment(getChildFragmentManager(), R.id.fl_games, new HomeGamesListFragment());
    }

    @Override
    public final boolean hasLoadingView() {
        return true;
    }

    @Override
    public final void onUserVisibleChanged(boolean isVisible) {
        // Loads run only when the fragment becomes visible, not when it is hidden. The wallet
        // request is started only after register succeeds.
        if (isVisible) {
            final GamesPresenter presenter = GamesPresenter.instance;
            BeanCallback<GamesUserBean> beanCb = new BeanCallback<GamesUserBean>(false) {
                @Override
                public void onError(int errorCode, @NonNull String message, @NonNull HttpClient client) {
                    // On failure the error state is shown and the spin is stopped. The shared
                    // animation and flag are cleared so that a later success can start a new one.
                    HomeGamesFragment.this.showErrorState();
                    final View refresh = HomeGamesFragment.this.ivRefresh;
                    // stop the refresh icon spinning
                    Animation animation = StatusBarUtil.rotateAnimation;
                    if (animation != null) {
                        animation.cancel();
                    }
                    Animation animation1 = StatusBarUtil.rotateAnimation;
                    if (animation1 != null) {
                        animation1.reset();
                    }
                    refresh.clearAnimation();
                    StatusBarUtil.rotateAnimation = null;
                    StatusBarUtil.isRotating = false;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onSucceed(GamesUserBean data, @NonNull HttpClient client) {
                    HomeGamesFragment.this.tvName.setText(data.getUsername());
                    HomeGamesFragment.this.showContentState();
                    final View refresh = HomeGamesFragment.this.ivRefresh;
                    // spin the refresh icon around its centre until stopped
                    if (!StatusBarUtil.isRotating) {
                        StatusBarUtil.isRotating = true;
                        StatusBarUtil.rotateAnimation = new RotateAnimation(0.0F, 360.0F,
                                refresh.getWidth() / 2 * 1.0F, refresh.getHeight() / 2 * 1.0F);
                        StatusBarUtil.rotateAnimation.setDuration(500L);
                        Animation animation = StatusBarUtil.rotateAnimation;
                        if (animation != null) {
                            animation.setFillAfter(true);
                        }
                        Animation animation1 = StatusBarUtil.rotateAnimation;
                        if (animation1 != null) {
                            // A repeat count of -1 makes the 500ms turn repeat indefinitely, so
                            // the icon keeps spinning until the register error path cancels it.
                            animation1.setRepeatCount(-1);
                        }
                        refresh.startAnimation(StatusBarUtil.rotateAnimation);
                    }

                    final GamesPresenter presenter = GamesPresenter.instance;
                    BeanCallback<GamesWallet> moneyCb = new BeanCallback<GamesWallet>(false) {
                        @Override
                        public void onError(int errorCode, @NonNull String message, @NonNull HttpClient client) {
                        }

                        @Override
                        public void onSucceed(GamesWallet data, @NonNull HttpClient client) {
                            // The text shows "￥" plus the formatted amount, while balance keeps
                            // the unformatted server string.
                            HomeGamesFragment.this.tvMoney.setText("￥" + ListUtils.formatMoney(data.getAvailableMoney()));
                            HomeGamesFragment.this.balance = data.getAvailableMoney();
                            HomeGamesFragment.this.showContentState();
                        }

                        @Override
                        public void onAfter() {
                            // This runs after either outcome. It posts WalletRunnable(15) one
                            // second later on tvMoney and dismisses the loading dialog.
                            HomeGamesFragment.this.tvMoney.postDelayed(new WalletRunnable(15, HomeGamesFragment.this), 1000);
                            HomeGamesFragment.this.dismissLoadingDialog();
                        }
                    };
                    // Both chained requests are made with the shared GamesPresenter as owner, not
                    // this fragment; onDestroy releases that presenter.
                    ApiRequest.INSTANCE.request(AppClient.INSTANCE, presenter, "/api/v2/game/wallet", moneyCb);
                }
            };
            ApiRequest.INSTANCE.request(AppClient.INSTANCE, presenter, "/api/v2/game/register", beanCb);
        }
    }

    public final void showBanner(final List<AdDataItem> bannerList) {
        // An empty list hides the whole banner container. Otherwise the pager keeps two pages on
        // each side of the current one and gets a fresh BannerAdapter.
        if (bannerList.isEmpty()) {
            clBanner.setVisibility(View.GONE);
        } else {
            clBanner.setVisibility(View.VISIBLE);

            final FragmentActivity act = requireActivity();
            BannerView<AdDataItem> banner = bannerView;
            banner.setOffscreenPageLimit(2);
            BannerPageChangeListener listener = new BannerPageChangeListener();
            ViewPager pager = banner.pager;
            if (pager != null) {
                pager.removeOnPageChangeListener(listener);
            }
            banner.setAdapter(new BannerAdapter(act, bannerList));
        }
    }

    /**
     * This is static and takes the fragment explicitly, so the callbacks pass
     * HomeGamesFragment.this. It uses only the game items: none hides the strip, and any are bound
     * with the item_game_marquee_text row layout.
     */
    public static void showMarquee(HomeGamesFragment fragment, MarqueeData data) {
        final List<MarqueeDataItem> games = data.getGame();
        if (games.isEmpty()) {
            fragment.llMarquee.setVisibility(View.GONE);
        } else {
            fragment.llMarquee.setVisibility(View.VISIBLE);
            AuthHolder.bindMarqueeItems(fragment.marqueView, games, R.layout.item_game_marquee_text);
        }
    }

    /**
     * Only the first item of the float list is used. Its cover is loaded into ivGame with
     * default_image_oval as the placeholder, and the click listener captures that same item.
     */
    public final void showFloatGame(List<AdDataItem> floatGameList) {
        if (floatGameList.isEmpty()) {
            dflGame.setVisibility(View.GONE);
        } else {
            dflGame.setVisibility(View.VISIBLE);

            final AdDataItem floatItem = CollectionUtilsKt.firstItem(floatGameList);
            ImageLoader.INSTANCE.display(ivGame, floatItem.cover(), 0,
                    R.drawable.default_image_oval, true);
            dflGame.setOnClickListener(new FloatGameClickListener(this, 7, floatItem));
        }
    }

    /**
     * After the base teardown, the shared GamesPresenter that owned the visibility-driven requests
     * is released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        GamesPresenter presenter = GamesPresenter.instance;
        AiSourceConfig.release(presenter);
    }

}
