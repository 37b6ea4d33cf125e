/*
 * Shows the AI account page. initViews binds the views, decides whether the open-membership row
 * appears, builds the menu grid and wires the click listeners. onFirstLoad also runs when the page
 * turns visible, and from onResume while visible with no first load pending; for signed-in users
 * it fetches the profile, free-times text, balance and contacts. The balance query waits for
 * ListUtils.load to finish, while the profile and free-times requests go out at once. Login-state
 * changes arrive through EventBus between onAfterCreate and onDestroy, and either reset the page
 * to visitor defaults or request a fresh token.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralrenia.cache.PlayerApplication;
import com.ralrenia.cache.apphttp.AnyCallback;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.apphttp.AppFirstClient;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.bean.ContactInfos;
import com.ralrenia.cache.bean.MineBean;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.bean.UpdateUserLocalDataEvent;
import com.ralrenia.cache.presenter.ConfigPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$aiToken$1;
import com.ralrenia.cache.ui.page.ai.AIPresenter$aiUser$1;
import com.ralrenia.cache.utils.GsonHolder;
import com.ralrenia.cache.widget.MarqueTextView;
import com.ralrenia.cache.widget.MediumTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import f4bzgksh10.onci.q6l5agx.R;
import unnamed.ActionClickListener;
import unnamed.AiUserCallback;
import unnamed.ApiRequest;
import unnamed.AppCache;
import unnamed.AppConfig;
import com.blankj.utilcode.util.AppUtils;
import unnamed.CacheUtils;
import unnamed.ContactClickListener;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatcher;
import unnamed.FirstLoadCallback;
import unnamed.ListUtils;
import unnamed.MoreClickListener;
import unnamed.NavClickListener;
import unnamed.OpenAiClickListener;
import unnamed.PrefsStore;
import unnamed.QrLoginDialog;
import unnamed.RechargeClickListener;
import unnamed.Router;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DnsHostManager;
import kotlin.Unit;

public final class AIPlaceFragmentNew extends AppFragment {

    public static final int STATE_DEFAULT = 0;

    public RelativeLayout rlOpenNowAi;

    public ImageView ivAiAvatar;

    public MediumTextView mtvAmount;

    public MediumTextView tvOpenVipTips;

    public MediumTextView mtvRechargeNow;

    public RecyclerView middleRecyclerview;

    public TextView tvAiVipPurview;

    public TextView tvAiVipDate;

    public MarqueTextView tvAiVipTime;

    public AIPlaceMenuAdapter menuAdapter;

    public MediumTextView mtvGiveAmount;

    public TextView tvAiName;

    public TextView tvMore;

    public TextView tvVersion;

    /**
     * Cleared in onDestroyView through _$_clearFindViewByIdCache, so its contents never outlive
     * the fragment's view.
     */
    public final LinkedHashMap viewIdCache = new LinkedHashMap<>();

    /**
     * Item type given to every menu entry. The seven fields below are the values 1 to 7 passed as
     * each MineBean's second argument.
     */
    public final int menuItemType = 1001;

    public final int transactionType = 1;

    public final int workRecordType = 2;

    public final int inviteFriendType = 3;

    public final int writeInviteCodeType = 4;

    public final int credentialsType = 5;

    public final int onlineServiceType = 6;

    public final int flightType = 7;

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewIdCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai2_main_place_fragment_new;
    }

    /**
     * Every view field is assigned here from the layout, so this must run before any handler that
     * touches those fields.
     */
    @Override
    public final void initViews() {
        this.mtvGiveAmount = (MediumTextView) this.findViewById(R.id.mtv_give_amount);
        this.ivAiAvatar = (ImageView) this.findViewById(R.id.iv_ai_avatar);
        LinearLayout llUserInfo = (LinearLayout) this.findViewById(R.id.ll_user_info);
        this.tvAiName = (TextView) this.findViewById(R.id.tv_ai_name);
        this.tvMore = (TextView) this.findViewById(R.id.tv_more);
        this.mtvAmount = (MediumTextView) this.findViewById(R.id.mtv_amount);
        this.tvOpenVipTips = (MediumTextView) findViewById(R.id.tv_open_vip_tips);
        this.rlOpenNowAi = (RelativeLayout) findViewById(R.id.rl_open_now_ai);
        this.tvVersion = (TextView) findViewById(R.id.tv_version);
        this.mtvRechargeNow = (MediumTextView) this.findViewById(R.id.mtv_recharge_now);
        this.middleRecyclerview = (RecyclerView) this.findViewById(R.id.middle_recyclerview);
        this.tvAiVipDate = (TextView) this.findViewById(R.id.tv_ai_vip_date);
        this.tvAiVipPurview = (TextView) this.findViewById(R.id.tv_ai_vip_purview);
        this.tvAiVipTime = (MarqueTextView) this.findViewById(R.id.tv_ai_vip_time);

        boolean showVip;
        // The row is shown when the app-wide VIP switch is on. Otherwise the AI config decides,
        // and if no config exists in memory or cache the row is shown anyway.
        if (!AppConfig.isVipOpen()) {
            // Loads the cached config into the shared AIPresenter field once, so later readers
            // find it there.
            if (AIPresenter.openAIConfig == null) {
                AIPresenter.openAIConfig = (OpenAIConfigBean) CacheUtils.get(OpenAIConfigBean.class, "open_ai_config");
            }

            OpenAIConfigBean config = AIPresenter.openAIConfig;
            if (config != null) {
                showVip = config.showVip();
            } else {
                showVip = true;
            }
        } else {
            showVip = true;
        }

        // The row is only ever made visible here, never hidden, so when showVip is false it keeps
        // the visibility set by the layout.
        if (showVip) {
            this.rlOpenNowAi.setVisibility(View.VISIBLE);
        }

        ((ImageView) findViewById(R.id.iv_setting)).setOnClickListener(new ActionClickListener(4));
        this.ivAiAvatar.setOnClickListener(new NavClickListener(3));
        this.tvMore.setOnClickListener(new MoreClickListener(3));
        this.mtvRechargeNow.setOnClickListener(new RechargeClickListener(4));
        this.rlOpenNowAi.setOnClickListener(new OpenAiClickListener(4));

        Context menuContext = this.requireContext();
        // Six entries always appear; a seventh is appended only when the turntable config enables
        // flights.
        ArrayList list = new ArrayList<>();
        list.add(new MineBean("交易记录", this.transactionType, R.drawable.ai_transaction_record, this.menuItemType));
        list.add(new MineBean("作品记录", this.workRecordType, R.drawable.ai_work_record, this.menuItemType));
        list.add(new MineBean("AI邀请好友", this.inviteFriendType, R.drawable.ai_invite_friend_menu, this.menuItemType));
        list.add(new MineBean("填写AI邀请码", this.writeInviteCodeType, R.drawable.ai_write_invite_code, this.menuItemType));
        list.add(new MineBean("账号凭证", this.credentialsType, R.drawable.ai_account_credentials, this.menuItemType));
        list.add(new MineBean("在线客服", this.onlineServiceType, R.drawable.ai_online_service, this.menuItemType));
        // Restores the turntable config from preferences on first use; an empty stored string
        // leaves it null.
        if (ConfigPresenter.turntable == null) {
            String json = PrefsStore.getInstance().getString("key_turntable");
            if (!TextUtils.isEmpty(json)) {
                ConfigPresenter.turntable = (Turntable) GsonHolder.getGson().fromJson(json, Turntable.class);
            }
        }

        Turntable turntable = ConfigPresenter.turntable;
        // A missing config falls back to a default Turntable, so isOpenFlight answers with default
        // values instead of failing on null.
        if ((turntable != null ? turntable : new Turntable()).isOpenFlight()) {
            list.add(new MineBean("争分夺秒", this.flightType, R.drawable.ic_mine_zfdm_ai, this.menuItemType));
        }

        this.menuAdapter = new AIPlaceMenuAdapter(list);
        Context context = this.requireContext();
        // Two columns, so six entries fill three rows and seven fill four.
        this.middleRecyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        this.middleRecyclerview.setAdapter(this.menuAdapter);

        AIPlaceMenuAdapter adapter = this.menuAdapter;
        if (adapter != null) {
            adapter.setOnItemClickListener(new EventDispatcher(1, this));
        }

        // Shows the QR login dialog when no account is saved. The context check keeps it from
        // being shown while the fragment is detached.
        if (!AppCache.isSaveAccount() && this.getContext() != null) {
            (new QrLoginDialog()).show(getChildFragmentManager(), "accountDialog");
        }

        this.tvVersion.setText("版本：" + AppUtils.getAppVersionName());
    }

    @Override
    public final void onFirstLoad() {
        // Visitors trigger none of the requests below.
        if (PlayerApplication.appContext.isVisitor()) {
            return;
        }

        // The tracker is reset right before ListUtils.load. The balance query is chained to
        // onAfter, so it is sent only after that load finishes.
        ListUtils.requestTracker.reset();
        ListUtils.load(this, new AnyCallback(null) {
            @Override
            public final void onAfter() {
                payAmount();
            }
        });
        // Sent without waiting for the load above, so the profile and free-times results may
        // arrive before the balance.
        getData();

        // The callback clears the contacts row before rebuilding it, so repeated loads don't stack
        // duplicate entries; an empty list leaves the row as it was.
        AIPresenter.loadOpenAIConfig(this, true, config -> {
            List<ContactInfos> contactInfos = ((OpenAIConfigBean) config).getContactInfos();
            AIPlaceFragmentNew fragment = AIPlaceFragmentNew.this;
            if (!contactInfos.isEmpty()) {
                LinearLayout ll = (LinearLayout) fragment.findViewById(R.id.ll_contacts);
                ll.removeAllViews();
                TextView label = new TextView(fragment.requireActivity());
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12dp.
                label.setTextSize(1, 12.0F);
                label.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.ai_tg_txt));
                label.setText("商务合作：");
                ll.addView(label);
                int index = 0;

                for (ContactInfos info : contactInfos) {
                    TextView contactView = new TextView(fragment.requireActivity());
                    contactView.setTextSize(1, 12.0F);
                    contactView.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.ai_tg_txt));
                    // Entries after the first are indented from the previous one.
                    contactView.setText(index == 0 ? info.getContent() : "  " + info.getContent());
                    contactView.setPadding(0, DensityUtil.dp2px(8.0F), 0, DensityUtil.dp2px(8.0F));
                    ll.addView(contactView);
                    contactView.setOnClickListener(new ContactClickListener(info, 4, fragment));
                    ++index;
                }
            }
            return Unit.INSTANCE;
        });

        // The callback discards the loaded user.
        AIPresenter.loadAiUser(this, EmptyAiUserCallback.INSTANCE);
    }

    @Override
    public final void onAfterCreate() {
        // Pairs with the unregister in onDestroy; onLoginEvent receives events only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onUserVisibleChanged(boolean isVisible) {
        if (isVisible) {
            onFirstLoad();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on resume only while the page is visible to the user and no first load is
        // pending.
        if (userVisible && !firstLoadPending) {
            onFirstLoad();
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onLoginEvent(UpdateUserLocalDataEvent loginOut) {
        // In the visitor branch the view texts are reset only while the view exists. The cached
        // user is replaced with an empty AIUserBean either way, so later reads of ai_user_bean see
        // a blank user.
        if (PlayerApplication.appContext.isVisitor()) {
            if (getView() != null) {
                this.tvAiVipTime.setVisibility(View.GONE);
                this.tvMore.setVisibility(View.VISIBLE);
                this.mtvAmount.setText("0.00");
                this.tvOpenVipTips.setText("购买AI卡");
                this.tvAiVipDate.setText("你未开通AI会员");
                this.tvAiName.setText("登录/注册");
                this.tvMore.setText("登录 >");
            }

            AIPresenter.aiUser = new AIUserBean();
            Gson gson = CacheUtils.gson;
            CacheUtils.put(AIPresenter.aiUser, "ai_user_bean");
        } else {
            // Without a view nothing is updated, and no token is requested either.
            if (getView() == null) return;
            this.tvMore.setVisibility(View.GONE);
            this.tvAiVipTime.setVisibility(View.VISIBLE);

            if (PlayerApplication.appContext.isVisitor()) {
                Router.navigate("/app/login");
            } else {
                // The token callback is built from the current token and a FirstLoadCallback bound
                // to this fragment. It is sent through AppFirstClient, not the AI client used by
                // the other requests here.
                FirstLoadCallback firstLoadCallback = new FirstLoadCallback(this);
                String token = DnsHostManager.getToken();
                AIPresenter$aiToken$1 tokenCallback = new AIPresenter$aiToken$1(token, firstLoadCallback);
                ApiRequest.INSTANCE.request(AppFirstClient.INSTANCE, this, "/api/v2/ai/getToken", tokenCallback);
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Puts the cached profile into AIPresenter.aiUser first, so readers have a value before the
     * response arrives. It then sends the profile and free-times requests on the AI client.
     */
    private void getData() {
        AiUserCallback aiUserCallback = new AiUserCallback(this);
        AIPresenter.aiUser = (AIUserBean) CacheUtils.get(AIUserBean.class, "ai_user_bean");
        AIPresenter$aiUser$1 aiUserRequest = new AIPresenter$aiUser$1(aiUserCallback);
        AppAIClient client = AppAIClient.INSTANCE;
        ApiRequest.INSTANCE.request(client, this, "/ai/openapi/member/v1/profile", aiUserRequest);
        // The free-times response is handled by AIPlaceFragmentNew$getData$2, which fills the
        // membership views.
        ApiRequest.INSTANCE.request(client, this, "/ai/openapi/aimemberextra/v1/freeTimesList", new AIPlaceFragmentNew$getData$2(this));
    }

    /**
     * The response is handled by AIPlaceFragmentNew$payAmount$1. The only caller is the onAfter
     * chained in onFirstLoad.
     */
    private void payAmount() {
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, this, "/ai/openapi/member/amount/v2/query/amount", new AIPlaceFragmentNew$payAmount$1(this));
    }
}
