/*
 * Fragment for the user's AI account area: balance, gift balance, VIP time and remaining uses, a
 * three-column menu grid, business contacts and the app version. initData wires the click
 * listeners and builds the menu. onFirstLoad sends the balance, profile, member-extras and config
 * requests, and their callbacks fill the views. onFirstLoad runs when the fragment becomes
 * visible, on resume, and after a token refresh. Views are looked up through cachedViews, which
 * onDestroyView clears. The fragment is registered on EventBus from onAfterCreate to onDestroy and
 * handles UpdateUserLocalDataEvent by resetting to visitor state or refreshing.
 */
package com.ralrenia.cache.ui.ai.place;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenia.cache.PlayerApplication;
import f4bzgksh10.onci.q6l5agx.R;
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
import com.ralrenia.cache.widget.MediumTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountQrDialog;
import unnamed.ActionClickListener;
import unnamed.ApiRequest;
import unnamed.AppCache;
import unnamed.AppConfig;
import unnamed.AvatarClickListener;
import unnamed.AvatarNameBinder;
import kotlin.jvm.functions.Function1;
import unnamed.ClickRouter;
import unnamed.CloseClickListener;
import unnamed.ContactClickListener;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import unnamed.DnsHostManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.IndexedClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ListUtils;
import unnamed.MultiListener;
import unnamed.CacheUtils;
import unnamed.PrefsStore;
import unnamed.Router;
import unnamed.SettingClickListener;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Unit;
import com.blankj.utilcode.util.AppUtils;

public final class AIPlaceFragmentNew extends AppFragment {
    /**
     * Maps a view id to the View found under getView(). Entries are added by _$_findCachedViewById
     * and cleared when the view hierarchy is destroyed, so views from an old hierarchy are never
     * handed out.
     */
    public final LinkedHashMap cachedViews = new LinkedHashMap();
    public AIPlaceMenuAdapter menuAdapter;
    /**
     * Assigned in initData and read by the balance callback, which throws if the field is still
     * unset.
     */
    public MediumTextView mtvGiveAmount;
    
    // 菜单相关变量
    public final int menuType = 1001;
    /**
     * Item ids carried by the menu entries, in grid order. flightId is added only when the
     * turntable config enables flight.
     */
    public final int transactionRecordId = 1;
    public final int workRecordId = 2;
    public final int inviteFriendId = 3;
    public final int writeInviteCodeId = 4;
    public final int accountCredentialsId = 5;
    public final int onlineServiceId = 6;
    public final int flightId = 7;
    
    public AIPlaceFragmentNew() {
    }
    
    @Override
    public final void onUserVisibleChanged(boolean z) {
        // Only the change to visible triggers a reload. Hiding the fragment does nothing.
        if (z) onFirstLoad();
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.ai_main_place_fragment_new;
    }
    
    @Override
    public final void onAfterCreate() {
        EventBus.getDefault().register(this);
    }
    
    @Override
    public final void initData() {
        mtvGiveAmount = (MediumTextView) findViewById(R.id.mtv_give_amount);
        
        // 决定是否显示开通 AI 卡入口
        boolean isVip;
        // VIP users always get the open-AI-card entry. For other users it follows the config's
        // showVip flag, and the entry is shown when no config is found in memory or cache. Despite
        // its name, isVip means "show the entry".
        if (!AppConfig.isVip()) {
            if (AIPresenter.openAIConfig == null) {
                // Fills the shared static config from the local cache under open_ai_config, but
                // only when it is not already in memory.
                AIPresenter.openAIConfig = (OpenAIConfigBean)
                    CacheUtils.get(OpenAIConfigBean.class, "open_ai_config");
            }
            OpenAIConfigBean openAIConfig = AIPresenter.openAIConfig;
            isVip = openAIConfig != null ? openAIConfig.showVip() : true;
        } else {
            isVip = true;
        }
        
        // The entry is only ever made visible here and never hidden, so the layout's default
        // visibility decides the hidden case.
        if (isVip) {
            ((RelativeLayout) _$_findCachedViewById(R.id.rl_open_now_ai)).setVisibility(View.VISIBLE);
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setVisibility(View.INVISIBLE);
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setEnabled(false);
        ((ImageView) _$_findCachedViewById(R.id.iv_setting)).setOnClickListener(
            new SettingClickListener(2)
        );
        ((ImageView) _$_findCachedViewById(R.id.iv_ai_avatar)).setOnClickListener(
            new AvatarClickListener(2)
        );
        ((TextView) _$_findCachedViewById(R.id.tv_login_tip)).setOnClickListener(
            new IndexedClickListener(3)
        );
        ((MediumTextView) _$_findCachedViewById(R.id.mtv_recharge_now)).setOnClickListener(
            new ClickRouter(2)
        );
        ((RelativeLayout) _$_findCachedViewById(R.id.rl_open_now_ai)).setOnClickListener(
            new ActionClickListener(1)
        );
        ((ImageView) _$_findCachedViewById(R.id.iv_refresh)).setOnClickListener(
            new CloseClickListener(17, this)
        );
        
        // 初始化菜单项
        Intrinsics.checkNotNullExpressionValue(requireContext(), "requireContext()");
        ArrayList<MineBean> list = new ArrayList<>();
        list.add(new MineBean("交易记录", transactionRecordId, R.drawable.ai_transaction_record, menuType));
        list.add(new MineBean("作品记录", workRecordId, R.drawable.ai_work_record, menuType));
        list.add(new MineBean("AI邀请好友", inviteFriendId, R.drawable.ai_invite_friend_menu, menuType));
        list.add(new MineBean("填写AI邀请码", writeInviteCodeId, R.drawable.ai_write_invite_code, menuType));
        list.add(new MineBean("账号凭证", accountCredentialsId, R.drawable.ai_account_credentials, menuType));
        list.add(new MineBean("在线客服", onlineServiceId, R.drawable.ai_online_service, menuType));
        
        // 判断争分夺秒是否开启，决定是否显示第7项
        if (ConfigPresenter.turntable == null) {
            // The static turntable is loaded from preferences only when it is absent from memory
            // and the stored JSON is non-empty. An empty or missing string leaves it null.
            String turntableJson = PrefsStore.getInstance().getString("key_turntable");
            if (!TextUtils.isEmpty(turntableJson)) {
                ConfigPresenter.turntable = (Turntable) GsonHolder.getGson().fromJson(turntableJson, Turntable.class);
            }
        }
        Turntable turntable = ConfigPresenter.turntable;
        // A fresh Turntable stands in for a null config, so the flight check uses that object's
        // default isOpenFlight value.
        Turntable config = turntable != null ? turntable : new Turntable();
        // Six entries are always added. Flight makes a seventh, so the three-column grid has two
        // full rows, or a third row with a single cell.
        if (config.isOpenFlight()) {
            list.add(new MineBean("争分夺秒", flightId, R.drawable.ic_mine_zfdm_ai, menuType));
        }
        
        menuAdapter = new AIPlaceMenuAdapter(list);
        
        // 配置菜单的 RecyclerView
        ((RecyclerView) _$_findCachedViewById(R.id.middle_recyclerview)).setLayoutManager(
            new GridLayoutManager(requireContext(), 3)
        );
        ((RecyclerView) _$_findCachedViewById(R.id.middle_recyclerview)).setAdapter(menuAdapter);
        // The null check only guards the field read. The adapter was assigned a few lines above.
        AIPlaceMenuAdapter adapter2 = menuAdapter;
        if (adapter2 != null) {
            adapter2.setOnItemClickListener(
                new MultiListener(1, this)
            );
        }
        
        // 检查是否保存了账号，未保存则弹出账号对话框
        if (!AppCache.isSaveAccount() && getContext() != null) {
            // Shown only when no account is saved and the fragment has a context. It uses the
            // child fragment manager under the tag accountDialog.
            new AccountQrDialog().show(getChildFragmentManager(), "accountDialog");
        }
        
        // 显示版本号
        ((TextView) _$_findCachedViewById(R.id.tv_version)).setText(
            "版本：" + AppUtils.getAppVersionName()
        );
    }
    
    /**
     * Runs on the main thread for each UpdateUserLocalDataEvent. For a visitor it resets the
     * visible UI to logged-out defaults when a view exists. It also replaces the shared AI user
     * with an empty bean and persists that bean. Otherwise it shows the user info and refreshes,
     * doing nothing if the view is gone.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginEvent(UpdateUserLocalDataEvent updateUserLocalDataEvent) {
        Intrinsics.checkNotNullParameter(updateUserLocalDataEvent, "loginOut");
        if (PlayerApplication.appContext.isVisitor()) {
            if (getView() != null) {
                ((TextView) _$_findCachedViewById(R.id.tv_login_tip)).setVisibility(View.VISIBLE);
                ((LinearLayout) _$_findCachedViewById(R.id.ll_user_info)).setVisibility(View.GONE);
                ((MediumTextView) _$_findCachedViewById(R.id.mtv_amount)).setText("0.00");
                ((TextView) _$_findCachedViewById(R.id.tv_open_vip_tips)).setText("立即开通AI卡");
            }
            // The reset and the cache write happen even when there is no view, so later cached
            // reads see an empty user.
            AIPresenter.aiUser = new AIUserBean();
            CacheUtils.put(AIPresenter.aiUser, "ai_user_bean");
            return;
        }
        if (getView() == null) return;
        ((TextView) _$_findCachedViewById(R.id.tv_login_tip)).setVisibility(View.GONE);
        ((LinearLayout) _$_findCachedViewById(R.id.ll_user_info)).setVisibility(View.VISIBLE);
        refreshData();
    }
    
    /**
     * 刷新 AI Token 并重新加载数据
     */
    public final void refreshData() {
        // Visitors are sent to the login route instead of refreshing.
        if (PlayerApplication.appContext.isVisitor()) {
            Router.navigate("/app/login");
            return;
        }
        // Spins the refresh icon one full turn as feedback. The animation does not wait for the
        // request result.
        ObjectAnimator.ofFloat((ImageView) _$_findCachedViewById(R.id.iv_refresh),
            ImageView.ROTATION, 0.0f, 360.0f).start();
        
        // 回调：token 获取成功后重新加载数据
        final class TokenCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p0) {
                // Receives the new token string and reloads everything through onFirstLoad.
                Intrinsics.checkNotNullParameter((String) p0, "it");
                AIPlaceFragmentNew.this.onFirstLoad();
                return Unit.INSTANCE;
            }
            public TokenCallback() { super(1); }
        }
        
        TokenCallback callback = new TokenCallback();
        // The current token and the reload lambda go to the presenter's getToken callback. The
        // request goes through AppFirstClient with this fragment as owner.
        String currentToken = DnsHostManager.getToken();
        AIPresenter$aiToken$1 tokenCallback = new AIPresenter$aiToken$1(currentToken, callback);
        ApiRequest.INSTANCE.request(AppFirstClient.INSTANCE, this, "/api/v2/ai/getToken", tokenCallback);
    }
    
    /**
     * 首次加载数据
     */
    @Override
    public final void onFirstLoad() {
        // Visitors get no requests; onLoginEvent sets up their UI.
        if (PlayerApplication.appContext.isVisitor()) return;
        
        ListUtils.cacheHelper.clear();
        
        // 加载用户数据，完成后查询余额
        ListUtils.loadUserData(this, new AnyCallback(null) {
            @Override
            public final void onAfter() {
                // Runs in onAfter, so the balance query starts only after loadUserData finishes.
                AIPlaceFragmentNew fragment = AIPlaceFragmentNew.this;
                AIPlaceFragmentNew$payAmount$1 amountCallback = new AIPlaceFragmentNew$payAmount$1(fragment);
                ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, fragment,
                    "/ai/openapi/member/amount/v2/query/amount", amountCallback);
            }
        });
        
        // 绑定用户信息回调
        AvatarNameBinder renderer = new AvatarNameBinder(this);
        
        // 读取 AI 用户缓存
        AIPresenter.aiUser = (AIUserBean) CacheUtils.get(AIUserBean.class, "ai_user_bean");
        
        // 请求 AI 用户信息，传入渲染回调
        AIPresenter$aiUser$1 userCallback = new AIPresenter$aiUser$1(renderer);
        // The cached AI user is put into the shared presenter field before this profile request.
        // The request's callback renders through AvatarNameBinder.
        ApiRequest.INSTANCE.request(AppAIClient.INSTANCE, this, "/ai/openapi/member/v1/profile", userCallback);
        
        // 查询 AI 卡的会员时间与剩余次数
        ApiRequest.INSTANCE.request(
            AppAIClient.INSTANCE,
            this,
            "/ai/openapi/aimemberextra/v1/freeTimesList",
            new AIPlaceFragmentNew$getData$2(this)
        );
        
        // 从配置中获取联系方式并显示商务合作
        final class ContactsRenderer extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p0) {
                // Called with the loaded config each time it arrives. It rebuilds the contacts row
                // from scratch.
                OpenAIConfigBean data = (OpenAIConfigBean) p0;
                Intrinsics.checkNotNullParameter(data, "it");
                Iterable contacts = data.getContactInfos();
                LinearLayout llContacts = (LinearLayout) AIPlaceFragmentNew.this.findViewById(R.id.ll_contacts);
                // Clearing the row first stops labels from piling up when onFirstLoad runs again.
                llContacts.removeAllViews();
                
                // A 12sp title label goes in first, with one label per contact after it.
                TextView titleTv = new TextView(AIPlaceFragmentNew.this.requireActivity());
                titleTv.setTextSize(1, 12.0f);
                titleTv.setTextColor(ContextCompat.getColor(AIPlaceFragmentNew.this.requireActivity(), R.color.ai_tg_txt));
                titleTv.setText("商务合作：");
                llContacts.addView(titleTv);
                
                int idx = 0;
                Iterator iter = contacts.iterator();
                while (iter.hasNext()) {
                    // idx counts contacts from zero. The negative check only trips if the count
                    // overflows int.
                    int prevIdx = idx + 1;
                    if (idx < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                    }
                    ContactInfos contact = (ContactInfos) iter.next();
                    TextView tv = new TextView(AIPlaceFragmentNew.this.requireActivity());
                    tv.setTextSize(1, 12.0f);
                    tv.setTextColor(ContextCompat.getColor(AIPlaceFragmentNew.this.requireActivity(), R.color.ai_tg_txt));
                    // Every contact after the first gets two leading spaces. For example, contacts
                    // A, B and C render as "A", "  B" and "  C" after the title.
                    tv.setText(idx == 0 ? contact.getContent() : ("  " + contact.getContent()));
                    // Adds 8dp of vertical padding, converted to pixels, so each label has a
                    // larger tap area.
                    tv.setPadding(0, DensityUtil.dp2px(8.0f), 0, DensityUtil.dp2px(8.0f));
                    llContacts.addView(tv);
                    // Each label's listener is bound to its own contact.
                    tv.setOnClickListener(new ContactClickListener(contact, 5, AIPlaceFragmentNew.this));
                    idx = prevIdx;
                }
                return Unit.INSTANCE;
            }
            public ContactsRenderer() { super(1); }
        }
        
        // Contacts come from the config passed to ContactsRenderer. The AI user load gets a no-op
        // callback, so its result is not used here.
        AIPresenter.loadOpenAIConfig(this, true, new ContactsRenderer());
        AIPresenter.loadAiUser(this, NoOpAIUserCallback.INSTANCE);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // userVisible and firstLoadPending are inherited. Resume reloads only for a visible
        // fragment whose firstLoadPending flag is false.
        if (userVisible && !firstLoadPending) {
            onFirstLoad();
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with register in onAfterCreate, so no events are delivered to this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy and must not be reused.
        _$_clearFindViewByIdCache();
    }
    
    @Override
    public final void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }
    
    /**
     * Returns the cached view for id, or looks it up under getView() and caches it. It returns
     * null without caching when there is no view or no match.
     */
    public final View _$_findCachedViewById(int id) {
        LinkedHashMap map = cachedViews;
        View view = (View) map.get(id);
        if (view == null) {
            View fragView = getView();
            view = fragView != null ? fragView.findViewById(id) : null;
            if (view != null) {
                map.put(id, view);
                return view;
            }
            return null;
        }
        return view;
    }
}
