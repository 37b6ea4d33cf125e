/*
 * Adds collection-item accessibility info to a view, with a row index computed from the adapter's
 * view types.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class GridAccessibilityDelegate extends AccessibilityDelegateBase {
    public final AdapterHost.RowHelper adapterHolder;
    public final int itemCount;
    public final boolean selectable;

    public GridAccessibilityDelegate(AdapterHost.RowHelper rowHelper, int count, boolean isSelectable) {
        this.adapterHolder = rowHelper;
        this.itemCount = count;
        this.selectable = isSelectable;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        AccessibilityNodeInfo accessibilityNodeInfo = info.nodeInfo;
        // The default delegate fills in the standard node info first, and only the collection item
        // is added on top.
        DEFAULT_DELEGATE.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        int count = this.itemCount;
        // Starts at itemCount and drops by one for each position of type 2 or 3; itemCount 5 with
        // types 2, 0, 0, 3, 0 gives 3.
        int rowIndex = count;
        // items of view type 2 or 3 are not counted as rows
        for (int position = 0; position < count; position++) {
            AdapterHost outer = this.adapterHolder.outer;
            if (outer.adapter.getItemViewType(position) == 2 || outer.adapter.getItemViewType(position) == 3) {
                rowIndex--;
            }
        }
        // The host's selected state is read at the moment the info is built.
        info.setCollectionItemInfo(NodeInfoWrapper.CollectionItem.obtain(rowIndex, 1, 1, this.selectable, host.isSelected(), 1));
    }
}
