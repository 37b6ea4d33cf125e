package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space around each list item: left, top, right and bottom are in pixels.
 */
public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    public int left;
    public int top;
    public int right;
    public int bottom;

    /** No space until the caller sets the four sides. */
    public ItemSpaceDecoration(RecyclerView recyclerView) {
    }

    /**
     * edgeDp around the outside of the list, horizontalDp between neighbouring columns and
     * verticalDp between rows, each split half and half between the two items it separates.
     */
    public ItemSpaceDecoration(Context context, int edgeDp, float horizontalDp, float verticalDp) {
        float density = context.getResources().getDisplayMetrics().density;
        left = right = (int) (horizontalDp * density / 2 + 0.5f);
        top = bottom = (int) (verticalDp * density / 2 + 0.5f);
        this.edge = (int) (edgeDp * density + 0.5f);
    }

    private int edge;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
        if (edge > 0) {
            parent.setPadding(edge, edge, edge, edge);
        }
    }
}
