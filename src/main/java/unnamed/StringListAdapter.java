/*
 * Pager adapter that holds a list of strings; getCount reports 3 no matter how long the list is.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringListAdapter extends PagerAdapterBase {
    public final List<String> items;

    public StringListAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override // unnamed.PagerAdapterBase
    public final int getCount() {
        return 3;
    }
}
