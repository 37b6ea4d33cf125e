package unnamed;

import com.ralrenia.cache.bean.RechargeItem;
import com.ralrenia.cache.ui.ai2.place.AiRechargeCenter;

/**
 * A payment type picked in the AI recharge centre loads its amounts.
 */
public final class ItemSelectListener implements IndexedCallback<RechargeItem> {
    public final int kind;
    public final AiRechargeCenter center;

    public ItemSelectListener(int kind, AiRechargeCenter center) {
        this.kind = kind;
        this.center = center;
    }

    @Override
    public void deliver(int index, Object value) {
        AiRechargeCenter.onPayTypeSelected(center, (RechargeItem) value, index);
    }
}
