/*
 * Toggles a home module section when its arrow is tapped: it rotates the arrow, records the new
 * state on the item data, and asks the adapter to load that category's items for the stored page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ExpandClickListener implements View.OnClickListener {

  public final ViewHolder viewHolder;

  public final ItemData itemData;

  public final HomeModuleAdapter adapter;

  public ExpandClickListener(HomeModuleAdapter homeModuleAdapter, ItemData itemData, ViewHolder viewHolder) {
    this.viewHolder = viewHolder;
    this.itemData = itemData;
    this.adapter = homeModuleAdapter;
  }

  @Override
  public final void onClick(View view) {
    ViewHolder viewHolder = this.viewHolder;
    Intrinsics.checkNotNullParameter(viewHolder, "$vh12");
    ItemData itemData = this.itemData;
    Intrinsics.checkNotNullParameter(itemData, "$data");
    HomeModuleAdapter homeModuleAdapter = this.adapter;
    Intrinsics.checkNotNullParameter(homeModuleAdapter, "this$0");
    View arrowView = viewHolder.arrowView;
    // Both lines read the rotation before the animation starts, so they agree. From 0 the arrow
    // turns to 180 and expandState becomes 1; from any other angle it turns back to 0 and
    // expandState becomes 2.
    float fRotation = arrowView.getRotation() == 0.0f ? 180.0f : 0.0f;
    itemData.expandState = arrowView.getRotation() == 0.0f ? 1 : 2;
    arrowView.animate().rotation(fRotation).setDuration(300L).start();
    // Set to true on every click, in both directions.
    itemData.expanded = true;
    Context contextRequireContext = homeModuleAdapter.fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "fragment.requireContext()");
    homeModuleAdapter.loadModuleItems(contextRequireContext, String.valueOf(itemData.categoryId), itemData.pageIndex, viewHolder, itemData);
  }
}
