/*
 * Draws a light-grey bar under every visible row of a RecyclerView: getItemOffsets reserves
 * heightPx below each item, and onDraw paints into that gap, inset on both sides.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line under each row, inset from both sides: marginDp is the side inset, heightPx the
 * line's thickness.
 */
public final class LineDividerDecoration extends RecyclerView.ItemDecoration {
    private final int marginDp;
    private final int heightPx;
    private final Paint paint = new Paint();

    public LineDividerDecoration(int marginDp, int heightPx) {
        this.marginDp = marginDp;
        this.heightPx = heightPx;
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is offset, so each divider takes space that pushes the next row down,
        // and nothing sits above the first row.
        outRect.set(0, 0, 0, heightPx);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Turns dp into pixels, rounding to nearest: 12 dp at density 2.625 gives 31.5 + 0.5, so
        // 32 px.
        int margin = (int) (marginDp * parent.getResources().getDisplayMetrics().density + 0.5f);
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        // Only attached children get a line; each bar starts at the child's bottom edge, filling
        // the offset reserved above.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + heightPx, paint);
        }
    }
}
