package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ScrollBoundary target;

    public AppBarOffsetListener(AppBarScrollBoundary target) {
        this.target = target;

    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed. For
        // example, with range 300, an offset of -300 sets collapsed.
        boolean enabled = verticalOffset >= 0;
        boolean disabled =  appBarLayout.getTotalScrollRange() + verticalOffset  <= 0;
        AppBarScrollBoundary target = (AppBarScrollBoundary) this.target;
        target.appBarExpanded = enabled;
        target.appBarCollapsed = disabled;
    }
}
