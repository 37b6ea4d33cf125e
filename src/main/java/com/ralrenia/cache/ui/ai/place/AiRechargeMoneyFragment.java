/*
 * Shows a three-column grid of recharge amounts beside a free-form amount field. onViewCreated
 * reads the "id" argument and wires the adapter, click listener, input filter and text watcher. It
 * then requests the recharge list for that id on an IO thread and delivers it on the main thread
 * to a callback tied to the fragment lifecycle. selectItem keeps at most one tile checked and
 * empties the typed amount. Views are found through a per-view cache that is cleared when the view
 * is destroyed.
 */
package com.ralrenia.cache.ui.ai.place;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f4bzgksh10.onci.q6l5agx.R;
import com.ralrenia.cache.bean.RechargeMoney;


import java.util.LinkedHashMap;

import unnamed.ApiClient;
import unnamed.MoneyTextWatcher;
import unnamed.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MoneyInputFilter;
import unnamed.RechargeListCallback;
import unnamed.RefreshLoadListener;
import io.reactivex.schedulers.Schedulers;

public final class AiRechargeMoneyFragment extends BaseFragment {
    /**
     * Created in onViewCreated, so it is null before that call.
     */
    public AiRechargeMoneyAdapter adapter;
    public View rootView;
    public String rechargeId;
    /**
     * Maps a view id to its View; the entries are valid only for the current view hierarchy.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this clear, a recreated view would get back views from the old, detached
        // hierarchy.
        this.viewCache.clear();
    }

    /**
     * Returns a cached view on a hit; otherwise searches getView() and caches only what it finds.
     * It returns null when the fragment has no view or the id is absent, and misses are never
     * cached.
     */
    public final View _$_findCachedViewById(int i) {
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(i);
            if (view == null) {
                return null;
            }
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_recharge_list, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // requireArguments throws if the fragment has no arguments; a missing "id" key leaves
        // rechargeId null, and that null is passed to the request.
        this.rechargeId = requireArguments().getString("id");
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        // Three columns, so for example seven amounts lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this.mActivity, 3));
        this.adapter = new AiRechargeMoneyAdapter();
        recyclerView.setAdapter(this.adapter);
        AiRechargeMoneyAdapter aiRechargeMoneyAdapter = this.adapter;
        if (aiRechargeMoneyAdapter != null) {
            aiRechargeMoneyAdapter.setOnItemClickListener(new RefreshLoadListener(0, this));
        }
        // The cached lookup depends on getView(), which is only set once onCreateView has
        // returned.
        int etMoney = R.id.et_money;
        ((EditText) _$_findCachedViewById(etMoney)).setFilters(new InputFilter[]{new MoneyInputFilter()});
        ((EditText) _$_findCachedViewById(etMoney)).addTextChangedListener(new MoneyTextWatcher(this));
        // bindToLifecycle disposes the request with the fragment's lifecycle, and observeOn lets
        // the callback update views on the main thread.
        ApiClient.getInstance().getRechargeList(this.rechargeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new RechargeListCallback(this, this.mActivity));
    }

    /**
     * Precondition: adapter is non-null, or checkNotNull throws. Only the item whose index equals
     * i is marked checked; with 5 items and i = 2 only the third is checked. An index outside the
     * data leaves every item unchecked.
     */
    public final void selectItem(int i) {
        AiRechargeMoneyAdapter moneyAdapter = this.adapter;
        Intrinsics.checkNotNull(moneyAdapter);
        int itemCount = moneyAdapter.getItemCount();
        for (int index = 0; index < itemCount; index++) {
            AiRechargeMoneyAdapter loopAdapter = this.adapter;
            Intrinsics.checkNotNull(loopAdapter);
            ((RechargeMoney) loopAdapter.getData().get(index)).setChecked(index == i);
        }
        AiRechargeMoneyAdapter notifyAdapter = this.adapter;
        if (notifyAdapter != null) {
            notifyAdapter.notifyDataSetChanged();
        }
        int etMoney = R.id.et_money;
        // Picking a tile clears and unfocuses the typed amount, so the grid choice and the typed
        // amount are not both set.
        if (!TextUtils.isEmpty(((EditText) _$_findCachedViewById(etMoney)).getText())) {
            ((EditText) _$_findCachedViewById(etMoney)).setText("");
            ((EditText) _$_findCachedViewById(etMoney)).clearFocus();
        }
        AiRechargeMoneyAdapter priceAdapter = this.adapter;
        if (priceAdapter != null) {
            // getItem yields null for an index outside the data, and the null check skips that
            // case.
            RechargeMoney rechargeMoney = (RechargeMoney) priceAdapter.getItem(i);
            if (rechargeMoney != null) {
                rechargeMoney.getPrice();
            }
        }
        AiRechargeMoneyAdapter idAdapter = this.adapter;
        if (idAdapter != null) {
            RechargeMoney selectedMoney = (RechargeMoney) idAdapter.getItem(i);
            if (selectedMoney != null) {
                selectedMoney.getId();
            }
        }
    }
}
