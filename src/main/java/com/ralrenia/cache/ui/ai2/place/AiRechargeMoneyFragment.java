/*
 * Lists recharge amounts for the "id" argument in a three-column grid and lets the user either
 * pick a preset or type a custom amount. onViewCreated wires the adapter, item clicks and the
 * amount field's filter and watcher. It then requests the list on an IO thread and hands the
 * result to RechargeMoneyObserver on the main thread, bound to the fragment lifecycle. selectItem
 * keeps at most one item checked and empties the custom field when a preset is chosen. Views are
 * found through a per-view cache that onDestroyView clears.
 */
package com.ralrenia.cache.ui.ai2.place;

import android.app.Activity;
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
import com.ralrenia.cache.bean.BaseEntity;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.RechargeMoney;

import java.util.LinkedHashMap;

import unnamed.ApiClient;
import unnamed.BaseFragment;
import unnamed.IndexedItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MoneyInputFilter;
import unnamed.MoneyTextWatcher;
import io.reactivex.Observable;
import unnamed.RechargeMoneyObserver;
import io.reactivex.schedulers.Schedulers;

public final class AiRechargeMoneyFragment extends BaseFragment {
    public static final int NONE = 0;
    /**
     * Read from the fragment arguments in onViewCreated and sent as the list request's parameter;
     * it stays null until then.
     */
    public String id;
    public AiRechargeMoneyAdapter adapter;
    /**
     * Maps view ids to views already found. It must be cleared along with the view hierarchy, or
     * lookups would return views from a destroyed layout.
     */
    public final LinkedHashMap _$_findViewCache = new LinkedHashMap();
    public View mView;

    public AiRechargeMoneyFragment() {
        super();
    }

    /**
     * Returns the cached view for id i, or finds it under getView() and caches it. It returns
     * null, without caching, when there is no view yet or the id isn't in this layout. Callers
     * that cast and dereference the result must therefore run only while the view exists.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap map = this._$_findViewCache;
        View cached = (View) map.get(i);
        if (cached == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            cached = rootView.findViewById(i);
            if (cached == null) {
                return null;
            }
            map.put(i, cached);
        }
        return cached;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Kept in mView because onViewCreated looks up the recycler through it.
        this.mView = layoutInflater.inflate(R.layout.fragment_recharge_list, viewGroup, false);
        return this.mView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so the next view hierarchy starts with an empty cache.
        this._$_findViewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments; a missing "id" key leaves id null.
        this.id = requireArguments().getString("id");
        View rootView = this.mView;
        Intrinsics.checkNotNull(rootView);
        View findViewById = rootView.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "mView!!.findViewById(R.id.recyclerView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(new GridLayoutManager(this.mActivity, 3));
        AiRechargeMoneyAdapter aiRechargeMoneyAdapter = new AiRechargeMoneyAdapter();
        this.adapter = aiRechargeMoneyAdapter;
        recyclerView.setAdapter(aiRechargeMoneyAdapter);
        AiRechargeMoneyAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // The adapter was assigned just above, so this null check never fails here.
            currentAdapter.setOnItemClickListener(new IndexedItemClickListener(2, this));
        }
        EditText editText = (EditText) _$_findCachedViewById(R.id.et_money);
        InputFilter[] inputFilterArr = new InputFilter[1];
        inputFilterArr[0] = new MoneyInputFilter();
        // setFilters replaces the whole filter array, so any filters declared in the layout are
        // dropped in favour of MoneyInputFilter.
        editText.setFilters(inputFilterArr);
        int etMoney = R.id.et_money;
        ((EditText) _$_findCachedViewById(etMoney)).addTextChangedListener(new MoneyTextWatcher(this));
        Observable<BaseEntity<ListEntity<RechargeMoney>>> request = ApiClient.getApi().getRechargeMoneyList(this.id);
        // subscribeOn moves the network call to an IO thread, and observeOn brings the result back
        // to the main thread for view updates. bindToLifecycle disposes the subscription when the
        // fragment's lifecycle ends, so the observer doesn't run against a dead view.
        Observable observable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle());
        Activity activity = this.mActivity;
        observable.subscribe(new RechargeMoneyObserver(this, activity));
    }

    /**
     * Marks only the item at position as checked and every other item unchecked, then rebinds all
     * cells. Example: with five items, position 2 leaves just item 2 checked, while a position
     * outside 0..4 unchecks them all. If the adapter hasn't been created yet, checkNotNull on the
     * item count throws.
     */
    public final void selectItem(int position) {
        Integer num;
        AiRechargeMoneyAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            num = Integer.valueOf(currentAdapter.getItemCount());
        } else {
            num = null;
        }
        Intrinsics.checkNotNull(num);
        int itemCount = num.intValue();
        for (int index = 0; index < itemCount; index++) {
            AiRechargeMoneyAdapter listAdapter = this.adapter;
            Intrinsics.checkNotNull(listAdapter);
            ((RechargeMoney) listAdapter.getData().get(index)).setChecked(index == position);
        }
        AiRechargeMoneyAdapter changedAdapter = this.adapter;
        if (changedAdapter != null) {
            changedAdapter.notifyDataSetChanged();
        }
        // Choosing a preset clears and unfocuses any typed custom amount. An already empty field
        // is left alone, so the watcher gets no text-change event for it.
        if (!TextUtils.isEmpty(((EditText) _$_findCachedViewById(R.id.et_money)).getText())) {
            ((EditText) _$_findCachedViewById(R.id.et_money)).setText("");
            ((EditText) _$_findCachedViewById(R.id.et_money)).clearFocus();
        }
        AiRechargeMoneyAdapter priceAdapter = this.adapter;
        if (priceAdapter != null) {
            RechargeMoney rechargeMoney = (RechargeMoney) priceAdapter.getItem(position);
            if (rechargeMoney != null) {
                rechargeMoney.getPrice();
            }
        }
        AiRechargeMoneyAdapter idAdapter = this.adapter;
        if (idAdapter != null) {
            RechargeMoney selectedMoney = (RechargeMoney) idAdapter.getItem(position);
            if (selectedMoney != null) {
                selectedMoney.getId();
            }
        }
    }
}
