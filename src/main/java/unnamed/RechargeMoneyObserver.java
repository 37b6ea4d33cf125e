/*
 * Response handler for the list of recharge amounts, shared by two fragment types that both expose
 * an adapter and selectItem. On success it marks the first amount as checked, puts the list into
 * the fragment's adapter and selects index 0. A null entity or an empty list leaves the page as it
 * is.
 */
package unnamed;

import android.app.Activity;

import com.ralrenia.cache.bean.ListEntity;
import com.ralrenia.cache.bean.RechargeMoney;
import com.ralrenia.cache.ui.page.vip.RechargeMoneyFragment;
import com.ralrenia.cache.ui.ai2.place.AiRechargeMoneyFragment;

import java.util.List;

/**
 * Fills a recharge amount list with the preset amounts and selects the first one.
 */
public final class RechargeMoneyObserver extends ResponseCallback<ListEntity<RechargeMoney>> {
    /**
     * Held as Object because either constructor may set it; onHandleSuccess tells the two types
     * apart with instanceof and casts anything else to AiRechargeMoneyFragment.
     */
    public final Object fragment;

    public RechargeMoneyObserver(RechargeMoneyFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    public RechargeMoneyObserver(AiRechargeMoneyFragment fragment, Activity activity) {
        super(activity, true);
        this.fragment = fragment;
    }

    @Override
    public void onHandleSuccess(ListEntity<RechargeMoney> entity) {
        List<RechargeMoney> list = entity != null ? entity.getList() : null;
        if (list == null || list.isEmpty()) {
            return;
        }
        // Set before setNewData, so the first row already draws as checked.
        list.get(0).setChecked(true);
        if (fragment instanceof RechargeMoneyFragment) {
            RechargeMoneyFragment page = (RechargeMoneyFragment) fragment;
            if (page.adapter != null) {
                page.adapter.setNewData(list);
            }
            // selectItem still runs when the adapter is null.
            page.selectItem(0);
        } else {
            AiRechargeMoneyFragment page = (AiRechargeMoneyFragment) fragment;
            if (page.adapter != null) {
                page.adapter.setNewData(list);
            }
            page.selectItem(0);
        }
    }
}
