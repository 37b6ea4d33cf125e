/*
 * Handles a successful recharge amount list for AiRechargeMoneyFragment: when the list is
 * non-empty, it marks the first item checked, gives the whole list to the fragment's adapter and
 * selects index 0.
 */
package unnamed;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.RechargeMoney;
import com.ralrenia.cache.ui.ai.place.AiRechargeMoneyFragment;

import java.util.List;

public final class RechargeListCallback extends ResponseCallback {
    public final AiRechargeMoneyFragment fragment;

    @Override
    public final void onHandleSuccess(Object o) {
        ListEntity listEntity = (ListEntity) o;
        List data = listEntity != null ? listEntity.getList() : null;
        // A null or empty list changes nothing, so the adapter keeps its previous data.
        if (data != null && data.size() > 0) {
            RechargeMoney item = (RechargeMoney) data.get(0);
            if (item != null) {
                item.setChecked(true);
            }
            AiRechargeMoneyFragment aiRechargeMoneyFragment = this.fragment;
            BaseQuickAdapter adapter = aiRechargeMoneyFragment.adapter;
            if (adapter != null) {
                adapter.setNewData(data);
            }
            // This runs even when the adapter is null and no data was set.
            aiRechargeMoneyFragment.selectItem(0);
        }
    }

    public RechargeListCallback(AiRechargeMoneyFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }
}
