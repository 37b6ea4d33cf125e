/*
 * Sizes grid cells by view type. With a span count of 3, view-type-1 items sit three to a row,
 * while every other item fills a row alone.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ViewTypeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final Adapter adapter;

    public final GridLayoutManager gridLayoutManager;

    public ViewTypeSpanSizeLookup(Adapter adapter, GridLayoutManager gridLayoutManager) {
        this.adapter = adapter;
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // If the adapter has no tagAdapter, every position gets the full span count.
        BaseQuickAdapter baseQuickAdapter = this.adapter.tagAdapter;
        // items of view type 1 take a single span, all others the full row
        if (!(baseQuickAdapter != null && baseQuickAdapter.getItemViewType(position) == 1)) {
            return this.gridLayoutManager.getSpanCount();
        }
        return 1;
    }
}
