/*
 * Shows recharge amounts in a three-column grid, plus a text field for a custom amount.
 * onViewCreated reads the "id" argument and sets up the grid adapter, its click listener, and the
 * field's input filter and watcher. It then requests the amount list for that id and hands the
 * results to RechargeMoneyObserver. selectItem keeps the grid's checked flags, the custom field
 * and the two selected* fields in step. View lookups go through viewCache, which lasts only as
 * long as the fragment's view.
 */
package com.ralrenia.cache.ui.page.vip;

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
import com.ralrenia.cache.adapter.RechargeMoneyAdapter;
import com.ralrenia.cache.bean.RechargeMoney;

import java.util.LinkedHashMap;

import io.reactivex.Observable;
import unnamed.ApiClient;
import unnamed.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MoneyInputFilter;
import unnamed.MoneyTextWatcher;
import unnamed.RechargeMoneyObserver;
import io.reactivex.schedulers.Schedulers;

public final class RechargeMoneyFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    public View rootView;
    public RechargeMoneyAdapter adapter;
    public String goodsId;
    /**
     * Both are set together by selectItem from the item at the chosen position, and each is null
     * if the adapter or that item is missing.
     */
    public String selectedPrice;
    public String selectedGoodsId;
    /**
     * A raw map from view id to View, filled by _$_findCachedViewById. It is emptied in
     * onDestroyView so that views from a torn-down layout are not handed back later.
     */
    public final LinkedHashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    public RechargeMoneyFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.rootView = inflater.inflate(R.layout.fragment_recharge_list, container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was created without arguments. A missing "id"
        // key leaves goodsId null, and that null is what gets sent to getRechargeList.
        this.goodsId = requireArguments().getString("id");
        View view2 = this.rootView;
        Intrinsics.checkNotNull(view2);
        View findViewById = view2.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mView!!.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(new GridLayoutManager(this.mActivity, 3));
        this.adapter = new RechargeMoneyAdapter();
        recyclerView.setAdapter(this.adapter);
        RechargeMoneyAdapter rechargeMoneyAdapter = this.adapter;
        if (rechargeMoneyAdapter != null) {
            rechargeMoneyAdapter.setOnItemClickListener(new ItemClickListener(this, 12));
        }
        ((EditText) _$_findCachedViewById(R.id.et_money)).setFilters(new InputFilter[]{new MoneyInputFilter()});
        ((EditText) _$_findCachedViewById(R.id.et_money)).addTextChangedListener(new MoneyTextWatcher(this));
        // The request runs on the IO scheduler and results are observed on the main thread. The
        // base class's bindToLifecycle transformer is applied before subscribing.
        Observable apply = ApiClient.instance().getRechargeList(this.goodsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        apply.subscribe(new RechargeMoneyObserver(this, this.mActivity));
    }

    // Marks the chosen amount, clears any custom amount and remembers the selection
    public final void selectItem(int position) {
        // The adapter must exist, because a null adapter makes checkNotNull throw before anything
        // changes. Every item's checked flag is rewritten, so for position 2 in a list of six,
        // only item 2 ends up checked and the other five are cleared.
        Integer num;
        RechargeMoney item;
        RechargeMoney item2;
        RechargeMoneyAdapter rechargeMoneyAdapter = this.adapter;
        if (rechargeMoneyAdapter != null) {
            num = Integer.valueOf(rechargeMoneyAdapter.getItemCount());
        } else {
            num = null;
        }
        Intrinsics.checkNotNull(num);
        int count = num.intValue();
        for (int i = 0; i < count; i++) {
            RechargeMoneyAdapter rechargeMoneyAdapter2 = this.adapter;
            Intrinsics.checkNotNull(rechargeMoneyAdapter2);
            rechargeMoneyAdapter2.getData().get(i).setChecked(i == position);
        }
        RechargeMoneyAdapter rechargeMoneyAdapter3 = this.adapter;
        if (rechargeMoneyAdapter3 != null) {
            rechargeMoneyAdapter3.notifyDataSetChanged();
        }
        // The custom field is cleared and unfocused only when it holds text, so the grid choice
        // replaces any typed amount.
        if (!TextUtils.isEmpty(((EditText) _$_findCachedViewById(R.id.et_money)).getText())) {
            ((EditText) _$_findCachedViewById(R.id.et_money)).setText("");
            ((EditText) _$_findCachedViewById(R.id.et_money)).clearFocus();
        }
        String str = null;
        RechargeMoneyAdapter rechargeMoneyAdapter4 = this.adapter;
        if (!(rechargeMoneyAdapter4 == null || (item2 = rechargeMoneyAdapter4.getItem(position)) == null)) {
            str = item2.getPrice();
        }
        this.selectedPrice = str;
        RechargeMoneyAdapter rechargeMoneyAdapter5 = this.adapter;
        String id = null;
        if (rechargeMoneyAdapter5 != null && (item = rechargeMoneyAdapter5.getItem(position)) != null) {
            id = item.getId();
        }
        this.selectedGoodsId = id;
    }

    /**
     * Returns the cached view if present; otherwise looks the id up in the fragment's current view
     * and caches the result. When there is no view or the id is not found, it returns null and
     * caches nothing, so a later call tries again.
     */
    public View _$_findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        if (findViewById == null) {
            return null;
        }
        linkedHashMap.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
