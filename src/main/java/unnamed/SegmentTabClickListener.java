/*
 * Click handler for SegmentTabLayout tabs, where each clicked view's tag holds its position. A
 * position different from tabLayout.d calls setCurrentTab and then onSelected on M. An equal
 * position only calls onReselected on M.
 */
package unnamed;

import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;

public final class SegmentTabClickListener implements View.OnClickListener {
    public final SegmentTabLayout tabLayout;

    public SegmentTabClickListener(SegmentTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be an Integer; a missing tag throws NullPointerException when unboxed.
        int position = ((Integer) v.getTag()).intValue();
        SegmentTabLayout tabLayout = this.tabLayout;
        if (tabLayout.d != position) {
            // The tab is set before the listener runs, so onSelected is called after the change
            // has been made.
            tabLayout.setCurrentTab(position);
            TabSelectionListener tabSelectionListener = tabLayout.M;
            if (tabSelectionListener != null) {
                tabSelectionListener.onSelected(position);
                return;
            }
            return;
        }
        // A listener that is not set is skipped in both branches, and the tab change still
        // happens.
        TabSelectionListener reselectListener = tabLayout.M;
        if (reselectListener != null) {
            reselectListener.onReselected();
        }
    }
}
