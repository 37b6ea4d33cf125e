/*
 * Shows the VIP purchase screen: plan prices in a three-column grid, the chosen plan's privileges
 * in a two-column grid, an ad banner, and a pay button that starts a purchase. onCreate runs
 * initView before getVipData, because setData requires the adapters that setPriceView creates. The
 * plan response flows through setData into the adapters, the price text, the app-wide VIP flags
 * and the banner. currentSelectPos and mPrice track the chosen plan and are read by vipBuy, the
 * coin confirmation and BuyVipCallback. The static hasJumpToPay flag makes the next onResume
 * refresh user info and show a notice.
 */
package com.ralrenia.cache.ui.page.vip;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.example.reportdemo.utils.ReportManager;
import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.adapter.vip.MyVipPriceAdapter;
import com.ralrenia.cache.adapter.vip.MyVipRightAdapter;
import com.ralrenia.cache.base.BaseActivity;
import com.ralrenia.cache.bean.AdDataItem;
import com.ralrenia.cache.bean.MyVipEntity;
import com.ralrenia.cache.bean.OtherConfigEntity;
import com.ralrenia.cache.bean.PaySuccessEvent;
import com.ralrenia.cache.bean.RechargeData;
import com.ralrenia.cache.bean.StatisticsBean;
import com.ralrenia.cache.bean.UpdateBuyEvent;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.bean.VipBuyData;
import com.ralrenia.cache.presenter.StatisticsPresenter;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.AdNavigator;
import unnamed.AnalyticsEventRouter;
import io.reactivex.Observable;
import unnamed.BannerPageTransformer;
import unnamed.BulletinClickListener;
import kotlin.jvm.functions.Function1;
import unnamed.ChoosePayTypeDialog;
import unnamed.ConfirmDialog;
import unnamed.DialogClickListener;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function0;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleTransformer;
import unnamed.LogConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MessageDialog;
import unnamed.PrefsStore;
import java.util.Collections;
import java.util.Map;
import unnamed.ResponseCallback;
import unnamed.RetrofitUtils;
import unnamed.Router;
import unnamed.StringBuilderUtil;
import kotlin.Unit;
import unnamed.PostPayRefreshHandler;
import unnamed.ValueHolder;
import unnamed.VipSuccessDialog;

/**
 * 我的VIP
 */
@Route(path = "/pay/buyVip",extras = 1)
public final class MyVipActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    private TextView title;


    /**
     * Holds the plan list; package-private so the nested callbacks can read the selected item.
     */
    MyVipPriceAdapter mAdapterPrice;
    private MyVipRightAdapter mAdapterRight;
    /**
     * Index of the selected plan in mAdapterPrice's data. setData sets it to the last plan and the
     * item click listener sets it to the tapped position; only vipBuy checks it against the list
     * size before use.
     */
    int currentSelectPos;
    /**
     * Price string of the selected plan, shown as price plus "元" and inserted into the coin
     * confirmation text.
     */
    private String mPrice;

    private TextView tvVipType;
    private TextView tvVipPay;

    /**
     * This class only reads and clears this static flag; while it is true, the next onResume runs
     * the post-payment refresh once.
     */
    public static boolean hasJumpToPay;
    /**
     * Prompt text from the config request, copied onto each payment dialog; it stays null until
     * that request succeeds, so an early tap passes a null tip.
     */
    private String payTip;

    /**
     * The "0" default is replaced on every vipBuy call by the stored value, whose fallback is an
     * empty string.
     */
    private String pageSource = "0";
    private String pageSourceId;


    /**
     * Expiry times are stored by setData; the super-VIP one stays null when the response has no
     * super-VIP block.
     */
    private String expireDate;
    private String expireDateSuperVip;


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before any work, so a later resume does not refresh again or repeat
        // the dialog.
        if (this.hasJumpToPay) {
            hasJumpToPay = false;
            // Reloads user info after a payment, tied to this activity's lifecycle by
            // LifecycleTransformer, and the event notifies other subscribers.
            RetrofitUtils.getApi().getUserInfo()
                    .compose(new LifecycleTransformer(this))
                    .subscribe(new PostPayRefreshHandler(this));
            EventBus.getDefault().post(new PaySuccessEvent());

            // The notice's button is wired to an action that returns immediately, so tapping it
            // does only what DialogClickListener itself does.
            final NoOpAction noOpAction = NoOpAction.INSTANCE;
            final MessageDialog messageDialog = new MessageDialog(this, "温馨提示", "支付成功后，会员将在5分钟内到账，请勿重复支付！");
            messageDialog.show();
            messageDialog.setButtonText("我知道了");
            messageDialog.clickListener = new DialogClickListener(noOpAction, 9, messageDialog);
        }
    }

    public static final class Companion {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(f4bzgksh10.onci.q6l5agx.R.layout.activity_my_vip);
        this.initImmersionBar(this.findViewById(f4bzgksh10.onci.q6l5agx.R.id.toolbar));

        // initView must come first: setData calls requireNonNull on both adapters and would throw
        // if the plan response arrived before they existed.
        this.initView();
        this.getVipData();
        this.getTipData();

        // Reports entry to the recharge page with an empty parameter map, then sends a statistics
        // message built for this page.
        Map params = Collections.emptyMap();
        ReportManager.report("recharge", params);
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.navigatePaymentPage("8").toJson());

    }

    private void initView() {
        this.title = findViewById(f4bzgksh10.onci.q6l5agx.R.id.title);
        final ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener((v) -> finish());
        this.tvVipType = findViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_vip_type);
        this.tvVipPay = findViewById(f4bzgksh10.onci.q6l5agx.R.id.tv_activity_my_vip_pay);

        final TextView tv_activity_my_vip_pay = findViewById(R.id.tv_activity_my_vip_pay);
        // Taps are throttled to the first one per 1000 ms and delivered on the main thread, so a
        // quick double tap opens only one payment flow.
        final Observable clicks = Router.clicks(tv_activity_my_vip_pay);
        Observable throttled = clicks.throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());

        final TvPayClickAction action = new TvPayClickAction();
        throttled.subscribe(action::invoke);

        // setVipStatus runs here with the app's current flags, and setData runs it again once
        // server data has updated them.
        this.setPriceView();
        this.setVipStatus();

    }

    /**
     * Requests the other-config entry; GetBuyTipCallback stores its prompt in payTip for later
     * payment dialogs.
     */
    private final void getTipData() {
        final Observable call = RetrofitUtils.getApi().getOtherConfig()
                .compose(new LifecycleTransformer(this));

        final GetBuyTipCallback callback = new GetBuyTipCallback(this,false);

        call.subscribe(callback);

    }

    /**
     * Package-private so BuyVipCallback can reload the plans after a coin purchase; the response
     * is passed to setData.
     */
    final void getVipData() {
        final Observable call = RetrofitUtils.getApi().getVipInfo(1)
                .compose(new LifecycleTransformer(this));

        call.subscribe(new ResponseCallback(this, false) {
            @Override
            public void onHandleSuccess(Object o) {
                MyVipEntity entity = (MyVipEntity) o;
                setData(entity);
            }
        });
    }

    /**
     * Singleton action that opens the gold recharge route; showBuyVipDialog attaches it to its
     * button.
     */
    public static final class RechargeNavigator extends Lambda implements Function0 {
        public static final RechargeNavigator INSTANCE = new RechargeNavigator();

        @Override
        public final Object invoke() {
            Router.navigate("/pay/rechargeGold");
            return Unit.INSTANCE;
        }

        public RechargeNavigator() {
            super(0);
        }
    }

    /**
     * Stores the config prompt on the activity; a null response sets payTip to null.
     */
    public static final class GetBuyTipCallback extends ResponseCallback {
        final MyVipActivity activity;

        GetBuyTipCallback(MyVipActivity activity, boolean flag1) {
            super(activity, flag1);
            this.activity = activity;
        }

        @Override
        public final void onHandleSuccess(Object obj) {
            final OtherConfigEntity config = (OtherConfigEntity) obj;
            final String s = config != null ? config.getPrompt() : null;
            activity.payTip = s;
        }

    }

    /**
     * Singleton action that only returns Unit, used where a dialog button needs no extra
     * behaviour.
     */
    public static final class NoOpAction extends Lambda implements Function0 {
        public static final NoOpAction INSTANCE = new NoOpAction();

        @Override
        public final Object invoke() {
            return Unit.INSTANCE;
        }

        public NoOpAction() {
            super(0);
        }
    }

    /**
     * Runs for each throttled pay-button click and disables the button before vipBuy. Only the
     * recharge-list callbacks re-enable it, so when vipBuy returns early, nothing in this class
     * turns it back on.
     */
    final class TvPayClickAction extends Lambda implements Function1 {
        MyVipActivity thisActivity;

        public TvPayClickAction() {
            super(1);
            this.thisActivity = MyVipActivity.this;
        }

        @Override
        public final Object invoke(Object obj) {
            final int logLevel = LogConfig.level;
            final TextView tv_activity_my_vip_pay = thisActivity.findViewById(R.id.tv_activity_my_vip_pay);
            tv_activity_my_vip_pay.setEnabled(false);
            thisActivity.vipBuy();
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows a failed coin purchase's message with a recharge button; the button runs
     * RechargeNavigator through AnalyticsEventRouter.
     */
    final void showBuyVipDialog(String message) {
        final RechargeNavigator rechargeNavigator = MyVipActivity.RechargeNavigator.INSTANCE;
        final MessageDialog messageDialog = new MessageDialog(this, message);
        messageDialog.show();
        messageDialog.setButtonText("立即充值");
        messageDialog.clickListener = new AnalyticsEventRouter(rechargeNavigator, 5, messageDialog);
    }

    /**
     * Sends the cashier statistic, reads the page source, checks the selection, then fetches pay
     * channels for the selected price before showing the pay-type dialog.
     */
    private final void vipBuy() {
        StatisticsPresenter.instance.sendMessage(StatisticsBean.Companion.getInvokeCashier().toJson());
        // The source values are re-read on every tap, so changes saved elsewhere apply to the next
        // payment.
        pageSource = PrefsStore.getInstance().getString("page_source", "");
        pageSourceId = PrefsStore.getInstance().getString("page_source_id", "");

        // Guards run in order: adapter and list present, list not empty, and currentSelectPos
        // below the size. With three plans, position 3 returns and position 2 proceeds.
        if (mAdapterPrice != null && mAdapterPrice.getData() != null) {
            boolean isEmpty = false;
            if (mAdapterPrice != null) {
                final List data = mAdapterPrice.getData();
                if (data != null) {
                    isEmpty = data.size() == 0;
                }
            }

            if (!isEmpty) {
                if (mAdapterPrice != null) {
                    final Integer data;
                    final List mData = mAdapterPrice.getData();
                    if (mData != null) {
                        data = mData.size();
                    } else {
                        data = null;
                    }
                    if (data <= currentSelectPos) {
                        return;
                    }
                }
                final MyVipEntity.MyVipItemEntity entity;
                final MyVipEntity.MyVipItemEntity entity2;
                final String price;
                final String id;

                entity = mAdapterPrice.getData().get(currentSelectPos);
                price = entity.getPrice();
                entity2 = mAdapterPrice.getData().get(currentSelectPos);
                id = entity2.getId();

                // The holder lets the anonymous callback below reach the dialog created here.
                ValueHolder holder = new ValueHolder();
                // When the source is "2", the source id is replaced by the selected plan's id.
                if ("2".equals(pageSource)) {
                    pageSourceId = id;
                }
                ChoosePayTypeDialog payDialog = new ChoosePayTypeDialog(price, id, pageSource, pageSourceId);
                holder.value = payDialog;
                ((ChoosePayTypeDialog) holder.value).tip = payTip;

                // Requests pay channels for the selected price; the dialog is shown only when a
                // channel list comes back, otherwise a toast reports that no payment method was
                // found.
                RetrofitUtils.getApi().getRechargeList(price, 0)
                        .compose(new LifecycleTransformer(this))
                        .subscribe(new ResponseCallback(this, true) {
                            @Override
                            public void onHandleSuccess(Object o) {

                                RechargeData rechargeData = (RechargeData) o;
                                List payChannels = rechargeData != null ? rechargeData.getList() : null;

                                if (payChannels != null) {
                                    ((ChoosePayTypeDialog) holder.value).payChannels = rechargeData.getList();
                                    ((ChoosePayTypeDialog) holder.value).show(getSupportFragmentManager(), "chosePayTypeDialog");
                                } else {
                                    ToastUtils.showShort("未查询到对应支付方式！！！");
                                }

                                // The button is re-enabled on both success and error, undoing the
                                // disable made by TvPayClickAction.
                                TextView tv_activity_my_vip_pay = findViewById(R.id.tv_activity_my_vip_pay);
                                tv_activity_my_vip_pay.setEnabled(true);
                            }

                            @Override
                            public void onHandleError(String msg) {
                                super.onHandleError(msg);
                                TextView tv_activity_my_vip_pay = findViewById(R.id.tv_activity_my_vip_pay);
                                tv_activity_my_vip_pay.setEnabled(true);
                            }
                        });
            }
        }
    }

    /**
     * Builds an HTML confirmation that shows mPrice in orange; for a price of "30" the string
     * contains "<font color='#FF940E'>30</font>金币?". Html.fromHtml turns the br tags into line
     * breaks and the font tag into a colour span.
     */
    public final void vipBuyCoin() {
        final String message = StringBuilderUtil.appendAll(new StringBuilder("确认支付<br/>确认支付<font color='#FF940E'>"),
                mPrice, "</font>金币?");
        Spanned fromHtml = Html.fromHtml(message);
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, fromHtml);
        confirmDialog.show();

        TextView confirmButton = confirmDialog.confirmButton;
        if (confirmButton != null) {
            confirmButton.setText("确认支付");
        }

        // The confirm button goes through BulletinClickListener, which receives this activity and
        // the dialog.
        confirmDialog.confirmListener = new BulletinClickListener(this, 11, confirmDialog);

    }

    /**
     * Buys the selected plan with coins using the plan's type. No request is sent when the
     * adapter, the item at currentSelectPos or its type is null.
     */
    public static final void vipBuyCoin$lambda$5(final MyVipActivity this$0, ConfirmDialog confirmDialog) {
        Integer type;
        MyVipEntity.MyVipItemEntity item;

        if (this$0.mAdapterPrice != null && (item = (MyVipEntity.MyVipItemEntity) this$0.mAdapterPrice.getItem(this$0.currentSelectPos)) != null) {
            type = item.getType();
        } else {
            type = null;
        }

        if (type != null) {
            RetrofitUtils.getApi().buyVip(type)
                    .compose(new LifecycleTransformer(this$0))
                    .subscribe(new BuyVipCallback(this$0, confirmDialog));
        }
    }

    /**
     * Handles the coin purchase response for the plan selected when the response arrives, because
     * it re-reads currentSelectPos then rather than at confirmation time.
     */
    public static final class BuyVipCallback extends ResponseCallback {
        public final ConfirmDialog dialog;
        public final MyVipActivity activity;

        @Override
        public void onHandleSuccess(Object o) {
            VipBuyData vipBuyData = (VipBuyData) o;
            MyVipEntity.MyVipItemEntity item = (MyVipEntity.MyVipItemEntity) activity.mAdapterPrice.getItem(activity.currentSelectPos);

            // Only the local user flag matching the plan kind is set: super VIP when is_super is
            // 1, plain VIP otherwise.
            if (item.getIs_super() == 1) {
                PlayerApplication.appContext.getUserInfo().setIs_super_vip(1);
            } else {
                PlayerApplication.appContext.getUserInfo().setIs_vip(1);
            }
            dialog.dismiss();
            // After the events are posted, the plans are reloaded, which runs setData again and
            // resets the selection to the last plan.
            EventBus.getDefault().post(new UpdateBuyEvent());
            EventBus.getDefault().post(new UpdateUserLocalDataEvent());

            activity.getVipData();
            activity.showVipPayTipsDialog(vipBuyData);
        }

        @Override
        public void onHandleError(String msg) {
            // On failure the confirmation closes and the server message is shown with a recharge
            // button.
            dialog.dismiss();
            activity.showBuyVipDialog(msg);
        }

        public BuyVipCallback(MyVipActivity activity, ConfirmDialog dialog) {
            super(activity, true);
            this.activity = activity;
            this.dialog = dialog;
        }
    }

    /**
     * Closes the screen; same behaviour as the back-button lambda in initView.
     */
    private static final void initView$lambda$0(MyVipActivity this$0, View view) {
        this$0.finish();
    }

    /**
     * Forwards a click value to the given Function1.
     */
    private static final void initView$lambda$1(final Function1 $tmp0, Object obj) {
        $tmp0.invoke(obj);
    }

    /**
     * Shows the ad banner for a non-empty list and hides it for a null or empty one; each step
     * re-finds the view and skips it when the layout has no banner.
     */
    private final void setAD(List<AdDataItem> list) {
        if (list == null || list.isEmpty()) {
            XBanner adBanner = findViewById(R.id.ad_banner);
            if (adBanner != null) {
                adBanner.setVisibility(View.GONE);
            }
            return;
        }
        XBanner adBanner = findViewById(R.id.ad_banner);
        if (adBanner != null) {
            adBanner.setVisibility(View.VISIBLE);
        }
        XBanner adBanner2 = findViewById(R.id.ad_banner);
        if (adBanner2 != null) {
            // Tapping an ad opens it through AdNavigator with the tapped item.
            adBanner2.setOnItemClickListener((banner, model, view, position) -> {
                        AdNavigator.open(requireActivity(), (AdDataItem) model);
            });
        }
        XBanner adBanner3 = findViewById(R.id.ad_banner);
        if (adBanner3 != null) {
            adBanner3.loadImage(new BannerPageTransformer(11));
        }
        XBanner adBanner4 = findViewById(R.id.ad_banner);
        if (adBanner4 != null) {
            // Autoplay is on only for more than one ad: one ad stays still, two or more rotate.
            adBanner4.setAutoPlayAble(list.size() > 1);
        }
        XBanner adBanner5 = findViewById(R.id.ad_banner);
        if (adBanner5 != null) {
            adBanner5.setBannerData(f4bzgksh10.onci.q6l5agx.R.layout.xbanner_item_image, list);
        }
    }

    /**
     * Loads an ad's picture into the banner item view; the view must be an ImageView or the cast
     * throws.
     */
    private static final void setAD$lambda$3(XBanner consumer, Object model, View view, int i) {
        AdDataItem adBean = (AdDataItem) model;
        ImageView ivImages = (ImageView) view;
        ImageLoader.INSTANCE.loadImage(ivImages, adBean.getPic(), 0, 0, 8);
    }

    /**
     * Shows the selected plan's vip_text under the button; with no adapter or item the text is set
     * to null, which clears it.
     */
    private final void setBottomHint() {
        if (tvVipType != null) {
            String vip_text;
            MyVipEntity.MyVipItemEntity item;
            if (mAdapterPrice != null && (item = mAdapterPrice.getItem(currentSelectPos)) != null) {
                vip_text = item.getVip_text();
            } else {
                vip_text = null;
            }
            tvVipType.setText(vip_text);
        }
    }

    /**
     * A null response changes nothing. Otherwise it selects a default plan, fills both grids,
     * stores expiry dates, updates the app's VIP flags and then refreshes the title, banner and
     * hint.
     */
    private final void setData(MyVipEntity entity) {
        if (entity == null) {
            return;
        }
        // The last plan is preselected: with three plans currentSelectPos becomes 2 and its price
        // is shown.
        if (!entity.getVip().isEmpty()) {
            currentSelectPos = entity.getVip().size() - 1;
            entity.getVip().get(currentSelectPos).setChecked(true);
            mPrice = entity.getVip().get(currentSelectPos).getPrice();
            final TextView tv_price = findViewById(R.id.tv_price);
            Objects.requireNonNull(tv_price);
            tv_price.setText(mPrice + "元");
            Objects.requireNonNull(mAdapterPrice);
            mAdapterPrice.setNewData(entity.getVip());
            Objects.requireNonNull(mAdapterRight);
            // On load, the privileges grid shows the first plan's list, even though the last plan
            // is selected; a tap switches it to the tapped plan's list.
            mAdapterRight.setNewData(entity.getVip().get(0).getVip_purview_list());
        }
        // The is_vip block is used without a null check, so the response must contain it; the
        // super-VIP block may be absent.
        expireDate = entity.getIs_vip().getExpire_time();
        expireDateSuperVip = entity.getIs_super_vip() != null ? entity.getIs_super_vip().getSuper_vip_expire_time() : null;
        PlayerApplication.appContext.getUserInfo().setIs_vip(entity.getIs_vip().getIs_vip());
        if (entity.getIs_super_vip() != null) {
            PlayerApplication.appContext.getUserInfo().setIs_super_vip(entity.getIs_super_vip().getIs_super_vip());
        }
        // The flags are written before setVipStatus reads them, so the title and button text
        // reflect the server's answer.
        setVipStatus();
        setAD(entity.getMiddle_vip_card_adv());
        setBottomHint();
    }

    /**
     * Creates both adapters and grids with nested scrolling off, so the grids scroll with the
     * page, and installs the selection handler on the price grid.
     */
    private final void setPriceView() {
        final RecyclerView rlv_activity_my_vip_price = findViewById(f4bzgksh10.onci.q6l5agx.R.id.rlv_activity_my_vip_price);
        final RecyclerView rlv_vip_right = findViewById(f4bzgksh10.onci.q6l5agx.R.id.rlv_vip_right);
        final ArrayList arrayList = new ArrayList();
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        final GridLayoutManager manager2 = new GridLayoutManager(this, 2);
        rlv_activity_my_vip_price.setLayoutManager(manager);
        rlv_vip_right.setLayoutManager(manager2);
        mAdapterPrice = new MyVipPriceAdapter(arrayList);
        mAdapterRight = new MyVipRightAdapter();
        rlv_activity_my_vip_price.setAdapter(mAdapterPrice);
        rlv_vip_right.setAdapter(mAdapterRight);
        rlv_activity_my_vip_price.setNestedScrollingEnabled(false);
        rlv_vip_right.setNestedScrollingEnabled(false);

        Objects.requireNonNull(mAdapterPrice);
        // A tap marks only the tapped plan as checked. Tapping position 0 of three sets checked to
        // true, false, false; the handler then updates the selection, price, privileges and hint.
        mAdapterPrice.setOnItemClickListener((adapter, view, position) -> {
            Objects.requireNonNull(mAdapterPrice);
            for (int i = 0; i < mAdapterPrice.getItemCount(); i++) {
                mAdapterPrice.getData().get(i).setChecked(i == position);
            }
            currentSelectPos = position;

            Objects.requireNonNull(mAdapterPrice);
            MyVipEntity.MyVipItemEntity item = mAdapterPrice.getItem(position);
            Objects.requireNonNull(item);
            mPrice = item.getPrice();
            final TextView tv_price = findViewById(R.id.tv_price);
            Objects.requireNonNull(tv_price);
            tv_price.setText(mPrice + "元");
            Objects.requireNonNull(mAdapterPrice);
            // A full refresh is needed because more than one item's checked state can change.
            mAdapterPrice.notifyDataSetChanged();
            Objects.requireNonNull(mAdapterRight);
            mAdapterRight.setNewData(item.getVip_purview_list());
            setBottomHint();
        });
    }

    /**
     * Sets the title to super VIP or VIP member, and the button to "buy now" for any VIP or "open
     * now" otherwise.
     */
    private final void setVipStatus() {
        boolean vip = PlayerApplication.appContext.isVip();
        boolean superVip = PlayerApplication.appContext.isSuperVip();
        boolean z = false;
        if (superVip) {
            Objects.requireNonNull(title);
            title.setText(f4bzgksh10.onci.q6l5agx.R.string.kumi_super_vip_member);
        } else {
            Objects.requireNonNull(title);
            title.setText(f4bzgksh10.onci.q6l5agx.R.string.kumi_vip_member);
        }

        // Either flag counts: a super VIP who is not a plain VIP still gets the "buy now" text.
        if (superVip || vip) {
            z = true;
        }
        if (z) {
            Objects.requireNonNull(tvVipPay);
            tvVipPay.setText(f4bzgksh10.onci.q6l5agx.R.string.mine_vip_btn_now_buy);
        } else {
            Objects.requireNonNull(tvVipPay);
            tvVipPay.setText(f4bzgksh10.onci.q6l5agx.R.string.open_now);
        }
    }

    /**
     * Shows the success dialog with the bonus amount. A give_amount of 5.0 becomes "5.0", zero or
     * below becomes an empty string, and null data shows no dialog.
     */
    void showVipPayTipsDialog(VipBuyData vipBuyData) {
        String giveAmount = null;
        if (vipBuyData != null) {
            double give_amount = vipBuyData.getGive_amount();
            if (give_amount > 0.0d) {
                giveAmount = give_amount + "";
            } else {
                giveAmount = "";
            }
            VipSuccessDialog vipSuccessDialog = new VipSuccessDialog(giveAmount);
            vipSuccessDialog.show(getSupportFragmentManager(), "VipSuccessDialog");
        }
    }
}
