/*
 * A RecyclerView decoration that reserves gaps between items and paints them with a solid
 * ColorDrawable. getItemOffsets inspects the layout manager and stores linear and orientation in
 * fields. The isFirstInLine, isLastInGroup and isLastInLine checks read those fields to decide
 * which edges get no gap. onDrawOver reuses the same checks on the field values left by the latest
 * getItemOffsets call, so offsets must be computed before anything is drawn. The divider sizes are
 * given in dp and turned into pixels once, in the constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 1 matches RecyclerView's VERTICAL and 0 its HORIZONTAL; the field is reset from the layout
     * manager on each getItemOffsets call.
     */
    public int orientation = 1;
    public final int dividerHeight;
    public final int dividerWidth;

    public final ColorDrawable divider;
    /**
     * True for a plain LinearLayoutManager and false for GridLayoutManager; reset in
     * getItemOffsets.
     */
    public boolean linear = true;

    /**
     * Gives -1 for a plain linear list. The linear branches of the checks never read the span
     * count, so -1 does no harm there.
     */
    public final int getSpanCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return -1;
    }

    /**
     * i is the adapter position and i2 the span count. A vertical linear list gives true for each
     * item, while a horizontal one gives true only for position 0. In a vertical grid an item in
     * span 0 qualifies; in a horizontal grid, an item in the first span group.
     */
    public final boolean isFirstInLine(RecyclerView recyclerView, int i, int i2) {
        if (this.linear) {
            if (this.orientation == 1) {
                return true;
            }
            if (i == 0) {
                return true;
            }
        } else {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(i, i2);
            if (this.orientation == 1) {
                if (spanIndex == 0) {
                    return true;
                }
            } else if (lookup.getSpanGroupIndex(i, i2) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * i is the position, i2 the span count and i3 the item count. In a vertical linear list only
     * the last item qualifies, and in a horizontal one every item does. In a vertical grid, items
     * in the same span group as the last item qualify, which is the bottom row. In a horizontal
     * grid, an item qualifies if it sits in the last span, fills all spans, or is the last item.
     */
    public final boolean isLastInGroup(RecyclerView recyclerView, int i, int i2, int i3) {
        if (this.linear) {
            if (this.orientation != 1 || i == i3 - 1) {
                return true;
            }
        } else {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(i, i2);
            if (this.orientation == 1) {
                int i4 = i3 - 1;
                if (lookup.getSpanIndex(i4, i2) != i2 - 1) {
                    lookup.getSpanSize(i4);
                }
                if (lookup.getSpanGroupIndex(i4, i2) == lookup.getSpanGroupIndex(i, i2)) {
                    return true;
                }
            } else if (spanIndex == i2 - 1 || i2 == lookup.getSpanSize(i) || i == i3 - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * A vertical linear list gives true for each item, and a horizontal one only for the last
     * item. In a vertical grid, an item qualifies if it is in the last span, spans the full width,
     * or is the last item. In a horizontal grid, items in the last item's span group qualify.
     */
    public final boolean isLastInLine(RecyclerView recyclerView, int i, int i2, int i3) {
        if (this.linear) {
            if (this.orientation == 1 || i == i3 - 1) {
                return true;
            }
        } else {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(i, i2);
            if (this.orientation == 1) {
                if (spanIndex == i2 - 1 || i2 == lookup.getSpanSize(i) || i == i3 - 1) {
                    return true;
                }
            } else if (lookup.getSpanGroupIndex(i3 - 1, i2) == lookup.getSpanGroupIndex(i, i2)) {
                return true;
            }
        }
        return false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    @SuppressLint({"WrongConstant"})
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean isLinearManager = layoutManager instanceof LinearLayoutManager;
        // Any other manager fails at once, so the non-linear branches below only ever see a
        // GridLayoutManager.
        if (!isLinearManager) {
            throw new IllegalStateException("The LayoutManager must be LinearLayoutManager or it's subclass!!!");
        }
        int left = 0;
        this.linear = isLinearManager && !(layoutManager instanceof GridLayoutManager);
        if (this.linear) {
            this.orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (!(layoutManager instanceof GridLayoutManager)) {
            this.orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        } else {
            this.orientation = ((GridLayoutManager) layoutManager).getOrientation();
        }
        // The checks are run once per item here, so each side's gap is chosen from the same
        // position and count.
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        boolean lastInGroup = isLastInGroup(parent, position, spanCount, itemCount);
        boolean lastInLine = isLastInLine(parent, position, spanCount, itemCount);
        if (!this.linear) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup();
            lookup.getSpanIndex(position, spanCount);
            if (this.orientation == 1) {
                lookup.getSpanGroupIndex(position, spanCount);
            }
        }
        isFirstInLine(parent, position, spanCount);
        // Start from the full divider width on the right and the full height at the bottom, then
        // zero the sides each layout does not use.
        int right = this.dividerWidth;
        int bottom = this.dividerHeight;
        int top;
        if (this.linear) {
            if (this.orientation == 1) {
                // A vertical linear list gets only a bottom gap, and the last item gets none, so
                // no gap trails the list.
                if (lastInGroup) {
                    bottom = 0;
                }
                top = 0;
                right = 0;
            } else {
                // A horizontal linear list gets only a right gap, dropped for the last item.
                if (this.orientation != 0 || lastInLine) {
                    right = 0;
                }
                top = 0;
                bottom = 0;
            }
        } else {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            // Index of the last span this item covers; an item at span 1 with span size 2 ends at
            // span 2.
            int lastSpan = lookup.getSpanSize(position) + (spanIndex - 1);
            if (this.orientation == 1) {
                // The horizontal gap is shared across columns so every column gives up the same
                // width. Example: 3 spans, width 30, span size 1. Index 0 gets 0 left and 20
                // right, index 1 gets 10 and 10, and index 2 gets 20 and 0, so each column loses
                // 20 px.
                left = spanIndex * right / spanCount;
                right = (spanCount - lastSpan - 1) * right / spanCount;
                if (lastInGroup) {
                    bottom = 0;
                }
                top = 0;
            } else if (this.orientation == 0) {
                // A horizontal grid applies the same split to top and bottom, and drops the right
                // gap for items in the last column.
                top = spanIndex * bottom / spanCount;
                bottom = (spanCount - lastSpan - 1) * bottom / spanCount;
                if (lastInLine) {
                    right = 0;
                }
            } else {
                // Orientation values other than 0 and 1 leave all four offsets at zero.
                right = 0;
                top = 0;
                bottom = 0;
            }
        }
        rect.set(left, top, right, bottom);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Drawable drawable = this.divider;
        // A linear list draws one divider below each item (vertical) or to its right (horizontal),
        // skipping the items the checks mark as last.
        if (this.linear) {
            int spanCount = getSpanCount(recyclerView);
            int itemCount = recyclerView.getAdapter().getItemCount();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                if (this.orientation == 1) {
                    int left = childAt.getLeft() - params.leftMargin;
                    int right = childAt.getRight() + params.rightMargin;
                    if (isLastInGroup(recyclerView, params.getViewLayoutPosition(), spanCount, itemCount)) {
                        continue;
                    }
                    // The bar fills the bottom gap and spans the child's width including its
                    // margins.
                    int top = childAt.getBottom() + params.bottomMargin;
                    drawable.setBounds(left, top, right, this.dividerHeight + top);
                } else {
                    int top = childAt.getTop() - params.topMargin;
                    int bottom = childAt.getBottom() + params.bottomMargin;
                    if (isLastInLine(recyclerView, params.getViewLayoutPosition(), spanCount, itemCount)) {
                        continue;
                    }
                    int left = childAt.getRight() + params.rightMargin;
                    drawable.setBounds(left, top, this.dividerWidth + left, bottom);
                }
                drawable.draw(canvas);
            }
            return;
        }
        // The first grid pass draws a horizontal bar under each item for which isLastInGroup is
        // false. The bar runs dividerWidth past the item's right edge to cover the corner where
        // gaps cross, except on the last attached child.
        int spanCount2 = getSpanCount(recyclerView);
        for (int i3 = 0; i3 < recyclerView.getChildCount(); i3++) {
            View childAt2 = recyclerView.getChildAt(i3);
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
            int left2 = childAt2.getLeft() - params2.leftMargin;
            int right3 = childAt2.getRight() + params2.rightMargin + this.dividerWidth;
            if (i3 == recyclerView.getChildCount() - 1) {
                right3 -= this.dividerWidth;
            }
            isFirstInLine(recyclerView, params2.getViewLayoutPosition(), spanCount2);
            int itemCount2 = recyclerView.getAdapter().getItemCount();
            if (!isLastInGroup(recyclerView, params2.getViewLayoutPosition(), spanCount2, itemCount2)) {
                int bottom2 = childAt2.getBottom() + params2.bottomMargin;
                drawable.setBounds(left2, bottom2, right3, this.dividerHeight + bottom2);
                drawable.draw(canvas);
            }
        }
        // The second grid pass draws a vertical bar to the right of each item for which
        // isLastInLine is false, covering the child's height plus its margins.
        int spanCount3 = getSpanCount(recyclerView);
        for (int i4 = 0; i4 < recyclerView.getChildCount(); i4++) {
            View childAt3 = recyclerView.getChildAt(i4);
            RecyclerView.LayoutParams params3 = (RecyclerView.LayoutParams) childAt3.getLayoutParams();
            int top2 = childAt3.getTop() - params3.topMargin;
            int bottom3 = childAt3.getBottom() + params3.bottomMargin;
            int itemCount3 = recyclerView.getAdapter().getItemCount();
            if (!isLastInLine(recyclerView, params3.getViewLayoutPosition(), spanCount3, itemCount3)) {
                int right4 = childAt3.getRight() + params3.rightMargin;
                drawable.setBounds(right4, top2, this.dividerWidth + right4, bottom3);
                drawable.draw(canvas);
            }
        }
    }

    /**
     * i is the divider colour. f sets the right-hand gap width and f2 the bottom gap height.
     */
    public SpacingItemDecoration(Activity activity, int i, float f, float f2) {
        this.divider = new ColorDrawable(i);
        // Unit 1 is COMPLEX_UNIT_DIP, so f is in dp and is cut down to whole pixels; 1.5 dp at
        // density 1.5 gives 2.25, stored as 2.
        this.dividerWidth = (int) TypedValue.applyDimension(1, f, activity.getResources().getDisplayMetrics());
        this.dividerHeight = (int) TypedValue.applyDimension(1, f2, activity.getResources().getDisplayMetrics());
    }
}
