/*
 * Fragment for the AI balance and membership page. initData binds the views and click listeners,
 * then decides from cached config whether the open-now row and the fl_zftm frame show. onFirstLoad
 * sends four requests through ApiRequest on AppAIClient: amount, profile, free-times list and
 * config. Their callbacks write into this fragment's views through _$_findCachedViewById, whose
 * cache onDestroyView clears. onFirstLoad can run again on resume and on each visibility change,
 * and it reads and writes shared static fields in AIPresenter and ConfigPresenter.
 */
package com.ralrenia.cache.ui.ai.place;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.apphttp.AnyCallback;
import com.ralrenia.cache.apphttp.AppAIClient;
import com.ralrenia.cache.base.AppFragment;
import com.ralrenia.cache.bean.AIUserBean;
import com.ralrenia.cache.bean.ContactInfos;
import com.ralrenia.cache.bean.OpenAIConfigBean;
import com.ralrenia.cache.bean.Turntable;
import com.ralrenia.cache.presenter.ConfigPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter;
import com.ralrenia.cache.ui.page.ai.AIPresenter$aiUser$1;
import com.ralrenia.cache.ui.page.ai.AIPresenter$openAIConfig$1;
import com.ralrenia.cache.widget.MediumTextView;

import java.util.LinkedHashMap;

import unnamed.AIUserLambda;
import unnamed.ActionClickListener2;
import unnamed.ApiRequest;
import unnamed.CacheUtils;
import unnamed.ClickDispatcher2;
import unnamed.ClickRouter;
import unnamed.CloseClickListener;
import unnamed.AppConfig;
import unnamed.ContactClickListener;
import androidx.core.content.ContextCompat;
import unnamed.DensityUtil;
import unnamed.DispatchClickListener;
import kotlin.jvm.functions.Function1;
import unnamed.InviteClickListener;
import unnamed.ListUtils;
import unnamed.PrefsStore;
import unnamed.RechargeClickListener;
import unnamed.RefreshClickListener;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AIPlaceFragment extends AppFragment {

    public static final int stableFlags;

    /**
     * Assigned in initData from mtv_give_amount. AIPlaceFragment$payAmount$1 throws if the amount
     * arrives while this is still null.
     */
    public MediumTextView mtvGiveAmount;

    // Cache of views looked up by id inside the fragment's root view.
    public final LinkedHashMap viewCache;

    static {
        stableFlags = 0;
    }

    public AIPlaceFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return f4bzgksh10.onci.q6l5agx.R.layout.ai_main_place_fragment;
    }

    @Override
    public final void initData() {
        View findViewById = findViewById(f4bzgksh10.onci.q6l5agx.R.id.mtv_give_amount);
        this.mtvGiveAmount = (MediumTextView) findViewById;
        // Defaults to showing the open-now row. VIP-level users always see it, and other users see
        // it unless a cached OpenAIConfigBean exists whose showVip() is false.
        boolean z = true;
        if (!AppConfig.isVipLevel()) {
            if (AIPresenter.openAIConfig == null) {
                // Lazily fills the shared static AIPresenter.openAIConfig from the cache key
                // open_ai_config. If nothing is cached, the field stays null and the default above
                // holds.
                AIPresenter.openAIConfig = (OpenAIConfigBean) CacheUtils.get(OpenAIConfigBean.class, "open_ai_config");
            }
            OpenAIConfigBean openAIConfigBean = AIPresenter.openAIConfig;
            if (openAIConfigBean != null) {
                z = openAIConfigBean.showVip();
            }
        }
        // The row is only ever made visible here, so when z is false it keeps whatever visibility
        // the layout gives it.
        if (z) {
            ((RelativeLayout) _$_findCachedViewById(R.id.rl_open_now_ai)).setVisibility(View.VISIBLE);
        }
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setVisibility(View.INVISIBLE);
        ((ImageView) _$_findCachedViewById(R.id.iv_back)).setEnabled(false);
        ((MediumTextView) _$_findCachedViewById(R.id.mtv_recharge_now)).setOnClickListener(new RechargeClickListener(1));
        ((RelativeLayout) _$_findCachedViewById(R.id.rl_open_now_ai)).setOnClickListener(new ActionClickListener2(2));
        ((TextView) _$_findCachedViewById(R.id.tv_recharge_record)).setOnClickListener(new ClickRouter(0));
        ((TextView) _$_findCachedViewById(R.id.tv_work_record)).setOnClickListener(new RefreshClickListener(14, this));
        ((MediumTextView) _$_findCachedViewById(R.id.mtv_watch_video)).setOnClickListener(new CloseClickListener(16, this));
        ((TextView) _$_findCachedViewById(R.id.tv_invite_friend)).setOnClickListener(new InviteClickListener(1));
        ((TextView) _$_findCachedViewById(R.id.tv_write_invite_code)).setOnClickListener(new DispatchClickListener(12, this));
        ((ImageView) _$_findCachedViewById(R.id.iv_refresh)).setOnClickListener(new ClickDispatcher2(12, this));
        ((FrameLayout) _$_findCachedViewById(R.id.fl_zftm)).setOnClickListener(new ClickRouter(1));
        // ConfigPresenter.turntable is shared static state, parsed from the key_turntable JSON in
        // PrefsStore only while it is still null. An empty or missing string leaves it null.
        if (ConfigPresenter.turntable == null) {
            String json = PrefsStore.getInstance().getString("key_turntable");
            if (!TextUtils.isEmpty(json)) {
                ConfigPresenter.turntable = (Turntable) CacheUtils.gson.fromJson(json, Turntable.class);
            }
        }
        Turntable turntable = ConfigPresenter.turntable;
        // A null turntable falls back to a fresh Turntable, so the frame's state then depends on
        // isOpenFlight() of a default instance.
        if ((turntable == null ? new Turntable() : turntable).isOpenFlight()) {
            ((FrameLayout) _$_findCachedViewById(R.id.fl_zftm)).setVisibility(View.VISIBLE);
            ((FrameLayout) _$_findCachedViewById(R.id.fl_zftm)).setEnabled(true);
            // Returns early so the hide-and-disable branch below runs only when the flight option
            // is off.
            return;
        }
        ((FrameLayout) _$_findCachedViewById(R.id.fl_zftm)).setVisibility(View.INVISIBLE);
        ((FrameLayout) _$_findCachedViewById(R.id.fl_zftm)).setEnabled(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops later lookups from returning views
        // from the old hierarchy. A recreated view is looked up afresh.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onFirstLoad() {
        // prepare() runs on the shared helper before runAfterLoad schedules the amount query. That
        // query's onAfter builds the payAmount callback and posts to the v2 amount endpoint.
        ListUtils.sharedHelper.prepare();
        ListUtils.runAfterLoad(this, new AnyCallback(null) {
            @Override
            public final void onAfter() {
                int flags = AIPlaceFragment.stableFlags;
                AIPlaceFragment fragment = AIPlaceFragment.this;
                AIPlaceFragment$payAmount$1 callback = new AIPlaceFragment$payAmount$1(fragment);
                AppAIClient client = AppAIClient.INSTANCE;
                ApiRequest.INSTANCE.request(client, fragment, "/ai/openapi/member/amount/v2/query/amount", callback);
            }
        });
        AIUserLambda aIUserLambda = new AIUserLambda(this);
        // The cached profile is put in AIPresenter.aiUser before the profile request starts, so
        // the shared field holds the last stored user while the request is in flight.
        AIPresenter.aiUser = (AIUserBean) CacheUtils.get(AIUserBean.class, "ai_user_bean");
        AIPresenter$aiUser$1 userCallback = new AIPresenter$aiUser$1(aIUserLambda);
        AppAIClient appAIClient = AppAIClient.INSTANCE;
        ApiRequest.INSTANCE.request(appAIClient, this, "/ai/openapi/member/v1/profile", userCallback);
        ApiRequest.INSTANCE.request(appAIClient, this, "/ai/openapi/aimemberextra/v1/freeTimesList", new AIPlaceFragment$getData$2(this));
        // Fills the contacts row with one clickable entry per configured contact.
        final class ContactsLambda extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                OpenAIConfigBean bean = (OpenAIConfigBean) o;
                Intrinsics.checkNotNullParameter(bean, "it");
                Iterable contactInfos = bean.getContactInfos();
                int flags = AIPlaceFragment.stableFlags;
                AIPlaceFragment fragment = AIPlaceFragment.this;
                ViewGroup group = (LinearLayout) fragment.findViewById(f4bzgksh10.onci.q6l5agx.R.id.ll_contacts);
                // onFirstLoad can run many times, so old entries are removed first to stop the row
                // from growing on each reload.
                group.removeAllViews();
                TextView view = new TextView(fragment.requireActivity());
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, giving 12dp text; the contact entries
                // below use the same size and colour.
                view.setTextSize(1, 12.0F);
                view.setTextColor(ContextCompat.getColor(fragment.requireActivity(), f4bzgksh10.onci.q6l5agx.R.color.ai_tg_txt));
                view.setText("\u5546\u52a1\u5408\u4f5c\uff1a");
                group.addView(view);
                int i = 0;
                for (Object item : contactInfos) {
                    int next = i + 1;
                    // i becomes negative only after int overflow past Integer.MAX_VALUE entries,
                    // and then this throws instead of using a wrong index.
                    if (i < 0) {
                        ListUtils.throwIndexOverflow();
                        throw null;
                    }
                    ContactInfos infos = (ContactInfos) item;
                    TextView contactView = new TextView(fragment.requireActivity());
                    contactView.setTextSize(1, 12.0F);
                    contactView.setTextColor(ContextCompat.getColor(fragment.requireActivity(), f4bzgksh10.onci.q6l5agx.R.color.ai_tg_txt));
                    // Entries after the first get two leading spaces as separators, so contents A
                    // and B show as "A" and "  B".
                    contactView.setText(i == 0 ? infos.getContent() : "  " + infos.getContent());
                    contactView.setPadding(0, DensityUtil.dp2px(8.0F), 0, DensityUtil.dp2px(8.0F));
                    group.addView(contactView);
                    contactView.setOnClickListener(new ContactClickListener(infos, 2, fragment));
                    i = next;
                }
                return Unit.INSTANCE;
            }

            public ContactsLambda() {
                super(1);
            }
        }
        ContactsLambda showContacts = new ContactsLambda();
        AIPresenter$openAIConfig$1 configCallback = new AIPresenter$openAIConfig$1(showContacts);
        // The config response reaches ContactsLambda through AIPresenter$openAIConfig$1, which
        // rebuilds the contacts row.
        ApiRequest.INSTANCE.request(appAIClient, this, "/ai/openapi/config/v4", configCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on resume only when userVisible is set and firstLoadPending is not.
        if (userVisible && !firstLoadPending) {
            onFirstLoad();
        }
    }

    @Override
    public final void onUserVisibleChanged(boolean z) {
        // Each change to visible reloads all four requests; becoming hidden does nothing.
        if (z) {
            onFirstLoad();
        }
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Returns the view with id i from the cache, or else looks it up under the root view and
     * caches it only when it is found. It returns null without caching when the fragment has no
     * view or the id is absent, so a later call tries again.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    cache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
