/*
 * Helpers for movie lists. They draw a price, free or VIP badge on a list row from the cached
 * corner-mark config. They prompt guests to log in and users without super VIP to pay. They open a
 * movie either as an ad jump or as the detail screen with a joined source trail. They also show a
 * win-ticker card for a time driven by the cached config. The only state they read is AppCache and
 * the application singleton; they keep none of their own.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.ConfigEntity;
import com.ralrenia.cache.bean.Movies;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.config.WinEntity;
import com.ralrenia.cache.bean.config.WinNewEntity;
import com.ralrenia.cache.dialog.VipPayTipsDialog;
import com.ralrenia.cache.dialog.base.BaseDialogFragment;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.ralrenia.cache.ui.page.main.MoviesDetailActivity;

import f4bzgksh10.onci.q6l5agx.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class MovieUtils {

    /**
     * 设置角标
     *
     * @param bindCornerMark 基类holder
     * @param context 上下文
     * @param price 价格/积分数量
     * @param showType 付费类型
     * @param purchased 是否购买了 0-未购买 1-已购买
     */
    public static final void bindCornerMark(
        @NotNull BaseViewHolder bindCornerMark,
        @NotNull Context context,
        @Nullable String price,
        int showType,
        int purchased) {
        Intrinsics.checkNotNullParameter(bindCornerMark, "helper");
        Intrinsics.checkNotNullParameter(context, "mContext");
        // A null price becomes empty text. The BigDecimal parse below then fails, and empty text
        // is shown.
        String price2 = price != null ? price : "";
        int free = 0;
        int payShowType = 0;
        // With no corner-mark config, both switches stay 0. Free items then hide the badge, and
        // unpurchased paid items show the price with the icon.
        ConfigEntity.VideoCornerMaker it = AppCache.getCornerMaker();
        if (it != null) {
            free = it.getMovie_show_free();
            payShowType = it.getMovie_show_type();
        }
        // In this holder, setGone's flag means visible: true shows the view and false removes it
        // from the layout. Show type 1 is free, 2 is paid, 3 is VIP, and any other value hides the
        // badge container.
        switch (showType) {
            case 1:
                // When the free badge is turned on, the label shows with the free colours and the
                // price icon is hidden. Otherwise the text is cleared and the whole container
                // hidden.
                if (free == 1) {
                    bindCornerMark.setText(R.id.tvType, (int) R.string.free);
                    bindCornerMark.setGone(R.id.tvType, true);
                    bindCornerMark.setGone(R.id.iv_flag, false);
                    bindCornerMark.setTextColor(R.id.tvType, context.getResources()
                            .getColor(R.color.video_corner_mark_text_free));
                    bindCornerMark.setBackgroundRes(R.id.ll_type,
                        R.drawable.shape_video_corner_mark_bg_free);
                    return;
                } else {
                    bindCornerMark.setText(R.id.tvType, "");
                    bindCornerMark.setGone(R.id.ll_type, false);
                    return;
                }
            case 2:
                bindCornerMark.setGone(R.id.ll_type, true);
                // A purchased item always gets the purchased badge, whatever the price display
                // mode is.
                if (purchased == 1) {//已经购买
                    bindCornerMark.setGone(R.id.iv_flag, false);
                    bindCornerMark.setText(R.id.tvType, (int) R.string.purchased);
                    bindCornerMark.setBackgroundRes(R.id.ll_type,
                        R.drawable.shape_video_corner_mark_bg_buyed);
                    bindCornerMark.setTextColor(R.id.tvType, context.getResources()
                            .getColor(R.color.video_corner_mark_text_buyed));
                    return;
                }
                // Price display mode 1 shows the charge label without the icon. Any other value
                // shows the price icon and the numeric price.
                if (payShowType == 1) {
                    bindCornerMark.setGone(R.id.iv_flag, false);
                    bindCornerMark.setText(R.id.tvType, (int) R.string.charge);
                } else {
                    bindCornerMark.setGone(R.id.iv_flag, true);
                    TextView tv = (TextView) bindCornerMark.getView(R.id.tvType);
                    bindCornerMark.setImageResource(R.id.iv_flag, R.drawable.ic_video_price);
                    // strip trailing zeros from the price, keep the raw text if it is not a number
                    try {
                        // Examples: "12.50" becomes "12.5". "10.00" strips to 1E+1, and
                        // toPlainString prints it as "10". "abc" throws, so "abc" is shown
                        // unchanged.
                        price2 = new BigDecimal(price2).stripTrailingZeros().toPlainString();
                    } catch (Throwable e) {
                    }
                    tv.setText(price2);
                }
                // Both unpurchased paid branches end with the same pay background and VIP text
                // colour.
                bindCornerMark.setBackgroundRes(R.id.ll_type,
                    R.drawable.shape_video_corner_mark_bg_pay);
                bindCornerMark.setTextColor(R.id.tvType,
                    context.getResources().getColor(R.color.video_corner_mark_text_vip));
                return;
            case 3:
                bindCornerMark.setGone(R.id.ll_type, true);
                bindCornerMark.setGone(R.id.iv_flag, false);
                bindCornerMark.setText(R.id.tvType, "VIP");
                bindCornerMark.setBackgroundRes(R.id.ll_type,
                    R.drawable.shape_video_corner_mark_bg_vip);
                bindCornerMark.setTextColor(R.id.tvType,
                    context.getResources().getColor(R.color.video_corner_mark_text_vip));
                return;
            default:
                bindCornerMark.setGone(R.id.ll_type, false);
                return;
        }
    }

    /** The free views are used up: the same prompt as showVipTips. */
    public static void onViewLimitReached(Context context) {
        showVipTips(context);
    }

    public static final void showVipTips(Context mContext) {
        // With no context there is nowhere to show a dialog, so nothing happens.
        if (mContext == null) {
            return;
        }
        //游客
        if (PlayerApplication.appContext.isVisitor()) {
            // Guests get a confirm dialog instead of the pay dialog. The button is relabelled
            // after show(), and the relabel is skipped while the button field is still null.
            // Confirming closes the dialog and goes to the login route.
            ConfirmDialog tip = new ConfirmDialog(mContext, mContext.getString(R.string.view_time_tips));
            tip.show();
            String confirm = mContext.getString(R.string.login_register);
            TextView confirmButton = tip.confirmButton;
            if (confirmButton != null) {
                confirmButton.setText(confirm);
            }
            tip.confirmListener = () -> {
                tip.dismiss();
                Router.navigate("/app/login");
            };
            return;
        }

        //超级会员不显示
        if (PlayerApplication.appContext.isSuperVip()) {
            return;
        }

        //没有开通超级会员
        if (VipPayTipsDialog.instance == null) {
            synchronized (VipPayTipsDialog.class) {
                if (VipPayTipsDialog.instance == null) {
                    VipPayTipsDialog.instance = new VipPayTipsDialog(mContext, null);
                }
            }
        }
        BaseDialogFragment instance = VipPayTipsDialog.instance;
        if (instance != null) {
            instance.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "VipPayTipsDialog");
        }
    }

    public static void openMovie(
        @NotNull Activity activity,
        @NotNull Movies mv,
        @NotNull String firstLevel,
        @NotNull String secondLevel) {
        Intrinsics.checkNotNullParameter(firstLevel, "firstLevel");
        Intrinsics.checkNotNullParameter(secondLevel, "secondLevel");
        boolean z = true;
        // An empty first level skips the cover-click statistic, but the movie still opens.
        if (firstLevel.length() > 0) {
            StatisticsPresenter statisticsPresenter = StatisticsPresenter.instance;
            String id = mv.getId();
            Intrinsics.checkNotNullExpressionValue(id, "mv.id");
            statisticsPresenter.sendMessage(StatisticsBean.Companion
                .clickVideoCover(firstLevel, secondLevel, id).toJson());
        }
        // Show type 2 entries are ad slots. Their fields are copied into an AdDataItem and opened
        // through AdNavigator, and the detail screen is never started.
        if (mv.getShow_type() == 2) {
            AdDataItem adItem = new AdDataItem();
            adItem.setId(mv.getId());
            adItem.setTitle(mv.getTitle());
            adItem.setUrl(mv.getUrl());
            adItem.setCover(mv.getCover());
            adItem.setPic(mv.getPic());
            adItem.setJump_type(mv.getJump_type());
            adItem.setSubscript(mv.getSubscript());
            AdNavigator.open(activity, adItem);
            return;
        }
        MoviesDetailActivity.Companion companion = MoviesDetailActivity.Companion;
        String vid = mv.getId();
        String[] strArr = {firstLevel, secondLevel};
        ArrayList<String> arrayList = new ArrayList<>();
        // The source trail is built from the AI source id, then the first level, then the second
        // level, skipping any blank part, and joined with "|". Example: source "a", levels "home"
        // and "" give "a|home"; all blank gives an empty list.
        String aiSruid = AiSourceConfig.getSruid(activity);
        if (StringUtils.isBlank(aiSruid)) {
            z = false;
        }
        if (!z) {
            aiSruid = null;
        }
        if (aiSruid != null) {
            arrayList.add(aiSruid);
        }
        for (int i = 0; i < 2; i++) {
            String sruidItem = strArr[i];
            boolean z2 = !StringUtils.isBlank(sruidItem);
            if (!z2) {
                sruidItem = null;
            }
            if (sruidItem != null) {
                arrayList.add(sruidItem);
            }
        }
        String sruid = CollectionUtilsKt.joinToString(arrayList, "|", null, null, null, 62);
        companion.getClass();
        MoviesDetailActivity.startViewMovie(activity, vid, sruid);
    }

    public static final void bindBulletin(
        @Nullable CardView rightCard, @Nullable me.bakumon.library.view.BulletinView rightBulletin, @Nullable String page) {
        // The card is shown only when the config has a wintick with a games list, a pages list
        // that contains this page, and status 1. In every other case, and on any exception, the
        // card is hidden.
        try {

            ConfigEntity config = AppCache.getConfig();
            if (config != null ? config.getWintick() != null : false) {
                // The config is read again at each step, and each read is null-checked on its own.
                ConfigEntity config3 = AppCache.getConfig();
                WinEntity wintick3 = config3 != null ? config3.getWintick() : null;
                List<String> games = wintick3 != null ? wintick3.getGames() : null;
                if (games != null) {
                    ConfigEntity config4 = AppCache.getConfig();
                    WinEntity wintick4 = config4 != null ? config4.getWintick() : null;
                    List<String> pages = wintick4 != null ? wintick4.getPages() : null;
                    boolean contains = pages != null && pages.contains(page);
                    if (contains) {
                        ConfigEntity config5 = AppCache.getConfig();
                        WinEntity wintick5 = config5 != null ? config5.getWintick() : null;
                        if (wintick5 != null && wintick5.getStatus() == 1) {
                            if (rightCard != null) {
                                rightCard.setVisibility(View.VISIBLE);
                            }
                            List<WinNewEntity> mData = AppCache.getWinData();
                            if (rightBulletin != null) {
                                rightBulletin.setAdapter(new WinInfoAdapter(rightBulletin.getContext(), mData));
                            }
                            if (rightBulletin != null) {
                                ConfigEntity config6 = AppCache.getConfig();
                                WinEntity wintick6 = config6 != null ? config6.getWintick() : null;
                                // The flip interval is the configured interval times 60 times
                                // 1000. Example: 2 gives 120000. If the config is gone by this
                                // read, 1 × 1000 is used.
                                rightBulletin.setFlipInterval((wintick6 != null ? wintick6.getInterval() * 60 : 1) * 1000);
                            }
                            if (rightBulletin != null) {
                                rightBulletin.setOnBulletinItemClickListener(position -> AdNavigator.openGameHall(rightBulletin.getContext()));  // 设置点击事件监听器
                            }
                            ConfigEntity config7 = AppCache.getConfig();
                            WinEntity wintick7 = config7 != null ? config7.getWintick() : null;
                            // The card stays up for times × item count × 1000 ms. Example: times 5
                            // with 4 items gives 20000 ms. A missing config here fails
                            // checkNotNull, and null win data throws on size(); both land in the
                            // catch, which hides the card.
                            Long valueOf = (wintick7 != null ? Long.valueOf((long) (wintick7.getTimes() * mData.size() * 1000)) : null);
                            Intrinsics.checkNotNull(valueOf);

                            final long time2 = valueOf.longValue();
                            CountDownTimer time = new CountDownTimer(time2, 1000) {

                                // Each tick does nothing; only onFinish, which hides the card,
                                // matters.
                                @Override
                                @SuppressLint({"SetTextI18n"})
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    if (rightCard != null) {
                                        rightCard.setVisibility(View.GONE);
                                    }
                                }
                            };
                            time.start();
                            return;
                        }
                    }
                }
            }
            if (rightCard != null) {
                rightCard.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (rightCard != null) {
                rightCard.setVisibility(View.GONE);
            }
        }
    }
}
