/*
 * Grows a view by offset minus base, adding that difference to both its current height and its top
 * padding so the extra space sits above the content. For example, offset 80, base 24 and height
 * 100 give height 156 and 56 more top padding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class HeightAdjustRunnable implements Runnable {
    public final ViewGroup.LayoutParams layoutParams;
    public final View target;
    public final int offset;
    public final Integer base;

    public HeightAdjustRunnable(ViewGroup.LayoutParams layoutParams, View target, int offset, Integer base) {
        this.layoutParams = layoutParams;
        this.target = target;
        this.offset = offset;
        this.base = base;
    }

    @Override
    public final void run() {
        int newHeight = target.getHeight() + offset - base;
        layoutParams.height = newHeight;
        target.setPadding(
                target.getPaddingLeft(),
                target.getPaddingTop() + offset - base,
                target.getPaddingRight(),
                target.getPaddingBottom()
        );
        target.setLayoutParams(layoutParams);
    }
}
