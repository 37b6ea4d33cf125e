package unnamed;

import com.ralrenia.cache.adapter.PayTypeAdapter;

/**
 * A pay-type list with a single checked row; selectedIndex is the row last picked.
 */
public class RechargeSelector {
    public final PayTypeAdapter adapter;
    public int selectedIndex;

    public RechargeSelector(PayTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
