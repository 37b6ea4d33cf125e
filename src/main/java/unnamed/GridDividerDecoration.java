/*
 * Adds gaps between RecyclerView grid items and paints them in one colour. getItemOffsets gives
 * each item part of the column gap on its left and right, plus a bottom gap that the last row
 * loses unless drawOuterEdges is set. onDrawOver then paints over the children: a horizontal bar
 * under each child that keeps its bottom gap, then a vertical bar right of each child not ending
 * its row.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable is reused for every bar, with its bounds reset before each draw.
     */
    public final ColorDrawable divider;
    public final int dividerHeight;
    public final int dividerSpacing;
    public final boolean drawOuterEdges;

    /**
     * Any layout manager other than a grid or staggered grid yields -1.
     */
    public final int getSpanCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return -1;
        }
        StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
        return sgm.getSpanCount();
    }

    /**
     * Position i, among i3 items in i2 spans, is in the final row when the row holds itemCount %
     * spanCount items, or a full row when that is zero: with 10 items in 3 spans only position 9
     * qualifies, and with 9 items positions 6 to 8 do. Horizontal staggered grids instead flag
     * positions whose next index is a multiple of the span count, and other managers return false.
     */
    public final boolean isLastRow(RecyclerView recyclerView, int i, int i2, int i3) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        boolean z = layoutManager instanceof GridLayoutManager;
        if (!z) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == 1) {
                    int i4 = i3 % i2;
                    if (i4 == 0) {
                        i4 = i2;
                    }
                    z = i >= i3 - i4;
                } else {
                    z = (i + 1) % i2 == 0;
                }
            }
        } else {
            int i42 = i3 % i2;
            if (i42 == 0) {
                i42 = i2;
            }
            z = i >= i3 - i42;
        }
        return z;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i;
        int spanCount = getSpanCount(recyclerView);
        int itemCount = recyclerView.getAdapter().getItemCount();
        int a = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Views with no adapter position get no offsets, so rect keeps what it held.
        if (a >= 0) {
            int i2 = a % spanCount;
            i = isLastRow(recyclerView, a, spanCount, itemCount) && !this.drawOuterEdges ? 0 : this.dividerHeight;
            // Adjacent columns' insets always add up to the full spacing, and the outer edges get
            // none: with spacing 30 and 3 spans the left/right pairs are 0/20, 10/10 and 20/0.
            rect.set(
                    (this.dividerSpacing * i2) / spanCount,
                     0,
                    this.dividerSpacing - (((i2 + 1) * this.dividerSpacing) / spanCount),
                    i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Here the adapter position and the adapter item count decide the last row.
            if (!this.isLastRow(recyclerView, recyclerView.getChildAdapterPosition(childAt), this.getSpanCount(recyclerView), recyclerView.getAdapter().getItemCount()) || this.drawOuterEdges) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                int left = childAt.getLeft() - layoutParams.leftMargin;
                int right = childAt.getRight() + layoutParams.rightMargin;
                int bottom = childAt.getBottom() + layoutParams.bottomMargin;
                this.divider.setBounds(left, bottom, right, this.dividerHeight + bottom);
                this.divider.draw(canvas);
            }
        }
        int childCount2 = recyclerView.getChildCount();
        for (int i2 = 0; i2 < childCount2; i2++) {
            View childAt2 = recyclerView.getChildAt(i2);
            // A position whose next index is a multiple of the span count ends its row, so no
            // vertical bar follows it.
            if ((recyclerView.getChildViewHolder(childAt2).getAdapterPosition() + 1) % this.getSpanCount(recyclerView) != 0) {
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
                int top = childAt2.getTop() - layoutParams2.topMargin;
                // Adding dividerHeight lets the vertical bar also fill the corner where it meets
                // the horizontal bar below.
                int bottom = childAt2.getBottom() + layoutParams2.bottomMargin + this.dividerHeight;
                int right2 = childAt2.getRight() + layoutParams2.rightMargin;
                int i3 = this.dividerSpacing;
                int i4 = right2 + i3;
                // The last attached child, judged by child index rather than adapter position,
                // gets a zero-width bar.
                if (i2 == childCount2 - 1) {
                    i4 -= i3;
                }
                this.divider.setBounds(right2, top, i4, bottom);
                this.divider.draw(canvas);
            }
        }
    }

    /**
     * Arguments are bar height, column gap, colour and whether the last row keeps its bottom gap
     * and bar.
     */
    public GridDividerDecoration(int i, int i2, int i3, boolean z) {
        this.dividerHeight = i;
        this.drawOuterEdges = z;
        this.dividerSpacing = i2;
        this.divider = new ColorDrawable(i3);
    }
}
